/*
 * Holds the name and time of one media bookmark, both kept as the raw attribute strings; the
 * element accepts no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaBookmark extends ElementRecord {
    // bookmark name
    // CT_MediaBookmark.name
    public String name;
    // timestamp
    // CT_MediaBookmark.time
    public String time;

    /* CONSTRUCTOR */
    public CT_MediaBookmark() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "name");
        // Each attribute is optional here, so a missing one leaves its field null instead of
        // failing; a bookmark with only name="Intro" has time null.
        if (ss != null) {
            name = new String(ss);
        }
        ss = atts.getValue("", "time");
        if (ss != null) {
            time = new String(ss);
        }
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        // Any child element raises a RuntimeException that names it.
        throw new RuntimeException("Element 'CT_MediaBookmark' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
