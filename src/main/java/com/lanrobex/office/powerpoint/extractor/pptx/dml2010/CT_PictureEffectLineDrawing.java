/*
 * Reads the trans and pencilSize integers of a line-drawing element from optional unprefixed
 * attributes and refuses every child element by throwing RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml2010;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A_CT_PictureEffectLineDrawing
 */
public class CT_PictureEffectLineDrawing extends ElementRecord {
	/**
	 * trans defaults to 0, and pencilSize defaults to 0.
	 */
	public int trans = 0;

	public int pencilSize = 0;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String val = null;

		// A present attribute always overwrites the initializer, so pencilSize="4" yields 4. Text
		// that parseInt cannot read throws NumberFormatException out of setAttributes.
		if ((val = attrs.getValue("", "trans")) != null)
			trans = Integer.parseInt(val);
		if ((val = attrs.getValue("", "pencilSize")) != null)
			pencilSize = Integer.parseInt(val);
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String namespaceURI, String memberName) {
		throw new RuntimeException("Element 'CT_PictureEffectLineDrawing' sholdn't have child element '" + memberName + "'!");
	}

	/**
	 * Forwards with a null namespace, giving the same exception.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String memberName) {
		return getHandlerWithSetMember(null, memberName);
	}
}
