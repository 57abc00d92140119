/*
 * Builds a CT_NumPr from a numPr element and its children. handleStartElement routes ilvl and
 * numId to DecimalNumberHandler, numberingChange to TrackChangeNumberingHandler and ins to
 * TrackChangeHandler, each with this handler as consumer. Their results arrive through the three
 * add callbacks and are appended to numPr in document order; OnTagEnd then hands the complete
 * object to the parent.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_NumPr;
import com.lanrobex.office.opc.wml.CT_TrackChange;
import com.lanrobex.office.opc.wml.CT_TrackChangeNumbering;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class NumPrHandler extends OOXMLFixedTagWithChildrenHandler 
					implements DecimalNumberHandler.IDecimalNumberConsumer,
							   TrackChangeHandler.ITrackChangeConsumer,
							   TrackChangeNumberingHandler.ITrackChangeNumberingConsumer {
	private INumPrConsumer parentConsumer;
	private CT_NumPr numPr;
	public NumPrHandler(INumPrConsumer consumer){
		super("numPr");
		parentConsumer = consumer;
		numPr = new CT_NumPr();
		numPr.setTagName("numPr");
	}

	public interface INumPrConsumer {
		public void addNumPr(CT_NumPr numPr);
	}

	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		parentConsumer.addNumPr(numPr);
	}
	
	@Override
	public void StartParsingTag(String localName, Attributes atrr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, atrr, parser);	
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attr)
			throws SAXException {
		// The incoming name is reduced with StripTagName before matching, while the unreduced name
		// is what each child handler receives.
		String localName = StripTagName(uri, parser);
		if("ilvl".equals(localName)){
			// ilvl and numId share one handler type; passing the tag name keeps the two results
			// apart once both are appended.
			StartAndPushHandler(new DecimalNumberHandler(this, "ilvl"), parser, uri, attr);
		} else if("numId".equals(localName)) {
			StartAndPushHandler(new DecimalNumberHandler(this, "numId"), parser, uri, attr);
		}else if("numberingChange".equals(localName)) {
			StartAndPushHandler(new TrackChangeNumberingHandler(this), parser, uri, attr);
		}else if("ins".equals(localName)) {
			StartAndPushHandler(new TrackChangeHandler(this, "ins"), parser, uri, attr);
		}else
			parser.StartUnknownTag();	
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber number) {
		numPr.appendMember(number);
		
	}

	@Override
	public void addTrackChange(CT_TrackChange change) {
		// Only ins is routed to TrackChangeHandler, so every CT_TrackChange appended here comes
		// from an ins child.
		numPr.appendMember(change);		
	}

	@Override
	public void addNumberingChange(CT_TrackChangeNumbering numbering) {
		numPr.appendMember(numbering);		
	}
	
}
