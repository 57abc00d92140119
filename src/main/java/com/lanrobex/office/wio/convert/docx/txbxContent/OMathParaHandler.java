/*
 * Collects an oMathPara element as an empty CT_OMathPara: its attributes are ignored, and any
 * child, nested oMath elements included, goes to the unknown-tag path. OnTagEnd passes the object
 * to the consumer once the element closes.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.officeDocument.math.CT_OMathPara;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class OMathParaHandler extends OOXMLFixedTagWithChildrenHandler {
	private IOMathParaConsumer parentConsumer;
	private CT_OMathPara oMathPara;
	
	public OMathParaHandler(IOMathParaConsumer consumer) {
		super("oMathPara");
		parentConsumer = consumer;
		oMathPara = new CT_OMathPara();
		oMathPara.setTagName("oMathPara");		
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Delivery at tag end rather than start places the consumer call after all children have
		// been skipped.
		parentConsumer.addOMathPara(oMathPara);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attr,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attr, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String uri,
			Attributes attr) throws SAXException {
		parser.StartUnknownTag();
	}
	
    public interface IOMathParaConsumer {
		public void addOMathPara(CT_OMathPara oMathPara);
	}

}
