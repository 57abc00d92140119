/*
 * Records a cell's four margin children, each parsed into a CT_TblWidth stored under the same
 * name. Attributes are ignored and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TcMar extends ElementRecord
{
    /**
     * A side with no child element stays null. A second child for the same side replaces the first
     * record.
     */
    public CT_TblWidth top;
    public CT_TblWidth left;
    public CT_TblWidth bottom;
    public CT_TblWidth right;

    public void setAttributes(Attributes attributes) throws SAXException
    {

    }

    public ElementRecord getHandlerWithSetMember(String qName)
    {
        if ("top".equals(qName))
        {
            this.top = new CT_TblWidth();
            return this.top;
        }
        if ("left".equals(qName))
        {
            this.left = new CT_TblWidth();
            return this.left;
        }
        if ("bottom".equals(qName))
        {
            this.bottom = new CT_TblWidth();
            return this.bottom;
        }
        if ("right".equals(qName))
        {
            this.right = new CT_TblWidth();
            return this.right;
        }
        // Unrecognised, prefixed or null names all end here with an unchecked exception.
        throw new RuntimeException("Element 'CT_TcMar' sholdn't have child element '" + qName + "'!");
    }
}
