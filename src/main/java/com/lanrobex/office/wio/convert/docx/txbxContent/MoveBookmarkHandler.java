/*
 * Builds a CT_MoveBookmark from a caller-named, attribute-only element: StartParsingTag looks up
 * seven optional attributes, each as the namespace-id -1 prefix plus the attribute name. It copies
 * those present as raw strings and passes the object to the consumer.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_MoveBookmark;

import org.xml.sax.Attributes;

public class MoveBookmarkHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IMoveBookmarkConsumer parentConsumer;
	private CT_MoveBookmark moveBookmark;
	
	public MoveBookmarkHandler(IMoveBookmarkConsumer consumer, String tagName){
		super(tagName);
		parentConsumer = consumer;
		moveBookmark = new CT_MoveBookmark();
		moveBookmark.setTagName(tagName);
	}

    public interface IMoveBookmarkConsumer {
		public void addMoveBookmark(CT_MoveBookmark moveBookmark);
	}

	@Override
	public void StartParsingTag(String localName, Attributes atrr, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, atrr, parser);
		
		// The prefix is fetched once and reused for every lookup below; with a prefix of "w:" the
		// lookups are "w:id", "w:displacedByCustomXml" and so on.
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String tempAttr = ns + "id";
		String valID = atrr.getValue(tempAttr);
		if(valID != null)
			moveBookmark.id = valID;
		
		tempAttr = ns + "displacedByCustomXml";
		String tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.displacedByCustomXml = tempStr;
		
		// colFirst, colLast and date are stored as the unparsed attribute text; no number or date
		// conversion is done here.
		tempAttr = ns + "colFirst";
		tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.colFirst = tempStr;
		
		tempAttr = ns + "colLast";
		tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.colLast = tempStr;
		
		tempAttr = ns + "name";
		tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.name = tempStr;
		
		tempAttr = ns + "author";
		tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.author = tempStr;
		
		tempAttr = ns + "date";
		tempStr = atrr.getValue(tempAttr);
		if(tempStr != null)
			moveBookmark.date = tempStr;
		
		parentConsumer.addMoveBookmark(moveBookmark);
	}
	
}
