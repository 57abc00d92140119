/*
 * Records a table cell's border children: each of eight recognised names creates a CT_Border,
 * stores it in the field of that name and returns it, while the element's own attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcBorders extends ElementRecord
{
    /**
     * All eight fields stay null until their child appears, so null means no such border element
     * was present. A repeated child name replaces the earlier record.
     */
    public CT_Border top;
    public CT_Border left;
    public CT_Border bottom;
    public CT_Border right;
    public CT_Border insideH;
    public CT_Border insideV;
    public CT_Border tl2br;
    public CT_Border tr2bl;

    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    /**
     * The names are compared exactly against the bare local names, so a prefixed or differently
     * cased name matches none of the branches.
     */
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        if ("top".equals(qName))
        {
            this.top = new CT_Border();
            return this.top;
        }
        if ("left".equals(qName))
        {
            this.left = new CT_Border();
            return this.left;
        }
        if ("bottom".equals(qName))
        {
            this.bottom = new CT_Border();
            return this.bottom;
        }
        if ("right".equals(qName))
        {
            this.right = new CT_Border();
            return this.right;
        }
        if ("insideH".equals(qName))
        {
            this.insideH = new CT_Border();
            return this.insideH;
        }
        if ("insideV".equals(qName))
        {
            this.insideV = new CT_Border();
            return this.insideV;
        }
        if ("tl2br".equals(qName))
        {
            this.tl2br = new CT_Border();
            return this.tl2br;
        }
        if ("tr2bl".equals(qName))
        {
            this.tr2bl = new CT_Border();
            return this.tr2bl;
        }
        // Unknown names, including prefixed forms such as w:top, and a null qName fall through to
        // this RuntimeException.
        throw new RuntimeException("Element 'CT_TcBorders' sholdn't have child element '" + qName + "'!");
    }
}
