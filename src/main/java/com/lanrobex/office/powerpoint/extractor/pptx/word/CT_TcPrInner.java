/*
 * Parses cell property children into single fields with the same sixteen names and types as
 * CT_TcPr, minus tcPrChange, and it is the record a CT_TcPrChange keeps under tcPr. Attributes are
 * ignored. Each recognised child creates and stores a fresh record that is also returned, and a
 * repeated child overwrites the earlier one.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcPrInner extends ElementRecord
{
    /**
     * Every field starts null and is set only when its child element is seen, so a reader must
     * treat each one as optional.
     */
    public CT_Cnf cnfStyle;
    public CT_TblWidth tcW;
    public CT_DecimalNumber gridSpan;
    public CT_HMerge hMerge;
    public CT_VMerge vMerge;
    public CT_TcBorders tcBorders;
    public CT_Shd shd;
    public CT_OnOff noWrap;
    public CT_TcMar tcMar;
    public CT_TextDirection textDirection;
    public CT_OnOff tcFitText;
    public CT_VerticalJc vAlign;
    public CT_OnOff hideMark;
    /**
     * cellIns and cellDel both use CT_TrackChange, so only the field tells them apart.
     */
    public CT_TrackChange cellIns;
    public CT_TrackChange cellDel;
    public CT_CellMergeTrackChange cellMerge;

    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    /**
     * Matching is exact and case-sensitive on the bare name. A null or prefixed qName matches
     * nothing and reaches the throw.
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
        // tcPrChange is not accepted here, so a change record inside a change record throws
        // instead of nesting further. Any other unknown name throws the same way.
        throw new RuntimeException("Element 'CT_TcPrInner' sholdn't have child element '" + qName + "'!");
    }
}
