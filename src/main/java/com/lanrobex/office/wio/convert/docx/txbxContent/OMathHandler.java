/*
 * Collects an oMath element as an empty CT_OMath: every child element is skipped as unknown, so
 * the object carries only its tag name, and it is handed to the consumer when the element ends.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMath;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OMathHandler extends OOXMLFixedTagWithChildrenHandler {
	private IOMathConsumer parentConsumer;
	private CT_OMath oMath;
	
	public OMathHandler(IOMathConsumer consumer) {
		super("oMath");
		parentConsumer = consumer;
		oMath = new CT_OMath();
		oMath.setTagName("oMath");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addOMath(oMath);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr,
			OOXMLParser parser) throws OOXMLException {
		// Reads no attributes; the override only forwards to the base handler.
		super.StartParsingTag(localName, attr, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attr) throws SAXException {
		// Each child is sent to StartUnknownTag, so nested math content is not turned into model
		// objects.
		parser.StartUnknownTag();
	}
	
    public interface IOMathConsumer{
		public void addOMath(CT_OMath oMath);
	}
}
