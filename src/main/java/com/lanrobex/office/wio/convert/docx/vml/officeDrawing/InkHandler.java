/*
 * Reads an attribute-only ink element into a CT_Ink, copying its annotation and i attributes as
 * unparsed strings and passing the object to the consumer when the tag opens.
 */
package com.lanrobex.office.wio.convert.docx.vml.officeDrawing;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.office.CT_Ink;

import org.xml.sax.Attributes;

/**
 * 联系：CT_Ink
 */
public class InkHandler extends OOXMLFixedTagAttrOnlyHandler {

    public interface IInkConsumer {
        void addInk(CT_Ink ink);
    }

    protected IInkConsumer parentConsumer;
    public CT_Ink ink;

    public InkHandler(IInkConsumer consumer) {
        super(-6, "ink");

        if (consumer != null) //if not null, assign caller as consumer
            parentConsumer = consumer;

        this.ink = new CT_Ink();
        ink.setTagName("ink");
    }

    @Override
    public void StartParsingTag(String uri, Attributes attribute, OOXMLParser parser) throws OOXMLException {
        super.StartParsingTag(uri, attribute, parser);

        String attributeValue;
        // Neither attribute uses a namespace prefix, so both are matched by bare name; a missing
        // one leaves its field untouched.
        attributeValue = attribute.getValue("annotation");
        if (attributeValue != null) {
            ink.annotation = attributeValue;
        }
        attributeValue = attribute.getValue("i");
        if (attributeValue != null) {
            ink.i = attributeValue;
        }

        // Called once per element, right after the attributes are read, so the consumer gets the
        // populated object.
        parentConsumer.addInk(ink);
    }

}
