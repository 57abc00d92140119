/*
 * Holds a relative offset as two optional percentages, tx and ty, each left at zero when its
 * attribute is absent. The element accepts no children, so getHandlerWithSetMember always throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RelativeOffsetEffect extends ElementRecord {
	
	// attributes
	public int tx = 0; //ST_Percentage (optional)
	public int ty = 0; //ST_Percentage (optional)

	public CT_RelativeOffsetEffect(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
            // Integer.parseInt throws NumberFormatException on text such as "1.5"; if tx fails, ty
            // is never read.
            String value = attr.getValue("tx");
            if (value != null)
            {
                this.tx = Integer.parseInt(value);
            }  
            value = attr.getValue("ty");
            if (value != null)
            {
                this.ty = Integer.parseInt(value);
            }  
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            throw new RuntimeException("Element 'CT_RelativeOffsetEffect' sholdn't have child element '" + qName + "'!");
        }
    }
    
    

	

}
