/*
 * Holds a preset geometry element. setAttributes copies the prst attribute.
 * getHandlerWithSetMember accepts only an avLst child, which it creates, stores and returns for
 * further parsing; any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PresetGeometry2D extends ElementRecord {
	
	// elements
	public CT_GeomGuideList avLst; //minOccurs="0" maxOccurs="1"

	
	// attributes
	public String prst;	// ST_ShapeType (required)

	public CT_PresetGeometry2D(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        // prst is copied without a null check, so the element must carry this attribute.
        String value = attr.getValue("prst");
        this.prst = new String(value);
    }  
    @Override
    
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            ElementRecord ret = null;
            if ("avLst".equals(qName)){
                    // A second avLst child would replace the first record rather than add to it.
                    avLst = new CT_GeomGuideList();
                    ret = avLst;
            }
            else {
                    throw new RuntimeException("Element 'CT_PresetGeometry2D' sholdn't have child element '" + qName + "'!");
            }

            return ret;
        }
    }
    
    
    

	

}
