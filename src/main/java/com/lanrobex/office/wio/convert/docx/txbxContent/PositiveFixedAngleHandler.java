/*
 * Reads the val attribute of an angle element into a CT_PositiveFixedAngle and passes it to the
 * parent from StartParsingTag, so delivery happens while the tag is opening. The caller supplies
 * the tag name, which lets one class serve several elements of this shape.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PositiveFixedAngle;

import org.xml.sax.Attributes;

public class PositiveFixedAngleHandler extends OOXMLFixedTagAttrOnlyHandler {
	public PositiveFixedAngleHandler(final IPositiveFixedAngleConsumer parentConsumer, String tag) {
		super(-1000, tag);
		this.parentConsumer = parentConsumer;
		positiveFixedAngle = new CT_PositiveFixedAngle();
		positiveFixedAngle.setTagName(tag);
	}

 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("val");
			if (value != null) {
				// Long.valueOf accepts any long, including negative values, and throws
				// NumberFormatException on other text, in which case the parent is never called. A
				// missing val leaves the field unset.
				positiveFixedAngle.val = Long.valueOf(value);
			}
		}		parentConsumer.addPositiveFixedAngle(positiveFixedAngle);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPositiveFixedAngleConsumer {
		void addPositiveFixedAngle(CT_PositiveFixedAngle member);
	}

	// ---------- parent ----------//
	private IPositiveFixedAngleConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PositiveFixedAngle positiveFixedAngle;

}
