/*
 * Keeps the followColorScheme setting of an embedded OLE object, which defaults to "none", and
 * accepts an optional extension list child.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OleObjectEmbed extends ElementRecord {

	public String followColorScheme = "none";
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("followColorScheme");
			if(tempString != null)
			{
				// The value is copied as given, with no check that limits it to a fixed set of
				// values.
				followColorScheme = new String(tempString);
			}
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("extLst".equals(name))
		{
			extLst = new CT_ExtensionList();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_OleObjectEmbed' sholdn't have child element '"+ name +"'!");
	}

}
