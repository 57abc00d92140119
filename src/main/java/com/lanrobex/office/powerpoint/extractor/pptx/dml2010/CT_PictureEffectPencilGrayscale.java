/*
 * Reads the trans and pencilSize integers for a grayscale-pencil element, defaulting to 0 and 27,
 * and throws on every child element.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectPencilGrayscale
 */
public class CT_PictureEffectPencilGrayscale extends ElementRecord {
	public int trans = 0;

	public int pencilSize = 27;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// An absent pencilSize keeps 27 and pencilSize="40" gives 40. Non-integer text throws
		// NumberFormatException after any earlier trans assignment.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "pencilSize")) != null)
			pencilSize = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectPencilGrayscale' sholdn't have child element '" + memberName + "'!");
	}

	/**
	 * Uses a null namespace, so it throws the same message.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
