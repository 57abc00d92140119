/*
 * Records a color transform element that has no attributes and holds an rgb child record, an hsl
 * child record, or both. getHandlerWithSetMember creates the matching record, stores it in its
 * field and returns it. It throws for any other child name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_TLByAnimateColorTransform extends ElementRecord {
	//Elements
	public CT_TLByRgbColorTransform rgb;
	public CT_TLByHslColorTransform hsl;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		//no attrs, do nothing
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String qName) {
		if ("rgb".equals(qName))
		{
			rgb = new CT_TLByRgbColorTransform();
			return rgb;
		}
		else if ("hsl".equals(qName))
		{
			hsl = new CT_TLByHslColorTransform();
			return hsl;
		}
		throw new RuntimeException("Element 'CT_TLByAnimateColorTransform' sholdn't have child element '" + qName + "'!");
	}

}
