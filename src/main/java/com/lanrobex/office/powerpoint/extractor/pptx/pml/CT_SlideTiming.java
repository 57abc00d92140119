/*
 * Holds the parsed contents of a slide timing element. It reads no attributes, so its three fields
 * are filled only through child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideTiming extends ElementRecord {
    public CT_TimeNodeList tnLst;
    public CT_BuildList bldLst;
    public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException
	{
        
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qname)
	{
        // Each recognised child name creates a fresh record, stores it in the matching field and
        // hands it back to the caller. A repeated child replaces the earlier record.
        if("tnLst".equals(qname))
        {
            tnLst = new CT_TimeNodeList();
            return tnLst;	
        }
        else if("bldLst".equals(qname))
        {
            bldLst = new CT_BuildList();
            return bldLst;
        }
        else if("extLst".equals(qname))
        {
            extLst = new CT_ExtensionListModify();
            return extLst;
        }
        
        throw new RuntimeException("Element 'CT_SlideTiming' sholdn't have child element '" + qname + "'!");
	}
}
