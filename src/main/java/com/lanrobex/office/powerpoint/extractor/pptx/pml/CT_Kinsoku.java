/*
 * Stores an optional lang string and the required invalStChars and invalEndChars strings, copied
 * as given. No child elements are allowed.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Kinsoku extends ElementRecord {

	public String lang;
	public String invalStChars;
	public String invalEndChars;

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		{
			String tempString;
			tempString = attr.getValue("lang");
			if(tempString != null)
			{
				lang = new String(tempString);
			}
			tempString = attr.getValue("invalStChars");
			// invalStChars and invalEndChars are read without a null check, so both must be
			// present or the String constructor throws NullPointerException. Only lang may be
			// missing, and it then stays null.
			invalStChars = new String(tempString);
			tempString = attr.getValue("invalEndChars");
			invalEndChars = new String(tempString);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
			throw new RuntimeException("Element 'CT_Kinsoku' sholdn't have child element '"+ name +"'!");
	}

}
