/*
 * Holds the single val attribute of a leaf element whose value is a string, and rejects any child
 * element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_String extends ElementRecord
{

	public String val;
		// ST_String

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
		String strValue;
			
		strValue = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		// There is no null check here, so val must be present: if getValue returns null, the
		// String copy throws NullPointerException.
		this.val = new String(strValue);
			
	}
	
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		throw new RuntimeException("Element 'CT_String' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
