/*
 * Holds one percentage-valued color transform. The transform kind comes from the constructor and
 * the integer value comes from the val attribute; the element takes no children.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.properties.ext.ColorTransformEnum;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_FixedPercentage extends ElementRecord {
	
	public ColorTransformEnum type;
	public int val;
	
	public CT_FixedPercentage(ColorTransformEnum type){
		this.type = type;
	}

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// The val attribute is required: when it is absent, Integer.parseInt(null) throws
		// NumberFormatException, as it does for non-integer text such as "50.5".
		this.val = Integer.parseInt(attrs.getValue("val"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		throw new RuntimeException("Element 'CT_FixedPercentage' sholdn't have child element '" + qName + "'!");
	}

}
