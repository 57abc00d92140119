/*
 * Keeps the val attribute of a leaf chart element as a string. Child elements are rejected with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CrossBetween extends ElementRecord {
	public String val;

	@Override
	public void setAttributes(Attributes xmlAttributes) throws SAXException {
		String v = xmlAttributes.getValue("", "val");
		// The attribute must be present: without val, the String copy throws a
		// NullPointerException.
		this.val = new String(v);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		throw new RuntimeException("Element 'CT_CrossBetween' sholdn't have child element '" + name + "'!");
	}

}
