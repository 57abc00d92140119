/*
 * Applies DrawingML color transforms to an IntRef shared with the handler that created it. Each
 * tint, shade or alpha child rewrites the packed ARGB value in place. Every child, recognized or
 * not, is then skipped as an unknown tag.
 */
package com.lanrobex.office.OOXML.DrawML.handlers;

import com.lanrobex.office.OOXML.OOXMLNameSpace;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.OOXML.OOXMLTagHandler;
import com.lanrobex.office.olive.hslf.model.ShapeColors;
import com.lanrobex.office.util.ref.IntRef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ColorTransformHandler extends OOXMLTagHandler {
	/**
	 * Packed ARGB value shared with the creating ColorChoiceHandler, which reads it at its own tag
	 * end.
	 */
	IntRef _color;

	public ColorTransformHandler(IntRef color) {
		_color = color;
	}

	public void AlphaColor(OOXMLParser p, Attributes attribs) {

		String precentage = getAttribute(attribs, "val", p);

		if (precentage == null) {
			return;
		}

		// scales 0..100000 to 0..256
		int p1 = Integer.parseInt(precentage);
		// (p << 3) / 3125 equals p * 256 / 100000; 50000 gives 128 and 100000 gives 256. The
		// result is capped at 255 so that the alpha fits in one byte.
		p1 = Math.min((p1 << 3) / 3125, 255);
		// Puts the new alpha in the top byte and keeps the low 24 RGB bits unchanged.
		_color.value = p1 << 24 | _color.value & 0xFFFFFF;

	}

	public void ShadeColor(OOXMLParser p, Attributes attribs) {

		String precentage = getAttribute(attribs, "val", p);

		if (precentage == null) {
			return;
		}

		int p1 = Integer.parseInt(precentage);
		// Uses the same 0..256 scaling as AlphaColor but without the cap. Each channel is
		// multiplied by the result and shifted down by 8, so val 50000 gives 128 and a red of 200
		// becomes 200 * 128 >> 8 = 100.
		p1 = ((p1 << 3) / 3125);
		int temp = _color.value;
		_color.value = ShapeColors.make_color(
				(ShapeColors.red(temp) * p1) >> 8,
				(ShapeColors.green(temp) * p1) >> 8,
				(ShapeColors.blue(temp) * p1) >> 8,
				ShapeColors.alpha(temp));
	}

	public void TintColor(OOXMLParser p, Attributes attribs) {

		String precentage = getAttribute(attribs, "val", p);

		if (precentage == null) {
			return;
		}

		int p1 = Integer.parseInt(precentage);
		p1 = ((p1 << 3) / 3125);

		// Each channel moves toward 255 by the untinted share. For example, val 50000 gives p1 128
		// and an offset of 127 << 8, so a red of 0 becomes (0 + 32512) >> 8 = 127.
		int offset = (255 - p1) << 8;
		int temp = _color.value;
		_color.value = ShapeColors.make_color(
				(ShapeColors.red(temp) * p1 + offset) >> 8,
				(ShapeColors.green(temp) * p1 + offset) >> 8,
				(ShapeColors.blue(temp) * p1 + offset) >> 8,
				ShapeColors.alpha(temp));
	}

	@Override
	public OOXMLNameSpace getExpectedTagNameSpace(OOXMLParser parser) {
		return parser.GetNameSpaceByID(-1000);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attribs)
			throws SAXException {
		String transformType = StripTagName(uri, parser);

		// other transform types are ignored
		if (transformType.compareTo("tint") == 0) {
			TintColor(parser, attribs);
		} else if (transformType.compareTo("shade") == 0) {
			ShadeColor(parser, attribs);
		} else if (transformType.compareTo("alpha") == 0) {
			AlphaColor(parser, attribs);
		}
		// Called for every child, so that the child's content is skipped whether or not it was a
		// transform.
		parser.StartUnknownTag();
	}

	@Override
	public String getTagName() {
		return null;
	}

}
