/*
 * Collects the properties of one table cell. getHandlerWithSetMember maps each of seventeen child
 * names to a new record of the matching type, stores it in one field and returns it; setAttributes
 * reads nothing. Unlike the list-based cell record, every property here holds a single value, so a
 * repeated child overwrites the earlier one. The fields match CT_TcPrInner's plus tcPrChange,
 * which in turn holds a CT_TcPrInner of its own.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcPr extends ElementRecord
{
    public CT_Cnf cnfStyle;
    public CT_TblWidth tcW;
    /**
     * gridSpan is a CT_DecimalNumber record, not an int, and it stays null when the child is
     * absent, so code reading it must check for null itself.
     */
    public CT_DecimalNumber gridSpan;
    public CT_HMerge hMerge;
    public CT_VMerge vMerge;
    public CT_TcBorders tcBorders;
    public CT_Shd shd;
    /**
     * noWrap, tcFitText and hideMark all use CT_OnOff, and only the field they land in tells them
     * apart.
     */
    public CT_OnOff noWrap;
    public CT_TcMar tcMar;
    public CT_TextDirection textDirection;
    public CT_OnOff tcFitText;
    public CT_VerticalJc vAlign;
    public CT_OnOff hideMark;
    /**
     * cellIns and cellDel share CT_TrackChange, while cellMerge has its own type.
     */
    public CT_TrackChange cellIns;
    public CT_TrackChange cellDel;
    public CT_CellMergeTrackChange cellMerge;
    public CT_TcPrChange tcPrChange;

    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    /**
     * Returns the same instance it stores, so anything later set on the returned record is visible
     * through this object's field.
     */
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        if ("cnfStyle".equals(qName))
        {
            this.cnfStyle = new CT_Cnf();
            return this.cnfStyle;
        }
        if ("tcW".equals(qName))
        {
            this.tcW = new CT_TblWidth();
            return this.tcW;
        }
        if ("gridSpan".equals(qName))
        {
            this.gridSpan = new CT_DecimalNumber();
            return this.gridSpan;
        }
        if ("hMerge".equals(qName))
        {
            this.hMerge = new CT_HMerge();
            return this.hMerge;
        }
        if ("vMerge".equals(qName))
        {
            this.vMerge = new CT_VMerge();
            return this.vMerge;
        }
        if ("tcBorders".equals(qName))
        {
            this.tcBorders = new CT_TcBorders();
            return this.tcBorders;
        }
        if ("shd".equals(qName))
        {
            this.shd = new CT_Shd();
            return this.shd;
        }
        if ("noWrap".equals(qName))
        {
            this.noWrap = new CT_OnOff();
            return this.noWrap;
        }
        if ("tcMar".equals(qName))
        {
            this.tcMar = new CT_TcMar();
            return this.tcMar;
        }
        if ("textDirection".equals(qName))
        {
            this.textDirection = new CT_TextDirection();
            return this.textDirection;
        }
        if ("tcFitText".equals(qName))
        {
            this.tcFitText = new CT_OnOff();
            return this.tcFitText;
        }
        if ("vAlign".equals(qName))
        {
            this.vAlign = new CT_VerticalJc();
            return this.vAlign;
        }
        if ("hideMark".equals(qName))
        {
            this.hideMark = new CT_OnOff();
            return this.hideMark;
        }
        if ("cellIns".equals(qName))
        {
            this.cellIns = new CT_TrackChange();
            return this.cellIns;
        }
        if ("cellDel".equals(qName))
        {
            this.cellDel = new CT_TrackChange();
            return this.cellDel;
        }
        if ("cellMerge".equals(qName))
        {
            this.cellMerge = new CT_CellMergeTrackChange();
            return this.cellMerge;
        }
        // Only this class accepts tcPrChange. The CT_TcPrInner built inside it rejects a further
        // tcPrChange, so change records nest at most one level deep.
        if ("tcPrChange".equals(qName))
        {
            this.tcPrChange = new CT_TcPrChange();
            return this.tcPrChange;
        }
        // Any other name, including a prefixed or null one, throws an unchecked exception.
        throw new RuntimeException("Element 'CT_TcPr' sholdn't have child element '" + qName + "'!");
    }
}
