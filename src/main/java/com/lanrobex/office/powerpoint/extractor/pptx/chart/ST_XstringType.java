/*
 * Builds up an element's text content in value through setValue. No children are accepted and
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.BaseType;
import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ST_XstringType extends ElementRecord implements BaseType {// <simpleType>
	public String value;

	public ST_XstringType() {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String str) {
		throw new RuntimeException("Element 'ST_XstringType' sholdn't have child element '" + str + "'!");
	}

	@Override
	public void setValue(String str) {
		// value stays null until the first call. Each later call appends, so setValue("ab")
		// followed by setValue("c") leaves "abc".
		if (value != null) {
			value += str;
		} else {
			value = str;
		}
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
