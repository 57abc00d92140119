/*
 * Collects the points of one laser trace in document order. Each tracePt child in the 2010
 * namespace gets a fresh CT_LaserTracePoint, which is appended to the list and returned as the
 * handler for that child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LaserTrace extends ElementRecord {
    /**
     * Starts empty and is never reset here, so a trace with no tracePt children leaves an empty
     * list rather than null.
     */
    public List<CT_LaserTracePoint> tracePt = new ArrayList<CT_LaserTracePoint>();

    /* CONSTRUCTOR */
    public CT_LaserTrace() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        if ("tracePt".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_LaserTracePoint laserTracePoint = new CT_LaserTracePoint();
            tracePt.add(laserTracePoint);
            return laserTracePoint;
        }
        throw new RuntimeException("Element 'CT_LaserTrace' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
