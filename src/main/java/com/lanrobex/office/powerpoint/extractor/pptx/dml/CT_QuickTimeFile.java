/*
 * Holds an element that refers to a file through a relationship id. setAttributes reads link from
 * the relationships namespace. The only accepted child, extLst, is created, stored in the field at
 * the end of the class and returned. Other children throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_QuickTimeFile extends ElementRecord {
	

	
	// attributes
	public String link;	// ST_RelationshipId (required)

	public CT_QuickTimeFile(){
		
	}
    
    @Override
    public void setAttributes(Attributes attr) throws SAXException
    {
        {
                // The namespace-qualified lookup matches by URI whatever prefix the document uses,
                // which depends on a namespace-aware SAX parser. The result is copied without a
                // null check.
                String value = attr.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
                this.link = new String(value);
        }
    }  
    @Override
    public ElementRecord getHandlerWithSetMember(String qName)
    {
        {
            ElementRecord ret = null;
            if ("extLst".equals(qName)){
                    extLst = new CT_OfficeArtExtensionList();
                    ret = extLst;
            }
            else {
                    throw new RuntimeException("Element 'CT_QuickTimeFile' sholdn't have child element '" + qName + "'!");
            }

            return ret;
        }
    }
    
    
    
    
    
    //elements
    public CT_OfficeArtExtensionList extLst;
    

	

}
