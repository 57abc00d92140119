/*
 * Models one embedded font as a font record plus up to four id records, one each for regular,
 * bold, italic and boldItalic, each created when its child element arrives; attributes are
 * ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextFont;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_EmbeddedFontListEntry extends ElementRecord {
	public CT_TextFont font;
	public CT_EmbeddedFontDataId regular;
	public CT_EmbeddedFontDataId bold;
	public CT_EmbeddedFontDataId italic;
	public CT_EmbeddedFontDataId boldItalic;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		// Each child name maps to its own field, so a style that never appears stays null and a
		// repeated one replaces the earlier record; unknown names throw a RuntimeException.
		if ("font".equals(elementName)) {
			font = new CT_TextFont();
			return font;
		}
		else if ("regular".equals(elementName)) {
			regular = new CT_EmbeddedFontDataId();
			return regular;
		}
		else if ("bold".equals(elementName)) {
			bold = new CT_EmbeddedFontDataId();
			return bold;
		}
		else if ("italic".equals(elementName)) {
			italic = new CT_EmbeddedFontDataId();
			return italic;
		}
		else if ("boldItalic".equals(elementName)) {
			boldItalic = new CT_EmbeddedFontDataId();
			return boldItalic;
		}
		throw new RuntimeException("Element 'CT_EmbeddedFontListEntry' sholdn't have child element '" + elementName + "'!");
	}

}
