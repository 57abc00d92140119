/*
 * Turns a wrapTight element into a CT_WrapTight by reading its attributes at start, collecting
 * each wrapPolygon child through a pushed WrapPathHandler, and handing the result to the parent
 * consumer at tag end. The one CT_WrapTight is created in the constructor and filled in place
 * across these calls.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapPath;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTight;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WrapTightHandler extends OOXMLFixedTagWithChildrenHandler implements WrapPathHandler.IWrapPathConsumer{
	
	private CT_WrapTight wrapTight;
	
	private IWrapTightConsumer parentConsumer;
	
	public WrapTightHandler(IWrapTightConsumer parentConsumer) {
		// This namespace id is reused by handleStartElement to strip child prefixes, so both must
		// agree.
		super(-1001, "wrapTight");
		this.parentConsumer = parentConsumer;
		this.wrapTight = new CT_WrapTight();
		this.wrapTight.setTagName("wrapTight");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// The parent is called only after super.OnTagEnd, when all wrapPolygon children have been
		// appended.
		this.parentConsumer.addWrapTight(this.wrapTight);
	} 

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// An absent attribute leaves its field as constructed. distL and distR are parsed with
		// Long.valueOf, so "12" becomes 12L, while "12.0" throws NumberFormatException.
		String temp = attributes.getValue("wrapText");
		if(temp != null)
			this.wrapTight.wrapText = temp;

		temp = attributes.getValue("distL");
		if(temp != null)
			this.wrapTight.distL = Long.valueOf(temp);
		
		temp = attributes.getValue("distR");
		if(temp != null)
			this.wrapTight.distR = Long.valueOf(temp);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String fullTagName,Attributes atts) throws SAXException{
		String tagName = StripTagName(fullTagName, parser.GetNameSpaceByID(-1001));
		if("wrapPolygon".equals(tagName)){
			// The child WrapPathHandler gets this handler as its consumer, and its result comes
			// back through addWrapPolygon.
			StartAndPushHandler(new WrapPathHandler(this), parser, fullTagName, atts);
		}else{
			// Other children get no handler here.
			parser.StartUnknownTag();
		}
	}
	
	@Override
	public void addWrapPolygon(CT_WrapPath polygon) {
		this.wrapTight.appendMember(polygon);
	}
	
	public interface IWrapTightConsumer{
		public void addWrapTight(CT_WrapTight wrapTight);
	}
}
