/*
 * Parses an sdtEndPr element into a CT_SdtEndPr whose only recognised child is rPr. The run
 * properties are built by RPrHandler and appended through addRPr. The finished object reaches the
 * parent consumer in OnTagEnd, after the children have reported in. The element's own attributes
 * are not read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_RPr;
import com.lanrobex.office.opc.wml.CT_SdtEndPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtEndPrHandler extends OOXMLFixedTagWithChildrenHandler
		implements RPrHandler.IRPrConsumer {
	private CT_SdtEndPr sdtEndPr;
	private ISdtEndPrConsumer parentConsumer;

	public interface ISdtEndPrConsumer {
		public void addSdtEndPr(CT_SdtEndPr o);
	}

	public SdtEndPrHandler(ISdtEndPrConsumer parentConsumer) {
		super("sdtEndPr");
		this.parentConsumer = parentConsumer;
		sdtEndPr = new CT_SdtEndPr();
		sdtEndPr.setTagName("sdtEndPr");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addSdtEndPr(sdtEndPr);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String nsuri,
			Attributes attributes) throws SAXException {
		String localName = StripTagName(nsuri, parser);

		// Any child other than rPr goes to StartUnknownTag. Several rPr children would each be
		// appended, with no check for duplicates.
		if ("rPr".equals(localName)) {
			StartAndPushHandler(new RPrHandler(this), parser, nsuri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addRPr(CT_RPr o) {
		sdtEndPr.appendMember(o);
	}

}
