/*
 * Builds a CT_SdtCell from a cell-level sdt element with the same structure as SdtBlockHandler,
 * except that sdtContent is parsed by SdtContentCellHandler and arrives as a CT_SdtContentCell.
 * Child handlers for sdtPr, sdtEndPr and sdtContent report back through the three add callbacks,
 * all appending to one sdt object. After the element ends, OnTagEnd passes that object to the
 * constructor's consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_SdtCell;
import com.lanrobex.office.opc.wml.CT_SdtContentCell;
import com.lanrobex.office.opc.wml.CT_SdtEndPr;
import com.lanrobex.office.opc.wml.CT_SdtPr;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SdtCellHandler extends OOXMLFixedTagWithChildrenHandler implements
		SdtPrHandler.ISdtPrConsumer,
		SdtEndPrHandler.ISdtEndPrConsumer,
		ISdtContentCellConsumer {

	public interface ISdtCellConsumer{
		public void addSdt(CT_SdtCell paragraph);
	}

	private ISdtCellConsumer parentConsumer;
	private CT_SdtCell sdt;

	public SdtCellHandler(ISdtCellConsumer consumer) {
		super("sdt");
		parentConsumer = consumer;
		sdt = new CT_SdtCell();
		sdt.setTagName("sdt");
	}

	@Override
	protected void OnTagEnd(OOXMLParser baseParser) throws OOXMLException {
		// Base end-of-tag work happens first, then the built CT_SdtCell goes to the parent
		// consumer.
		super.OnTagEnd(baseParser);
		parentConsumer.addSdt(sdt);
	}

	@Override
	public void StartParsingTag(String qName, org.xml.sax.Attributes attrs, OOXMLParser baseParser)
			throws OOXMLException {
		// Reads no attributes of its own.
		super.StartParsingTag(qName, attrs, baseParser);
	}

	@Override
	public void handleStartElement(OOXMLParser baseParser, String name, Attributes attributes)
			throws SAXException {
		// The prefix is stripped through the parser overload so the checks below compare local
		// names.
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
			// Cell variant of the content handler; its result comes back through addSdtContent
			// typed as CT_SdtContentCell.
			SdtContentCellHandler stateHndler = new SdtContentCellHandler(this);
			StartAndPushHandler(stateHndler, baseParser, name, attributes);
		}
		else
		{
			// Unrecognised children are handed to unknown-tag handling and are not stored.
			baseParser.StartUnknownTag();
		}
	}

	/**
	 * Members are appended in the order the child handlers report them, so a second sdtPr would be
	 * appended rather than replace the first.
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
	public void addSdtContent(CT_SdtContentCell sdtContent) {
		sdt.appendMember(sdtContent);
	}

}
