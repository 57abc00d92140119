/*
 * Reads the trans and brushSize integers for a paint-brush element, keeping 0 and 2 when the
 * attributes are absent; no child element is accepted.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectPaintBrush
 */
public class CT_PictureEffectPaintBrush extends ElementRecord {
	public int trans = 0;

	public int brushSize = 2;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// trans is assigned before brushSize is parsed, so a non-integer brushSize throws
		// NumberFormatException with trans already updated. brushSize="6" replaces 2.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "brushSize")) != null)
			brushSize = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectPaintBrush' sholdn't have child element '" + memberName + "'!");
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
