/*
 * Assembles a CT_FtnProps for a footnotePr element from its children. handleStartElement maps pos,
 * numFmt, numStart and numRestart to their handlers and passes itself as the consumer. Each
 * callback appends to the shared footnotePr object. OnTagEnd delivers the object to the parent
 * only after the end tag, so the parent sees every recognized child, and the element's own
 * attributes are never read.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FtnPos;
import com.lanrobex.office.opc.wml.CT_FtnProps;
import com.lanrobex.office.opc.wml.CT_NumFmt;
import com.lanrobex.office.opc.wml.CT_NumRestart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FtnPropsHandler extends OOXMLFixedTagWithChildrenHandler implements FtnPosHandler.IFtnPosConsumer, 
																				NumFmtHandler.INumFmtHandler, 
																				DecimalNumberHandler.IDecimalNumberConsumer, 
																				NumRestartHandler.INumRestartConsumer{

	private IFtnPropsConsumer parentConsumer;
	private CT_FtnProps footnotePr;
	
	public FtnPropsHandler(IFtnPropsConsumer parentConsumer_){
		// The tag name is fixed to footnotePr here, unlike the handlers that take it from the
		// caller.
		super("footnotePr");
		parentConsumer = parentConsumer_;
		footnotePr = new CT_FtnProps();
		footnotePr.setTagName("footnotePr");
	}	
	
	public interface IFtnPropsConsumer
	{
		void addFootnotePr(CT_FtnProps footnotePr);
	}
	
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException	{
		super.OnTagEnd(parser);
		parentConsumer.addFootnotePr(footnotePr);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag,
			Attributes attributes) throws SAXException {
		String strippedTag = StripTagName(tag, parser);
		boolean processed = true;
				
		// numStart is the only child read with DecimalNumberHandler, so it reaches footnotePr
		// through addDecimalNumber. Anything unmatched goes to parser.StartUnknownTag.
		if("pos".equals(strippedTag)){
			StartAndPushHandler(new FtnPosHandler(this), parser, tag, attributes);
		}
		else if("numFmt".equals(strippedTag)){
			StartAndPushHandler(new NumFmtHandler(this), parser, tag, attributes);
		}
		else if("numStart".equals(strippedTag)){
			StartAndPushHandler(new DecimalNumberHandler(this, "numStart"), parser, tag, attributes);
		}
		else if("numRestart".equals(strippedTag)){
			StartAndPushHandler(new NumRestartHandler(this), parser, tag, attributes);
		}
		else{
			processed = false;
		}
		
		if (!processed)
			parser.StartUnknownTag();
	}

	@Override
	public void addPos(CT_FtnPos value) {
		// Each report from a child handler leads to one appendMember call, in the order the
		// reports arrive.
		footnotePr.appendMember(value);
	}

	@Override
	public void addNumFmt(CT_NumFmt value) {
		footnotePr.appendMember(value);
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber value) {
		footnotePr.appendMember(value);
	}

	@Override
	public void addNumRestart(CT_NumRestart value) {
		footnotePr.appendMember(value);
	}
}
