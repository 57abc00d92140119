/*
 * Reads the val attribute of a percentage element into a CT_PositivePercentage and passes it to
 * the parent from StartParsingTag. The constructor takes the tag name, and the base id is fixed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_PositivePercentage;

import org.xml.sax.Attributes;

public class PositivePercentageHandler extends OOXMLFixedTagAttrOnlyHandler {
	public PositivePercentageHandler(final IPositivePercentageConsumer parentConsumer, String tagName) {
		super(-1000, tagName);
		this.parentConsumer = parentConsumer;
		positivePercentage = new CT_PositivePercentage();
		positivePercentage.setTagName(tagName);
	}

 	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		// The object is handed over within this method, right after the attribute is read, so no
		// end-of-tag step is involved.
		super.StartParsingTag(uri, attributes, parser);
				{
			String value = attributes.getValue("val");
			if (value != null) {
				// The string is stored unparsed, so a value such as 150000 passes through
				// unchanged, and so does text that is not a number.
				positivePercentage.val = value;
			}
		}		parentConsumer.addPositivePercentage(positivePercentage);
	}

	// ---------- Consumer interfaces ----------//
	public static interface IPositivePercentageConsumer {
		void addPositivePercentage(CT_PositivePercentage member);
	}

	// ---------- parent ----------//
	private IPositivePercentageConsumer parentConsumer;

	// ---------- members ----------//
	private CT_PositivePercentage positivePercentage;

}
