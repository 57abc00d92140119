/*
 * Collects a 3-D pie chart group from its children: color variation, series, data labels and
 * extensions, each created and stored when getHandlerWithSetMember sees its name. It takes no
 * attributes and throws on any other child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains the 3-D pie chart group level information.
 *
 */
public class CT_Pie3DChart extends ElementRecord {

    public CT_Boolean varyColors;

    /**
     * Series are the only repeating child: each ser adds a new CT_PieSer in document order, while
     * a repeated varyColors, dLbls or extLst replaces the earlier record.
     */
    public List<CT_PieSer> ser = new ArrayList<CT_PieSer>();

    public CT_DLbls dLbls;

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("varyColors".equals(name)) {
            this.varyColors = new CT_Boolean();
            return varyColors;
        }
        if ("ser".equals(name)) {
            CT_PieSer ser = new CT_PieSer();
            this.ser.add(ser);
            return ser;
        }
        if ("dLbls".equals(name)) {
            this.dLbls = new CT_DLbls();
            return dLbls;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        throw new RuntimeException("Element 'CT_Pie3DChart' sholdn't have child element '" + name + "'!");
    }

}
