/*
 * Stores the val attribute of a short-hex-number element as the bytes of its text in the platform
 * default charset. The attribute must be present, since a null value makes new String throw
 * NullPointerException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShortHexNumber extends ElementRecord{
	public byte[] val;

	@Override
	public void setAttributes(Attributes atts) throws SAXException {
		String t_val = atts.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");
		val = new String(t_val).getBytes();
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_ShortHexNumber' sholdn't have child element '"+name+"'!");
	}

}
