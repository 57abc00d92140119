/*
 * Record for a paragraph border set. It has no attributes and holds up to six CT_Border children:
 * one for each side, plus between and bar.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_PBdr extends ElementRecord {
	public CT_Border top;
	public CT_Border left;
	public CT_Border bottom;
	public CT_Border right;
	public CT_Border between;
	public CT_Border bar;

	public void setAttributes(Attributes atts) throws SAXException {
	}

	/**
	 * Each name creates a new CT_Border in its own field and returns it. Repeating a side replaces
	 * the earlier record, sides that never appear stay null, and other names throw.
	 */
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("top".equals(localName)) {
			this.top = new CT_Border();
			return this.top;
		}
		if ("left".equals(localName)) {
			this.left = new CT_Border();
			return this.left;
		}
		if ("bottom".equals(localName)) {
			this.bottom = new CT_Border();
			return this.bottom;
		}
		if ("right".equals(localName)) {
			this.right = new CT_Border();
			return this.right;
		}
		if ("between".equals(localName)) {
			this.between = new CT_Border();
			return this.between;
		}
		if ("bar".equals(localName)) {
			this.bar = new CT_Border();
			return this.bar;
		}
		throw new RuntimeException(
				"Element 'CT_PBdr' sholdn't have child element '" + localName + "'!");
	}
}
