/*
 * Reads the val attribute of one attribute-only element, whose tag name the caller supplies, into
 * a CT_Percentage and passes it to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_Percentage;

import org.xml.sax.Attributes;

public class PercentageHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	public interface IPercentageConsumer {
		void addPercentage(CT_Percentage percentage);
	}

	private IPercentageConsumer parentConsumer;

	private CT_Percentage percentage;

	public PercentageHandler(IPercentageConsumer parentConsumer, String tagName) {
		super(-1000, tagName);
		this.parentConsumer = parentConsumer;

		this.percentage = new CT_Percentage();
		this.percentage.setTagName(tagName);
	}
	public void StartParsingTag(String qname, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(qname, attrs, parser);
		String valValue = attrs.getValue("val");
		if (valValue != null) {
			percentage.val = valValue;
		}
		// The object is handed over at the start tag because this handler reads no children to
		// wait for. A missing val leaves the field at its default.
		parentConsumer.addPercentage(percentage);
	}
}
