/*
 * Collects laser traces. Each tracePtLst child becomes a new CT_LaserTrace, appended in document
 * order and returned as its handler, so that trace's own tracePt children are routed to it.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_LaserTraceList extends ElementRecord {
    /**
     * Holds one CT_LaserTrace per tracePtLst child, in order, and stays empty, not null, when
     * there are none.
     */
    public List<CT_LaserTrace> tracePtLst = new ArrayList<CT_LaserTrace>();

    /* CONSTRUCTOR */
    public CT_LaserTraceList() {
    }

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String uri, String localName) {
        if ("tracePtLst".equals(localName) && uriEqual("http://schemas.microsoft.com/office/powerpoint/2010/main", uri)) {
            CT_LaserTrace laserTrace = new CT_LaserTrace();
            tracePtLst.add(laserTrace);
            return laserTrace;
        }
        // Any other child name fails with a RuntimeException.
        throw new RuntimeException("Element 'CT_LaserTraceList' sholdn't have child element '" + localName + "'!");
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String localName) {
        return getHandlerWithSetMember(null, localName);
    }
}
