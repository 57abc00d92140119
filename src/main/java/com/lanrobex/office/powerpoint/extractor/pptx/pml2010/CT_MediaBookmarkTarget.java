/*
 * Holds the numeric spid and the bmkName string of a media-bookmark-target element, both read from
 * required attributes; the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaBookmarkTarget extends ElementRecord {
    // draw object ID
    // CT_MediaBookmarkTarget.spid
    public long spid;
    // bookmark name
    // CT_MediaBookmarkTarget.bmkName
    public String bmkName;

    /* CONSTRUCTOR */
    public CT_MediaBookmarkTarget() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        // spid is parsed first, so a missing or non-integer spid throws NumberFormatException
        // before bmkName is read; a missing bmkName then throws a NullPointerException from the
        // String constructor.
        spid = Long.parseLong(atts.getValue("", "spid"));
        ss = atts.getValue("", "bmkName");
        bmkName = new String(ss);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_MediaBookmarkTarget' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
