/*
 * Holds a rectangle given as four optional percentage values read from the l, t, r and b
 * attributes, each defaulting to zero. No children are accepted, so getHandlerWithSetMember always
 * throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RelativeRect extends ElementRecord {
	


	
	// attributes
	public int l = 0; //ST_Percentage (optional)
	public int t = 0; //ST_Percentage (optional)
	/**
	 * Holds the value of the attribute named r under a different field name.
	 */
	public int r2 = 0; //ST_Percentage (optional)
	public int b = 0; //ST_Percentage (optional)

	public CT_RelativeRect(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
            // Attributes are read in the order l, t, r, b. A malformed one throws
            // NumberFormatException; e.g. t="x" keeps the parsed l and leaves r2 and b at 0.
            String value = attr.getValue("l");
            if (value != null)
            {
                this.l = Integer.parseInt(value);
            }  
            value = attr.getValue("t");
            if (value != null)
            {
                this.t = Integer.parseInt(value);
            }  
            value = attr.getValue("r");
            if (value != null)
            {
                this.r2 = Integer.parseInt(value);
            }  
            value = attr.getValue("b");
            if (value != null)
            {
                this.b = Integer.parseInt(value);
            }  
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            throw new RuntimeException("Element 'CT_RelativeRect' sholdn't have child element '" + qName + "'!");
        }
    }
    
     

	

}
