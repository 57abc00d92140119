/*
 * Builds a CT_Headers from a headers element while parsing. Each header child is handed to a
 * StringHandler, whose result comes back through addString and is appended in document order; any
 * other child goes to the parser's unknown-tag handling. When the element closes, the filled
 * CT_Headers is passed to the consumer given at construction.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Headers;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HeadersHandler extends OOXMLFixedTagWithChildrenHandler implements StringHandler.IStringConsumer {
	public static interface IHeadersConsumer {
		public void addHeaders(CT_Headers headers);
	}
	
	private IHeadersConsumer parentConsumer;
	/**
	 * Created once in the constructor, so one handler instance serves one headers element; reusing
	 * it would append into the same object.
	 */
	private CT_Headers headers;
	
	public HeadersHandler(IHeadersConsumer consumer) {		
		super("headers");
		parentConsumer = consumer;
		headers = new CT_Headers();
		headers.setTagName("headers");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addHeaders(headers);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tagName,
			Attributes attr) throws SAXException {
		String localName = StripTagName(tagName, parser);
		if("header".equals(localName)) {
			StringHandler nextHandler = new StringHandler(this, "header");
			StartAndPushHandler(nextHandler, parser, tagName, attr);
		}
		else {
			parser.StartUnknownTag();
		}	}

	@Override
	public void addString(CT_String csI) {
		headers.appendMember(csI);
	}

}
