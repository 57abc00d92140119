/*
 * Holds one seek event: the time and seek strings and the numeric objId, all read from required
 * attributes. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaSeekEventRecord extends ElementRecord {
    // timestamp
    // CT_MediaSeekEventRecord.time
    public String time;
    // object ID
    // CT_MediaSeekEventRecord.objId
    public long objId;
    // seek position
    // CT_MediaSeekEventRecord.seek
    public String seek;

    /* CONSTRUCTOR */
    public CT_MediaSeekEventRecord() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "time");
        // Attributes are read in the order time, objId, seek, so the first absent or bad one in
        // that order throws: NullPointerException for a missing string, NumberFormatException for
        // a missing or non-integer objId.
        time = new String(ss);
        objId = Long.parseLong(atts.getValue("", "objId"));
        ss = atts.getValue("", "seek");
        seek = new String(ss);
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_MediaSeekEventRecord' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
