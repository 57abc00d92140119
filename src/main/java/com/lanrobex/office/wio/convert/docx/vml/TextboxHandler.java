/*
 * Builds a CT_Textbox from a textbox element. Attributes are copied at the opening tag, and a
 * txbxContent child is parsed by its own handler and appended through addTxbxContent. The finished
 * textbox goes to the parent consumer at the closing tag. When a saver is supplied, the parser's
 * saving starts at the opening tag and stops at the closing tag, so the two calls bracket the
 * whole element; with no saver neither call is made.
 */
package com.lanrobex.office.wio.convert.docx.vml;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.vml.CT_Textbox;
import com.lanrobex.office.opc.wml.CT_TxbxContent;
import com.lanrobex.office.wio.convert.docx.txbxContent.ITxbxContentConsumer;
import com.lanrobex.office.wio.convert.docx.txbxContent.TxbxContentHandler;

import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TextboxHandler extends OOXMLFixedTagWithChildrenHandler implements ITxbxContentConsumer {
	public CT_Textbox textbox;
	protected ITextboxConsumer parentConsumer;
	protected OOXMLParser.ISaver saver;
	public interface ITextboxConsumer{
		public void addTextbox(CT_Textbox textbox);
	}
	public TextboxHandler(ITextboxConsumer parentConsumer, OOXMLParser.ISaver saver){
	    super(-5, "textbox");
	    if(parentConsumer != null)
	    	this.parentConsumer = parentConsumer;
	    if(saver != null)
	    	this.saver = saver;
		textbox = new CT_Textbox();
		textbox.setTagName("textbox");
	}
	/**
	 * Saving is stopped before the textbox is published, pairing with the start in
	 * StartParsingTag.
	 */
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException{
	    super.OnTagEnd(parser);
	    if(saver != null){
		    parser.stopSaving();
	    }
		parentConsumer.addTextbox(textbox);
	}
	/**
	 * Saving starts after the base start handling and before any attribute is read. An IOException
	 * from starting it is rethrown wrapped in OOXMLException.
	 */
	public void StartParsingTag(String name, Attributes attrs, OOXMLParser parser) throws OOXMLException {
	    super.StartParsingTag(name, attrs, parser);
	    if(saver != null){
		    try {
				parser.startSaving(saver);
			} catch (IOException e) {
				throw new OOXMLException(e);
			}
	    }
	    // insetmode and singleclick are looked up with this namespace ID -6 prefix; id, inset and
	    // style are read with no prefix. A missing attribute leaves its field unset.
	    String prefix = parser.GetNameSpaceByID(-6).getPrefix();
	    String tempValue = null;

	    // Attribute name 'id'
	    tempValue = attrs.getValue("id");
	    if (tempValue != null) {
	        textbox.id = tempValue;
	    }

	    // Attribute name 'inset'
	    tempValue = attrs.getValue("inset");
	    if (tempValue != null) {
	        textbox.inset = tempValue;
	    }

	    // Attribute name 'insetmode'
	    tempValue = attrs.getValue(prefix+"insetmode");
	    if (tempValue != null) {
	        textbox.insetmode = tempValue;
	    }

	    // Attribute name 'singleclick'
	    tempValue = attrs.getValue(prefix+"singleclick");
	    if (tempValue != null) {
	        textbox.singleclick = tempValue;
	    }

	    // Attribute name 'style'
	    tempValue = attrs.getValue("style");
	    if (tempValue != null) {
	        textbox.style = tempValue;
	    }
	}

	/**
	 * Here the tag name is stripped against namespace ID -1, not the prefix used for the
	 * attributes. Only txbxContent is recognised; anything else goes to the parser as unknown.
	 */
	public void handleStartElement(OOXMLParser parser, String longName, Attributes attributes) throws SAXException {
	    String name = StripTagName(longName, parser.GetNameSpaceByID(-1));
	    
	    if ("txbxContent".equals(name)) {
	    	TxbxContentHandler handler = new TxbxContentHandler(this);
	        StartAndPushHandler(handler, parser, longName, attributes);
	    }else {
	        parser.StartUnknownTag();
	    }
	}

	/**
	 * Each parsed txbxContent is appended, so several such children become several members, in
	 * document order.
	 */
	@Override
	public void addTxbxContent(CT_TxbxContent txbxContent) {
		textbox.appendMember(txbxContent);
	}
}
