/*
 * Holds a numerator n and a denominator d read from two required attributes; it takes no children,
 * so getHandlerWithSetMember always throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Ratio extends ElementRecord {
	

	
	// attributes
	public long n;	// xsd:int (required)
	public long d;	// xsd:int (required)

	public CT_Ratio(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
                // Long.parseLong throws NumberFormatException if either attribute is missing or
                // not an integer, so both must be present. E.g. n="3" d="4" stores 3 and 4. No
                // division happens here, and nothing checks d against zero.
                String value = attr.getValue("n");
                this.n = Long.parseLong(value);

                value = attr.getValue("d");
                this.d = Long.parseLong(value);
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            throw new RuntimeException("Element 'CT_Ratio' sholdn't have child element '" + qName + "'!");
        }
    }
    

	

}
