/*
 * Holds a text run. getHandlerWithSetMember creates, stores and returns a record for the rPr
 * properties child or the t text child, and any other child throws a RuntimeException.
 * setAttributes reads nothing, so attributes on the element are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.xsd.stringType;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_RegularTextRun extends ElementRecord {


	// elements
	public CT_TextCharacterProperties rPr; //minOccurs="0" maxOccurs="1"
	/**
	 * Set only when a t child is seen; nothing here enforces that one appears.
	 */
	public stringType t; //required

	public CT_RegularTextRun(){
		
	}
    
    
    
    
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    { 
            ElementRecord ret = null;

            // A repeated rPr or t child replaces the earlier record.
            if ("rPr".equals(qName)){
            	rPr = new CT_TextCharacterProperties();
                    ret = rPr;
            }
            else if ("t".equals(qName)){
            	t = new stringType();
                    ret = t;
            }
            else {
                    throw new RuntimeException("Element 'CT_RegularTextRun' sholdn't have child element '" + qName + "'!");
            }

            return ret;
    }           
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
    }  


}
