/*
 * Builds a CT_SdtBlock from a block-level sdt element by starting a child handler for each sdtPr,
 * sdtEndPr and sdtContent child, each with this handler as its consumer. The children report back
 * through addSdtPr, addSdtEndPr and addSdtContent, which all append to one shared sdt object. Once
 * the element closes, OnTagEnd hands that object to the consumer passed to the constructor.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtBlock;
import com.lanrobex.office.opc.wml.CT_SdtContentBlock;
import com.lanrobex.office.opc.wml.CT_SdtEndPr;
import com.lanrobex.office.opc.wml.CT_SdtPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtBlockHandler extends OOXMLFixedTagWithChildrenHandler implements
		SdtPrHandler.ISdtPrConsumer,
		SdtEndPrHandler.ISdtEndPrConsumer,
		ISdtContentBlockConsumer {

	public interface ISdtBlockConsumer{
		public void addSdt(CT_SdtBlock paragraph);
	}

	private ISdtBlockConsumer parentConsumer;
	private CT_SdtBlock sdt;

	public SdtBlockHandler(ISdtBlockConsumer consumer) {
		super("sdt");
		parentConsumer = consumer;
		sdt = new CT_SdtBlock();
		sdt.setTagName("sdt");
	}

	@Override
	protected void OnTagEnd(OOXMLParser baseParser) throws OOXMLException {
		// super runs before the handover so the base end-of-tag processing completes first; the
		// consumer receives the same sdt instance the callbacks filled.
		super.OnTagEnd(baseParser);
		parentConsumer.addSdt(sdt);
	}

	@Override
	public void StartParsingTag(String qName, org.xml.sax.Attributes attrs, OOXMLParser baseParser)
			throws OOXMLException {
		// No attributes are read for this element; only the base class start logic runs.
		super.StartParsingTag(qName, attrs, baseParser);
	}

	@Override
	public void handleStartElement(OOXMLParser baseParser, String name, Attributes attributes)
			throws SAXException {
		// Unlike the scheme colour handler, the prefix is stripped through the parser overload
		// rather than with a namespace fetched by id.
		String stripName = StripTagName(name, baseParser);
		if("sdtPr".equals(stripName)){
			SdtPrHandler stateHndler = new SdtPrHandler(this);
			StartAndPushHandler(stateHndler, baseParser, name, attributes);
		}
		else if("sdtEndPr".equals(stripName)){
			SdtEndPrHandler stateHndler = new SdtEndPrHandler(this);
			StartAndPushHandler(stateHndler, baseParser, name, attributes);
		}
		else if("sdtContent".equals(stripName)){
			// Content uses the block variant, SdtContentBlockHandler, which reports a
			// CT_SdtContentBlock through addSdtContent.
			SdtContentBlockHandler stateHndler = new SdtContentBlockHandler(this);
			StartAndPushHandler(stateHndler, baseParser, name, attributes);
		}
		else
		{
			// Any other child goes to the parser's unknown-tag handling and adds nothing to sdt.
			baseParser.StartUnknownTag();
		}
	}

	/**
	 * The three callbacks append to sdt in the order the child handlers report, so a repeated
	 * child produces repeated members.
	 */
	@Override
	public void addSdtPr(CT_SdtPr sdtPr) {
		sdt.appendMember(sdtPr);
	}

	@Override
	public void addSdtEndPr(CT_SdtEndPr sdtEndPr) {
		sdt.appendMember(sdtEndPr);
	}

	@Override
	public void addSdtContent(CT_SdtContentBlock sdtContent) {
		sdt.appendMember(sdtContent);
	}

}
