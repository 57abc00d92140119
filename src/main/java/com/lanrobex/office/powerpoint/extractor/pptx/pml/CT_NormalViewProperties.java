/*
 * Collects normal view settings from attributes: three boolean flags and two bar state strings.
 * Two portion children and an extension list come from child elements. Absent attributes keep the
 * field defaults, and each child record is made when its name arrives and is handed back to be
 * filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NormalViewProperties extends ElementRecord {

	/**
	 * Defaults apply only when an attribute is absent. showOutlineIcons starts true, while
	 * snapVertSplitter and preferSingleView start false.
	 */
	public boolean showOutlineIcons = true;
	public boolean snapVertSplitter = false;
	public String vertBarState = "restored";
	public String horzBarState = "restored";
	public boolean preferSingleView = false;
	public CT_NormalViewPortion restoredLeft;
	public CT_NormalViewPortion restoredTop;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("showOutlineIcons");
			if(tempString != null)
			{
				showOutlineIcons = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("snapVertSplitter");
			if(tempString != null)
			{
				snapVertSplitter = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
			tempString = attr.getValue("vertBarState");
			if(tempString != null)
			{
				// Bar states are copied as given, with no check against a set of allowed values.
				vertBarState = new String(tempString);
			}
			tempString = attr.getValue("horzBarState");
			if(tempString != null)
			{
				horzBarState = new String(tempString);
			}
			tempString = attr.getValue("preferSingleView");
			if(tempString != null)
			{
				preferSingleView = Boolean.parseBoolean(tempString) || "1".equals(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// restoredLeft and restoredTop share the CT_NormalViewPortion type, so only the element
		// name decides which field gets the record. A repeated name replaces the earlier record.
		if("restoredLeft".equals(name))
		{
			restoredLeft = new CT_NormalViewPortion();
			return restoredLeft;
		}
		else if("restoredTop".equals(name))
		{
			restoredTop = new CT_NormalViewPortion();
			return restoredTop;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_NormalViewProperties' sholdn't have child element '"+ name +"'!");
	}

}
