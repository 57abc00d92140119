/*
 * Builds a CT_SmartTagPr from a smartTagPr element and passes it to the parent consumer when the
 * element closes. Each attr child is parsed by an AttrHandler constructed with this instance as
 * its IAttrConsumer, and each CT_Attr that comes back through addAttr is appended to the one
 * CT_SmartTagPr this handler owns. Any other child goes to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Attr;
import com.lanrobex.office.opc.wml.CT_SmartTagPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/*
 * Parses CT_SmartTagPr.
 */
public class SmartTagPrHandler extends OOXMLFixedTagWithChildrenHandler implements AttrHandler.IAttrConsumer{
	/**
	 * Callback through which the finished properties reach the enclosing handler;
	 * SmartTagRunHandler implements it.
	 */
	public interface ISmartTagPrConsumer {
		public void addSmartTagPr(CT_SmartTagPr prop);
	}
	
	private ISmartTagPrConsumer parentConsumer;
	
	private CT_SmartTagPr smartTagPr;
	
	public SmartTagPrHandler(ISmartTagPrConsumer iSmartTagPrConsumer)
	{
		super("smartTagPr");
		this.parentConsumer = iSmartTagPrConsumer;
		this.smartTagPr = new CT_SmartTagPr();
		this.smartTagPr.setTagName("smartTagPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Delivery waits until after the base end-of-tag work, so every attr child has already
		// been appended when the parent receives the properties.
		super.OnTagEnd(parser);
		parentConsumer.addSmartTagPr(smartTagPr);
	}
	
	@Override
	public void StartParsingTag(String namespace, Attributes attList, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(namespace, attList, parser);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String namespace,
			Attributes attList) throws SAXException {
		String strippedTag = StripTagName(namespace, parser);
		if ("attr".equals(strippedTag))
		{
			AttrHandler handler = new AttrHandler(this);
			StartAndPushHandler(handler, parser, namespace, attList);
		}
		else
			parser.StartUnknownTag();
	}

	@Override
	public void addAttr(CT_Attr val) {
		this.smartTagPr.appendMember(val);
	}
}
