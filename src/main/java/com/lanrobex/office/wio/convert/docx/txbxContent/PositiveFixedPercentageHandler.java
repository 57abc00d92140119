/*
 * Reads the val attribute of a percentage element into a CT_PositiveFixedPercentage and delivers
 * it to the parent as soon as the tag opens. The id passed to super is fixed and the tag name
 * comes from the caller.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PositiveFixedPercentage;

import org.xml.sax.Attributes;

public class PositiveFixedPercentageHandler extends OOXMLFixedTagAttrOnlyHandler {
	public PositiveFixedPercentageHandler(final IPositiveFixedPercentageConsumer parentConsumer, String tagName) {
		super(-1000, tagName);
		this.parentConsumer = parentConsumer;
		positiveFixedPercentage = new CT_PositiveFixedPercentage();
		positiveFixedPercentage.setTagName(tagName);
	}

 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// Delivery happens at the end of this method, not at tag end, so the parent gets the
		// object before the element has closed.
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("val");
			if (value != null) {
				// The value is kept as the raw attribute string, so 50000 and 50% are both stored
				// exactly as written, with no range check. A missing val leaves the field unset.
				positiveFixedPercentage.val = value;
			}
		}		parentConsumer.addPositiveFixedPercentage(positiveFixedPercentage);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPositiveFixedPercentageConsumer {
		void addPositiveFixedPercentage(CT_PositiveFixedPercentage member);
	}

	// ---------- parent ----------//
	private IPositiveFixedPercentageConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PositiveFixedPercentage positiveFixedPercentage;

}
