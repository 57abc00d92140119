/*
 * Reads a notes slide: two show flags from attributes, and common slide data, a color mapping
 * override and an extension list from child elements.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMappingOverride;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesSlide extends ElementRecord {

	/**
	 * Both flags default to true and change only when their attribute is present. Any value other
	 * than "true" (in any case) or "1" gives false.
	 */
	public boolean showMasterSp = true;
	public boolean showMasterPhAnim = true;
	public CT_CommonSlideData cSld;
	public CT_ColorMappingOverride clrMapOvr;
	public CT_ExtensionListModify extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("showMasterSp");
			if(tempString != null)
			{
				showMasterSp = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("showMasterPhAnim");
			if(tempString != null)
			{
				showMasterPhAnim = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// Each matching child gets a fresh record, stored in its field and returned. An unknown
		// child name throws a RuntimeException and stops the build.
		if("cSld".equals(name))
		{
			cSld = new CT_CommonSlideData();
			return cSld;
		}
		else if("clrMapOvr".equals(name))
		{
			clrMapOvr = new CT_ColorMappingOverride();
			return clrMapOvr;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionListModify();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_NotesSlide' sholdn't have child element '"+ name +"'!");
	}

}
