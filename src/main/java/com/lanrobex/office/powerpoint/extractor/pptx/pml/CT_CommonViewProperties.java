/*
 * Holds common view properties: the varScale flag plus optional scale and origin child records,
 * created by local name.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Point2D;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Scale2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommonViewProperties extends ElementRecord {

	/**
	 * False unless varScale is "true" (any case) or "1".
	 */
	public boolean varScale = false;
	public CT_Scale2D scale;
	public CT_Point2D origin;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String value = attrs.getValue("varScale");
		if (value != null) {
			varScale = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// scale and origin are each replaced if repeated, and any other child throws a
		// RuntimeException.
		if ("scale".equals(localName)) {
			scale = new CT_Scale2D();
			return scale;
		} else if ("origin".equals(localName)) {
			origin = new CT_Point2D();
			return origin;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommonViewProperties' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
