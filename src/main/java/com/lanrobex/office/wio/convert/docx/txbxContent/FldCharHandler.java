/*
 * Builds a CT_FldChar from a fldChar element in two phases. StartParsingTag copies the
 * fldCharType, fldLock and dirty attributes as plain strings, each under the namespace prefix.
 * handleStartElement then sends the fldData, ffData and numberingChange children to their own
 * handlers, and their callbacks append to the same fldChar object. OnTagEnd hands the object to
 * the parent consumer last, so both the attributes and the children are in place by then.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFData;
import com.lanrobex.office.opc.wml.CT_FldChar;
import com.lanrobex.office.opc.wml.CT_Text;
import com.lanrobex.office.opc.wml.CT_TrackChangeNumbering;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FldCharHandler extends OOXMLFixedTagWithChildrenHandler implements TextHandler.ITextConsumer,
																				FFDataHandler.IFFDataConsumer, 
																				TrackChangeNumberingHandler.ITrackChangeNumberingConsumer{
	
	private IFldCharConsumer parentConsumer;
	private CT_FldChar fldChar;
	
	public FldCharHandler(IFldCharConsumer parentConsumer_){
		super("fldChar");
		parentConsumer = parentConsumer_;
		fldChar = new CT_FldChar();
		fldChar.setTagName("fldChar");
	}	
	
	public interface IFldCharConsumer
	{
		void addFldChar(CT_FldChar fldChar);
	}
	
	/**
	 * Delivery waits for the end tag; calling the consumer any earlier would give the parent an
	 * object without its children.
	 */
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException	{
		super.OnTagEnd(parser);
		parentConsumer.addFldChar(fldChar);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Each of the three attributes is optional and independent; an absent one leaves its field
		// untouched.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String fldCharType = attributes.getValue(namespacePrefix + "fldCharType");
		if(fldCharType != null){
			fldChar.fldCharType = fldCharType;
		}
		
		String fldLock = attributes.getValue(namespacePrefix + "fldLock");
		if(fldLock != null){
			fldChar.fldLock = fldLock;
		}
		
		String dirty = attributes.getValue(namespacePrefix + "dirty");
		if(dirty != null){
			fldChar.dirty = dirty;
		}
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag,
			Attributes attributes) throws SAXException {
		String strippedTag = StripTagName(tag, parser);
		boolean processed = true;
				
		// fldData is read by a TextHandler under that tag name, so it comes back through addText
		// as a CT_Text. Children that match none of the three names go to parser.StartUnknownTag.
		if("fldData".equals(strippedTag)){
			StartAndPushHandler(new TextHandler(this, "fldData"), parser, tag, attributes);
		}
		else if("ffData".equals(strippedTag)){
			StartAndPushHandler(new FFDataHandler(this), parser, tag, attributes);
		}
		else if("numberingChange".equals(strippedTag)){
			StartAndPushHandler(new TrackChangeNumberingHandler(this), parser, tag, attributes);
		}
		else{
			processed = false;
		}
		
		if (!processed)
			parser.StartUnknownTag();
	}

	@Override
	public void addText(CT_Text value) {
		fldChar.appendMember(value);
	}

	@Override
	public void addFFData(CT_FFData value) {
		fldChar.appendMember(value);
	}

	@Override
	public void addNumberingChange(CT_TrackChangeNumbering value) {
		fldChar.appendMember(value);
	}
	
}
