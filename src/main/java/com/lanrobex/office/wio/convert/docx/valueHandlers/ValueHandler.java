/*
 * Base for tags whose content is one optional val attribute: at tag start it reads that attribute
 * and passes its string to HandleValue, which subclasses override to build a typed value for their
 * consumer.
 */
package com.lanrobex.office.wio.convert.docx.valueHandlers;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagHandler;
import com.lanrobex.office.OOXML.OOXMLParser;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ValueHandler extends OOXMLFixedTagHandler {
    public ValueHandler(String tagName) {
        super(tagName);
    }

    @Override
    public void StartParsingTag(String name, Attributes atts, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(name, atts, parser);
        // No attributes yields HandleValue(null); otherwise only the first attribute is examined,
        // and if its name after StripTagName is not val, OOXMLException is thrown.
        if (atts.getLength() == 0)
            HandleValue(null);
        else if (StripTagName(atts.getQName(0), parser).compareTo("val") == 0) {
            HandleValue(atts.getValue(0));
        } else
            throw new OOXMLException();
    }

    /**
     * The default does nothing, so a plain ValueHandler only validates the tag.
     */
    protected void HandleValue(String formString) throws OOXMLException {
    }

    /**
     * Left empty, so this callback has no effect for value tags.
     */
    @Override
    public void handleStartElement(OOXMLParser parser, String tagName, Attributes attribs) throws SAXException {

    }
}
