/*
 * Builds a CT_WrapSquare from a wrapSquare element as the OOXML parser streams through it.
 * StartParsingTag copies the element's attributes into the object. handleStartElement pushes an
 * EffectExtentHandler for an effectExtent child, and addEffectExtent appends what that child hands
 * back. OnTagEnd passes the finished object to the consumer given at construction, so the parent
 * gets it only after the element and its children are done.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_EffectExtent;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapSquare;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WrapSquareHandler extends OOXMLFixedTagWithChildrenHandler implements EffectExtentHandler.IEffectExtentConsumer {
	
	private CT_WrapSquare wrapSquare;
	
	private IWrapSquareConsumer parentConsumer;
	
	public WrapSquareHandler(IWrapSquareConsumer parentConsumer) {
		// The same namespace id is used in handleStartElement to strip child tag prefixes, so the
		// two must stay in step.
		super(-1001, "wrapSquare");
		this.parentConsumer = parentConsumer;
		this.wrapSquare = new CT_WrapSquare();
		this.wrapSquare.setTagName("wrapSquare");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Because the hand-off comes after super.OnTagEnd, the consumer receives the object with
		// every effectExtent child already appended.
		this.parentConsumer.addWrapSquare(this.wrapSquare);
	} 

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Each attribute is optional, and an absent one leaves the field as CT_WrapSquare
		// initialised it. The dist values go through Long.valueOf, so a non-numeric value such as
		// "5pt" throws NumberFormatException out of this method.
		String temp = attributes.getValue("wrapText");
		if(temp != null)
			this.wrapSquare.wrapText = temp;
		temp = attributes.getValue("distT");
		if(temp != null)
			this.wrapSquare.distT = Long.valueOf(temp);
		
		temp = attributes.getValue("distB");
		if(temp != null)
			this.wrapSquare.distB = Long.valueOf(temp);

		temp = attributes.getValue("distL");
		if(temp != null)
			this.wrapSquare.distL = Long.valueOf(temp);
		
		temp = attributes.getValue("distR");
		if(temp != null)
			this.wrapSquare.distR = Long.valueOf(temp);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String fullTagName,Attributes atts) throws SAXException{
		String tagName = StripTagName(fullTagName, parser.GetNameSpaceByID(-1001));
		if("effectExtent".equals(tagName)){
			StartAndPushHandler(new EffectExtentHandler(this), parser, fullTagName, atts);
		}else{
			// Any child other than effectExtent gets no handler here and goes to StartUnknownTag.
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addEffectExtent(CT_EffectExtent effectExtent) {
		this.wrapSquare.appendMember(effectExtent);
	}

	public interface IWrapSquareConsumer{
		public void addWrapSquare(CT_WrapSquare wrapSquare);
	}

}
