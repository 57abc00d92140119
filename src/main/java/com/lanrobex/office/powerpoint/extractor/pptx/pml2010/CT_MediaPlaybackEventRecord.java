/*
 * Holds one playback event: the time string and the numeric objId, both read from required
 * attributes. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_MediaPlaybackEventRecord extends ElementRecord {
    // timestamp
    // CT_MediaPlaybackEventRecord.time
    public String time;
    // object ID
    // CT_MediaPlaybackEventRecord.objId
    public long objId;

    /* CONSTRUCTOR */
    public CT_MediaPlaybackEventRecord() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "time");
        // A missing time makes the String constructor throw NullPointerException; time is read
        // before objId, so that failure comes first.
        time = new String(ss);
        // objId must be a decimal integer within long range, or NumberFormatException is thrown;
        // for example, "7" gives 7.
        objId = Long.parseLong(atts.getValue("", "objId"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_MediaPlaybackEventRecord' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
