/*
 * Reads header and footer visibility flags for slide number, header, footer and date. Each flag
 * defaults to true when its attribute is absent, and one optional extension list child is
 * accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_HeaderFooter extends ElementRecord {

	public boolean sldNum = true;
	public boolean hdr = true;
	public boolean ftr = true;
	public boolean dt = true;
	public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("sldNum");
			if(tempString != null)
			{
				// Only "true" in any letter case or "1" gives true, and any other text gives
				// false. So sldNum="TRUE" keeps the flag on, while sldNum="0" turns it off.
				sldNum = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("hdr");
			if(tempString != null)
			{
				hdr = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("ftr");
			if(tempString != null)
			{
				ftr = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("dt");
			if(tempString != null)
			{
				dt = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A repeated extLst replaces the earlier record, so the last one wins. Any other child
		// name throws a RuntimeException.
		if("extLst".equals(name))
		{
			extLst = new CT_ExtensionListModify();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_HeaderFooter' sholdn't have child element '"+ name +"'!");
	}

}
