/*
 * Reads a wrapTopAndBottom element into a CT_WrapTopBottom. StartParsingTag takes only the distT
 * and distB attributes. An effectExtent child is parsed by a pushed EffectExtentHandler and
 * appended through addEffectExtent. OnTagEnd gives the completed object to the parent consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_EffectExtent;
import com.lanrobex.office.opc.dml.wordprocessingDrawing.CT_WrapTopBottom;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class WrapTopBottomHandler extends OOXMLFixedTagWithChildrenHandler implements EffectExtentHandler.IEffectExtentConsumer {
	
	private CT_WrapTopBottom wrapTopAndBottom;
	
	private IWrapTopBottomConsumer parentConsumer;
	
	public WrapTopBottomHandler(IWrapTopBottomConsumer parentConsumer) {
		// The tag is registered as wrapTopAndBottom under the namespace id that handleStartElement
		// also uses to strip child prefixes.
		super(-1001, "wrapTopAndBottom");
		this.parentConsumer = parentConsumer;
		this.wrapTopAndBottom = new CT_WrapTopBottom();
		this.wrapTopAndBottom.setTagName("wrapTopAndBottom");
	}
	
	@Override
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
		// Because this follows super.OnTagEnd, any effectExtent child has already been appended
		// when the parent receives the object.
		this.parentConsumer.addWrapTopAndBottom(this.wrapTopAndBottom);
	} 

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		// Only the vertical distances are read. A missing attribute keeps the constructed value,
		// and a non-numeric one such as "" makes Long.valueOf throw NumberFormatException.
		String temp = attributes.getValue("distT");
		if(temp != null)
			this.wrapTopAndBottom.distT  = Long.valueOf(temp);
		temp = attributes.getValue("distB");
		if(temp != null)
			this.wrapTopAndBottom.distB = Long.valueOf(temp);
	}
	
	@Override
	public void handleStartElement(OOXMLParser parser, String fullTagName,Attributes atts) throws SAXException{
		String tagName = StripTagName(fullTagName, parser.GetNameSpaceByID(-1001));
		if("effectExtent".equals(tagName)){
			// The child handler is given this handler as its IEffectExtentConsumer, so the extent
			// it builds arrives through addEffectExtent.
			StartAndPushHandler(new EffectExtentHandler(this), parser, fullTagName, atts);
		}else{
			parser.StartUnknownTag();
		}
	}

	@Override
	public void addEffectExtent(CT_EffectExtent effectExtent) {		
		this.wrapTopAndBottom.appendMember(effectExtent);
	}
	
	public interface IWrapTopBottomConsumer{
		public void addWrapTopAndBottom(CT_WrapTopBottom wrapTopAndBottom);
	}

}
