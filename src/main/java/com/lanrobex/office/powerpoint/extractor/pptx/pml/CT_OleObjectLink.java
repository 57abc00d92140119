/*
 * Stores whether a linked OLE object updates automatically. The flag is false unless the attribute
 * sets it, and one extension list child is accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_OleObjectLink extends ElementRecord {

	public boolean updateAutomatic = false;
	public CT_ExtensionList extLst;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("updateAutomatic");
			if(tempString != null)
			{
				// updateAutomatic="1" or "true" sets the flag, while "0" or any other text leaves
				// it false.
				updateAutomatic = Boolean.parseBoolean(tempString) || "1".equals(tempString);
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
			throw new RuntimeException("Element 'CT_OleObjectLink' sholdn't have child element '"+ name +"'!");
	}

}
