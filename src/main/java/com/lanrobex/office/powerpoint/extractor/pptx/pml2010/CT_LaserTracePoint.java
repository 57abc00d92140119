/*
 * Holds one point of a laser trace: integer x and y coordinates and the time string t, all read
 * from required attributes. The element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LaserTracePoint extends ElementRecord {
    // x axis
    // CT_LaserTracePoint.x
    public long x;
    // y axis
    // CT_LaserTracePoint.y
    public long y;
    // Time point
    // CT_LaserTracePoint.t
    public String t;

    /* CONSTRUCTOR */
    public CT_LaserTracePoint() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
        String ss;
        ss = atts.getValue("", "t");
        // t is read before x and y, so a missing t fails first, with a NullPointerException from
        // the String constructor.
        t = new String(ss);
        // A missing or non-integer x or y throws NumberFormatException; for example, x="12" gives
        // 12, while x="1.5" fails.
        x = Long.parseLong(atts.getValue("", "x"));
        y = Long.parseLong(atts.getValue("", "y"));
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        throw new RuntimeException("Element 'CT_LaserTracePoint' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
