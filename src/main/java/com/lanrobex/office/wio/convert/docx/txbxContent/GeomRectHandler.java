/*
 * Reads the l, t, r and b attributes of a rect element into a new CT_GeomRect. It passes the
 * result to the consumer as soon as the start tag is parsed, because this handler is
 * attribute-only and never waits for an end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_GeomRect;

import org.xml.sax.Attributes;

public class GeomRectHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IGeomRectConsumer parentConsumer;
	private CT_GeomRect rect;

	public GeomRectHandler(IGeomRectConsumer p) {
		super(-1000, "rect");
		parentConsumer = p;
		rect = new CT_GeomRect();
		rect.setTagName("rect");
	}

	public interface IGeomRectConsumer {
		void addGeomRect(CT_GeomRect v);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);

		String v;
		v = attrs.getValue("l");
		// Each of the four checks is independent, so an absent attribute leaves that field at its
		// CT_GeomRect default. Values are kept as raw strings, with no numeric parse.
		if (v != null) {
			rect.l = v;
		}
		v = attrs.getValue("t");
		if (v != null) {
			rect.t = v;
		}
		v = attrs.getValue("r");
		if (v != null) {
			rect.r = v;
		}
		v = attrs.getValue("b");
		if (v != null) {
			rect.b = v;
		}
		parentConsumer.addGeomRect(rect);
	}

}
