/*
 * Reads the st and end attributes of a media trim element as strings, keeping "0" for whichever is
 * absent; it takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaTrim extends ElementRecord {
    // trim start (Defaults To 0)
    // CT_MediaTrim.st
    public String st = "0";
    // trim end (Defaults To 0)
    // CT_MediaTrim.end
    public String end = "0";

    /* CONSTRUCTOR */
    public CT_MediaTrim() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "st");
        // The two attributes are independent, so st="2" alone yields st "2" and end "0"; both are
        // stored as text without parsing.
        if (ss != null) { st = new String(ss); }
        ss = atts.getValue("", "end");
        if (ss != null) { end = new String(ss); }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_MediaTrim' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
