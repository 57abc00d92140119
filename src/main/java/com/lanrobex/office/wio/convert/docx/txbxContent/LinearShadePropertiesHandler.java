/*
 * Parses a lin element into a CT_LinearShadeProperties, converting ang to a Long and keeping
 * scaled as a string, then reports it to the parent at tag start.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_LinearShadeProperties;

import org.xml.sax.Attributes;

public class LinearShadePropertiesHandler extends
		OOXMLFixedTagAttrOnlyHandler {

	public interface ILinearShadePropertiesConsumer {

		void addLinearShadeProperties(CT_LinearShadeProperties lin);

	}

	private ILinearShadePropertiesConsumer parentConsumer;

	private CT_LinearShadeProperties lin;

	public LinearShadePropertiesHandler(
			ILinearShadePropertiesConsumer parent) {
		super(-1000, "lin");
		this.parentConsumer = parent;

		lin = new CT_LinearShadeProperties();
		lin.setTagName("lin");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		String ang = attributes.getValue("ang");
		if (ang != null) {
			// Long.valueOf turns "5400000" into 5400000; a non-numeric value throws
			// NumberFormatException and the consumer is not called. Attributes here use bare names
			// with no prefix.
			lin.ang = Long.valueOf(ang);
		}

		String scaled = attributes.getValue("scaled");
		if (scaled != null) {
			lin.scaled = scaled;
		}

		parentConsumer.addLinearShadeProperties(lin);
	}

}
