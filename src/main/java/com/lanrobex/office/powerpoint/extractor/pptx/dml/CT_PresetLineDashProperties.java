/*
 * Holds a preset line-dash element whose only data is the val attribute; it accepts no children,
 * so getHandlerWithSetMember always throws with the child's name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PresetLineDashProperties extends ElementRecord {
	

	
	// attributes
	public String val;	// ST_PresetLineDashVal

	public CT_PresetLineDashProperties(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
                String value = attr.getValue("val");
                // An absent val leaves the field null rather than failing.
                if (value != null) {
                		this.val = new String(value);
                }  
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            throw new RuntimeException("Element 'CT_PresetLineDashProperties' sholdn't have child element '" + qName + "'!");
        }
    }
    
    
    

	

}
