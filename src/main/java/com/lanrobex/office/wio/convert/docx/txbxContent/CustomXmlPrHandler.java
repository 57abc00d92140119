/*
 * Collects the properties of a customXml element into a CT_CustomXmlPr. Placeholder children go
 * through StringHandler and attr children through AttrHandler, both reporting back via addString
 * and addAttr, and OnTagEnd passes the filled object to the consumer given at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Attr;
import com.lanrobex.office.opc.wml.CT_CustomXmlPr;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CustomXmlPrHandler extends OOXMLFixedTagWithChildrenHandler
		implements StringHandler.IStringConsumer, AttrHandler.IAttrConsumer {
	private ICustomXmlPrConsumer parentConsumer;
	private CT_CustomXmlPr customXmlPr;

	/**
	 * Implemented by the cell and row customXml handlers, which store the finished properties as a
	 * member of their own model.
	 */
	public static interface ICustomXmlPrConsumer {
		void addCustomXmlPr(CT_CustomXmlPr customXmlPr);
	}

	public CustomXmlPrHandler(ICustomXmlPrConsumer consumer) {
		super("customXmlPr");
		this.parentConsumer = consumer;
		this.customXmlPr = new CT_CustomXmlPr();
		customXmlPr.setTagName("customXmlPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addCustomXmlPr(customXmlPr);
	}

	@Override
	public void StartParsingTag(String nsName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		// Adds nothing to the base start handling, so this element's own attributes are not read.
		super.StartParsingTag(nsName, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsName,
			Attributes attrs) throws SAXException {
		String name = this.StripTagName(nsName, parser);

		if ("placeholder".equals(name)) {
			this.StartAndPushHandler(new StringHandler(this, "placeholder"),
					parser, nsName, attrs);
			return;
		}

		if ("attr".equals(name)) {
			this.StartAndPushHandler(new AttrHandler(this), parser, name, attrs);
			return;
		}

		// Unrecognized children go to StartUnknownTag and are not stored.
		parser.StartUnknownTag();
	}

	@Override
	public void addString(CT_String string) {
		// Strings and attrs are appended to a single member list in the order they arrive.
		this.customXmlPr.appendMember(string);
	}

	@Override
	public void addAttr(CT_Attr attr) {
		this.customXmlPr.appendMember(attr);
	}
}
