/*
 * Reads the cx and cy attributes of a size element into a CT_PositiveSize2D and delivers it to the
 * parent while the tag is opening. The caller supplies both the tag id and the tag name, so one
 * class covers any element with this size shape.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PositiveSize2D;

import org.xml.sax.Attributes;

public class PositiveSize2DHandler extends OOXMLFixedTagAttrOnlyHandler {
	public PositiveSize2DHandler(final IPositiveSize2DConsumer parentConsumer, int tagId, String tag) {
		super(tagId, tag);
		this.parentConsumer = parentConsumer;
		positiveSize2D = new CT_PositiveSize2D();
		positiveSize2D.setTagName(tag);
	}

 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("cx");
			if (value != null) {
				// cx is parsed before cy. If Long.valueOf throws on cx, cy is never read and the
				// parent is not called. An absent attribute leaves its dimension unset.
				positiveSize2D.cx = Long.valueOf(value);
			}
		}		{
			String value = attributes.getValue("cy");
			if (value != null) {
				// Negative numbers are accepted by Long.valueOf, so no positivity check happens
				// here before the object is passed to addPositiveSize2D.
				positiveSize2D.cy = Long.valueOf(value);
			}
		}		parentConsumer.addPositiveSize2D(positiveSize2D);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPositiveSize2DConsumer {
		void addPositiveSize2D(CT_PositiveSize2D member);
	}

	// ---------- parent ----------//
	private IPositiveSize2DConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PositiveSize2D positiveSize2D;

}
