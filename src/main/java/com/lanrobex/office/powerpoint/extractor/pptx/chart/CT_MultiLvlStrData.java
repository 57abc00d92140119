/*
 * Holds a multi-level string breakdown built from its child elements: a point count, any number of
 * levels and an extension list. getHandlerWithSetMember creates the record for each child name and
 * returns it, and setAttributes ignores its input because the element has no attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains an nth-level breakdown of data.
 *
 */
public class CT_MultiLvlStrData extends ElementRecord {

    public CT_UnsignedInt ptCount;

    /**
     * Levels are appended in document order; the list is empty, never null, when no lvl child
     * appears.
     */
    public List<CT_Lvl> lvl = new ArrayList<CT_Lvl>();

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        // A repeated ptCount replaces the earlier record.
        if ("ptCount".equals(name)) {
            this.ptCount = new CT_UnsignedInt();
            return ptCount;
        }
        if ("lvl".equals(name)) {
            CT_Lvl lvl = new CT_Lvl();
            this.lvl.add(lvl);
            return lvl;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        throw new RuntimeException("Element 'CT_MultiLvlStrData' sholdn't have child element '" + name + "'!");

    }

}
