/*
 * Reads the in and out attributes of a media fade element as strings, keeping "0" for whichever is
 * absent; no child elements are accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaFade extends ElementRecord {
    // Fade-In Duration (Default Is 0)
    // CT_MediaFade.in
    public String in = "0";
    // Fade-Out Duration (Default Is 0)
    // CT_MediaFade.out
    public String out = "0";

    /* CONSTRUCTOR */
    public CT_MediaFade() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "in");
        // The values are kept as text and not parsed, so a value such as "1.5" is stored unchanged
        // and nothing here checks its format.
        if (ss != null) { in = new String(ss); }
        ss = atts.getValue("", "out");
        if (ss != null) { out = new String(ss); }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_MediaFade' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
