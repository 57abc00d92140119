/*
 * Holds the time string and the numeric objId of a null event element, both read from required
 * attributes; any child element throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NullEventRecord extends ElementRecord {
    // timestamp
    // CT_NullEventRecord.time
    public String time;
    // object ID
    // CT_NullEventRecord.objId
    public long objId;

    /* CONSTRUCTOR */
    public CT_NullEventRecord() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "time");
        // A missing time throws NullPointerException here, before objId is parsed. A missing or
        // non-integer objId then throws NumberFormatException; for example, "3" parses to 3 but
        // "abc" fails.
        time = new String(ss);
        objId = Long.parseLong(atts.getValue("", "objId"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_NullEventRecord' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
