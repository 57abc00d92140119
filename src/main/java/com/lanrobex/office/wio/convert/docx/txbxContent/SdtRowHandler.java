/*
 * Parses the row form of an sdt element into a CT_SdtRow. The recognised children are sdtPr,
 * sdtEndPr and sdtContent. Each is parsed by a fresh child handler that reports back through
 * addSdtPr, addSdtEndPr or addSdtContent, and all three append to the same sdt object in the order
 * they report. The finished object goes to the parent consumer when the element ends. The
 * element's own attributes are not read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtContentRow;
import com.lanrobex.office.opc.wml.CT_SdtEndPr;
import com.lanrobex.office.opc.wml.CT_SdtPr;
import com.lanrobex.office.opc.wml.CT_SdtRow;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtRowHandler extends OOXMLFixedTagWithChildrenHandler implements
		SdtPrHandler.ISdtPrConsumer, SdtEndPrHandler.ISdtEndPrConsumer,
		ISdtContentRowConsumer {
	private CT_SdtRow sdt;
	private ISdtRowConsumer parentConsumer;

	public interface ISdtRowConsumer {
		public void addSdt(CT_SdtRow o);
	}

	public SdtRowHandler(ISdtRowConsumer parentConsumer) {
		super("sdt");
		this.parentConsumer = parentConsumer;
		sdt = new CT_SdtRow();
		sdt.setTagName("sdt");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		// Handing the object up only here means the parent sees it with whatever properties and
		// content the children have reported.
		super.OnTagEnd(parser);
		parentConsumer.addSdt(sdt);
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

		if ("sdtPr".equals(localName)) {
			StartAndPushHandler(new SdtPrHandler(this), parser, nsuri,
					attributes);
		} else if ("sdtEndPr".equals(localName)) {
			StartAndPushHandler(new SdtEndPrHandler(this), parser, nsuri,
					attributes);
		} else if ("sdtContent".equals(localName)) {
			// Content goes to SdtContentRowHandler. This is where the class differs from
			// SdtRunHandler, which shares the sdtPr and sdtEndPr handling.
			StartAndPushHandler(new SdtContentRowHandler(this), parser, nsuri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addSdtPr(CT_SdtPr o) {
		// A second sdtPr or sdtContent child would simply be appended as another member.
		sdt.appendMember(o);

	}

	@Override
	public void addSdtEndPr(CT_SdtEndPr o) {
		sdt.appendMember(o);

	}

	@Override
	public void addSdtContent(CT_SdtContentRow o) {
		sdt.appendMember(o);

	}
}
