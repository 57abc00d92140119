/*
 * Collects a numeric data set from its child elements: format code, point count, individual points
 * and an extension list. getHandlerWithSetMember creates the record that matches each child name,
 * stores it and returns it, and an unknown name raises a RuntimeException that names this element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This complex type specifies a set of numerical data values together with
 * their format code and point count.
 *
 */
public class CT_NumData extends ElementRecord {

    public ST_XstringType formatCode;

    public CT_UnsignedInt ptCount;

    /**
     * Points keep document order, and nothing checks that a point's position in this list matches
     * the idx it carries.
     */
    public List<CT_NumVal> pt = new ArrayList<CT_NumVal>();

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("formatCode".equals(name)) {
            this.formatCode = new ST_XstringType();
            return formatCode;
        }
        if ("ptCount".equals(name)) {
            this.ptCount = new CT_UnsignedInt();
            return ptCount;
        }
        if ("pt".equals(name)) {
            CT_NumVal pt = new CT_NumVal();
            this.pt.add(pt);
            return pt;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        throw new RuntimeException("Element 'CT_NumData' sholdn't have child element '" + name + "'!");

    }

}
