/*
 * Parses a trPrChange element. The start tag copies its id, author and date attributes into a
 * CT_TrPrChange, and a nested trPr child is parsed with TrPrBaseHandler and appended to it. The
 * whole object goes to the parent consumer at the end tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_TrPrBase;
import com.lanrobex.office.opc.wml.CT_TrPrChange;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TrPrChangeHandler extends OOXMLFixedTagWithChildrenHandler 
	implements TrPrBaseHandler.ITrPrBaseConsumer {
	
	public interface ITrPrChangeConsumer {
		public void addTrPrChange(CT_TrPrChange trPrChange);
	}
	private CT_TrPrChange trPrChange;
	private ITrPrChangeConsumer parentConsumer;
	public TrPrChangeHandler(ITrPrChangeConsumer parentHandler) {
		super("trPrChange");
		parentConsumer = parentHandler;
		
		trPrChange = new CT_TrPrChange();
		trPrChange.setTagName("trPrChange");
	}
	
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException {
		super.OnTagEnd(parser);
	
		parentConsumer.addTrPrChange(trPrChange);
	}
	
	public void StartParsingTag(String tagName, Attributes att, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, att, parser);
		// All three attributes use the prefix of the namespace with ID -1, and any absent one
		// leaves its field unset.
		String prefix = parser.GetNameSpaceByID(-1).getPrefix();
		String id = att.getValue(prefix + "id");
		if (id!=null) {
			trPrChange.id = id;
		}
		String author = att.getValue(prefix + "author");
		if (author!=null) {
			trPrChange.author = author;
		}
		String date = att.getValue(prefix + "date");
		if (date!=null) {
			trPrChange.date = date;
		}
	}
	
	public void handleStartElement(OOXMLParser parser, String uri, Attributes attrs)
            throws SAXException {
               String tagName = StripTagName(uri, parser);
               if("trPr".equals(tagName)){
               	// TrPrBaseHandler is used rather than TrPrHandler, so any ins, del or further
               	// trPrChange inside the nested trPr is treated as unknown.
               	TrPrBaseHandler trPr = new TrPrBaseHandler(this);
                   this.StartAndPushHandler(trPr, parser, uri, attrs);
               }
               else{
                   // Every child other than trPr is skipped as unknown.
                   parser.StartUnknownTag();
               }
       }

	@Override
	public void addTrPrBase(CT_TrPrBase o) {
		trPrChange.appendMember(o);
		
	}
}
