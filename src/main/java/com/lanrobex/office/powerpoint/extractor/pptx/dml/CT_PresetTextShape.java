/*
 * Holds a preset text shape element. setAttributes copies the required prst attribute.
 * getHandlerWithSetMember accepts only avLst, stores the new guide list in the field declared at
 * the end of the class and returns it. Other child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PresetTextShape extends ElementRecord {
	

	
	// attributes
	public String prst;	// ST_TextShapeType (required)

	public CT_PresetTextShape(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
                String value = attr.getValue("prst");
                // prst is copied without a null check, so the element must carry this attribute.
                this.prst = new String(value);
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            ElementRecord ret = null;
            if ("avLst".equals(qName)){
                    avLst = new CT_GeomGuideList();
                    ret = avLst;
            }
            else {
                    throw new RuntimeException("Element 'CT_PresetTextShape' sholdn't have child element '" + qName + "'!");
            }

            return ret;
        }
    }
    
    
    /**
     * An ordinary field despite being declared after the methods. It stays null unless an avLst
     * child was seen, and a second one replaces the first.
     */
    public CT_GeomGuideList avLst; //minOccurs="0" maxOccurs="1"

	

}
