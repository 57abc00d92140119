/*
 * Parses an inv element, matched under namespace id -1000, into a CT_InverseTransform and hands it
 * to the parent consumer as soon as the tag starts. No attributes are read, so the consumer gets
 * the object exactly as the constructor built it, with only its tag name set.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_InverseTransform;

import org.xml.sax.Attributes;

public class InverseTransformHandler extends OOXMLFixedTagAttrOnlyHandler {

	public interface IInverseTransformConsumer {

		void addInverseTransform(CT_InverseTransform invTransform);

	}

	private IInverseTransformConsumer parentConsumer;

	private CT_InverseTransform inv;

	public InverseTransformHandler(IInverseTransformConsumer parent) {
		super(-1000, "inv");
		this.parentConsumer = parent;

		inv = new CT_InverseTransform();
		inv.setTagName("inv");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);

		// Reporting at tag start is enough here, since nothing more is collected from this
		// element.
		parentConsumer.addInverseTransform(inv);
	}

}
