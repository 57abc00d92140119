/*
 * Collects a wrapThrough element into a CT_WrapThrough while the parser reads it. StartParsingTag
 * copies wrapText, distL and distR from the attributes. handleStartElement pushes a
 * WrapPathHandler for a wrapPolygon child, and addWrapPolygon appends the path that the child
 * hands back. OnTagEnd then delivers the filled object to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapPath;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapThrough;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WrapThroughHandler extends OOXMLFixedTagWithChildrenHandler implements WrapPathHandler.IWrapPathConsumer{
	
	private CT_WrapThrough wrapThrough;
	
	private IWrapThroughConsumer parentConsumer;
	
	public WrapThroughHandler(IWrapThroughConsumer parentConsumer) {
		// The namespace id must match the one used in handleStartElement to strip child prefixes.
		super(-1001, "wrapThrough");
		this.parentConsumer = parentConsumer;
		this.wrapThrough = new CT_WrapThrough();
		this.wrapThrough.setTagName("wrapThrough");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// This runs after super.OnTagEnd, so the parent receives the object with every polygon
		// already appended.
		this.parentConsumer.addWrapThrough(this.wrapThrough);
	} 

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// wrapText is stored as the raw string, with no check. Missing attributes leave their
		// fields untouched. distL and distR must parse as long, or NumberFormatException
		// propagates, for example on "1.5".
		String temp = attributes.getValue("wrapText");
		if(temp != null)
			this.wrapThrough.wrapText = temp;

		temp = attributes.getValue("distL");
		if(temp != null)
			this.wrapThrough.distL = Long.valueOf(temp);
		
		temp = attributes.getValue("distR");
		if(temp != null)
			this.wrapThrough.distR = Long.valueOf(temp);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String fullTagName,Attributes atts) throws SAXException{
		String tagName = StripTagName(fullTagName, parser.GetNameSpaceByID(-1001));
		if("wrapPolygon".equals(tagName)){
			// This handler passes itself as the IWrapPathConsumer, which is how the parsed path
			// reaches addWrapPolygon.
			StartAndPushHandler(new WrapPathHandler(this), parser, tagName, atts);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addWrapPolygon(CT_WrapPath polygon) {
		this.wrapThrough.appendMember(polygon);
	}
	
	public interface IWrapThroughConsumer{
		public void addWrapThrough(CT_WrapThrough wrapThrough);
	}
	
}
