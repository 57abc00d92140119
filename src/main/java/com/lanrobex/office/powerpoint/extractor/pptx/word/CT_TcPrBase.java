/*
 * Parses the thirteen basic cell property children into single fields. It follows the same
 * dispatch as CT_TcPr but has no cellIns, cellDel, cellMerge or tcPrChange branch, and it ignores
 * attributes.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcPrBase extends ElementRecord
{
    /**
     * Each field stays null until its child arrives, and a repeated child replaces the earlier
     * record.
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

    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    /**
     * Each branch stores the new record before returning that same instance, so whatever is later
     * set on the returned object is visible through this record's field. Matching uses exact,
     * case-sensitive equals on bare names.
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
        // A cellIns, cellDel, cellMerge or tcPrChange child, which CT_TcPr would accept, throws
        // here. So this type only fits property elements that carry none of those children.
        throw new RuntimeException("Element 'CT_TcPrBase' sholdn't have child element '" + qName + "'!");
    }
}
