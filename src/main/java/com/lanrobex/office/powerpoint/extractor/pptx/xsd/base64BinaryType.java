package com.lanrobex.office.powerpoint.extractor.pptx.xsd;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import android.util.Base64;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 
 * base64BinaryType (Base64 Encoded Binary) 
 * This ST_Xstring simple type specifies that the base 64 binary string contains a sequence of base64 characters separated into 76 character lines with white space.
 *
 */
public class base64BinaryType extends ElementRecord implements BaseType {

	public byte[] value;
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'base64BinaryType' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setValue(String value) {
		// The characters are base64 decoded; line-break white space is ignored.
		this.value = Base64.decode(value, Base64.DEFAULT);
	}
	
}
