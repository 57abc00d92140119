/*
 * Reads the x and y attributes of a point element into a CT_Point2D and delivers it to the parent
 * while the tag is opening. The caller supplies the tag id and name, so one class serves any
 * element with this attribute shape.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Point2D;

import org.xml.sax.Attributes;

public class Point2DHandler extends OOXMLFixedTagAttrOnlyHandler {
	public Point2DHandler(final IPoint2DConsumer parentConsumer, int tagId, String tag) {
		super(tagId, tag);
		this.parentConsumer = parentConsumer;
		point2D = new CT_Point2D();
		point2D.setTagName(tag);
	}

 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// There is no OnTagEnd override, so the point goes to the parent at the end of this
		// method.
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("x");
			if (value != null) {
				// Long.valueOf throws NumberFormatException on non-numeric text or on a value
				// outside the long range, and then the parent is never called. An absent attribute
				// leaves its coordinate unset.
				point2D.x = Long.valueOf(value);
			}
		}		{
			String value = attributes.getValue("y");
			if (value != null) {
				point2D.y = Long.valueOf(value);
			}
		}		parentConsumer.addPoint2D(point2D);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPoint2DConsumer {
		void addPoint2D(CT_Point2D member);
	}

	// ---------- parent ----------//
	private IPoint2DConsumer parentConsumer;

	// ---------- members ----------//
	private CT_Point2D point2D;

}
