/*
 * Parses the run form of an sdt element into a CT_SdtRun, using the same flow as the row form.
 * Fresh child handlers parse sdtPr, sdtEndPr and sdtContent and report back through the three add
 * callbacks. Each callback appends to the one sdt object. When the element ends, the assembled
 * object is given to the parent consumer. The element's own attributes are not read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtContentRun;
import com.lanrobex.office.opc.wml.CT_SdtEndPr;
import com.lanrobex.office.opc.wml.CT_SdtPr;
import com.lanrobex.office.opc.wml.CT_SdtRun;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtRunHandler extends OOXMLFixedTagWithChildrenHandler implements
		SdtPrHandler.ISdtPrConsumer, SdtEndPrHandler.ISdtEndPrConsumer,
		ISdtContentRunConsumer {
	private CT_SdtRun sdt;
	private ISdtRunConsumer parentConsumer;

	public interface ISdtRunConsumer {
		public void addSdt(CT_SdtRun o);
	}

	public SdtRunHandler(ISdtRunConsumer parentConsumer) {
		super("sdt");
		this.parentConsumer = parentConsumer;
		sdt = new CT_SdtRun();
		sdt.setTagName("sdt");
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The handoff waits for tag end so the parent gets the object after its children have
		// reported.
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
			// Content is parsed by SdtContentRunHandler. Children other than the three recognised
			// ones are skipped through StartUnknownTag.
			StartAndPushHandler(new SdtContentRunHandler(this), parser, nsuri,
					attributes);
		} else {
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addSdtPr(CT_SdtPr o) {
		// Appends in arrival order with no duplicate check, matching addSdtEndPr and addSdtContent
		// below.
		sdt.appendMember(o);

	}

	@Override
	public void addSdtEndPr(CT_SdtEndPr o) {
		sdt.appendMember(o);

	}

	@Override
	public void addSdtContent(CT_SdtContentRun o) {
		sdt.appendMember(o);

	}
}
