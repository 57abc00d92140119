/*
 * Gathers the settings of an of-pie chart group as its child elements arrive: type, color
 * variation, series, labels, gap width, split rule and position, custom split, second pie size,
 * series lines and extensions. getHandlerWithSetMember maps each child name to a new record,
 * stores it and returns it, and the chart has no attributes of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This element contains the of-pie chart group level information.
 *
 */
public class CT_OfPieChart extends ElementRecord {

    public CT_OfPieType ofPieType;

    public CT_Boolean varyColors;

    /**
     * Series accumulate in document order; the list is empty, not null, when no ser child appears.
     */
    public List<CT_PieSer> ser = new ArrayList<CT_PieSer>();

    public CT_DLbls dLbls;

    public CT_GapAmount gapWidth;

    /**
     * splitType, splitPos and custSplit are stored independently, and nothing here ties the
     * position or the custom split to the chosen split type.
     */
    public CT_SplitType splitType;

    public CT_Double splitPos;

    public CT_CustSplit custSplit;

    public CT_SecondPieSize secondPieSize;

    /**
     * serLines is a list, so each occurrence is kept, while a repeated single-valued child
     * replaces the earlier record.
     */
    public List<CT_ChartLines> serLines = new ArrayList<CT_ChartLines>();

    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes attr) throws SAXException {
    }

    @Override
    public ElementRecord getHandlerWithSetMember(String name) {
        if ("ofPieType".equals(name)) {
            this.ofPieType = new CT_OfPieType();
            return ofPieType;
        }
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
        if ("gapWidth".equals(name)) {
            this.gapWidth = new CT_GapAmount();
            return gapWidth;
        }
        if ("splitType".equals(name)) {
            this.splitType = new CT_SplitType();
            return splitType;
        }
        if ("splitPos".equals(name)) {
            this.splitPos = new CT_Double();
            return splitPos;
        }
        if ("custSplit".equals(name)) {
            this.custSplit = new CT_CustSplit();
            return custSplit;
        }
        if ("secondPieSize".equals(name)) {
            this.secondPieSize = new CT_SecondPieSize();
            return secondPieSize;
        }
        if ("serLines".equals(name)) {
            CT_ChartLines serLines = new CT_ChartLines();
            this.serLines.add(serLines);
            return serLines;
        }
        if ("extLst".equals(name)) {
            this.extLst = new CT_ExtensionList();
            return extLst;
        }
        // Any other child name is rejected with an unchecked exception, which ends the parse
        // unless a caller catches it.
        throw new RuntimeException("Element 'CT_OfPieChart' sholdn't have child element '" + name + "'!");
    }

}
