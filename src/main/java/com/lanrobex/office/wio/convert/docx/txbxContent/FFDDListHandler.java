/*
 * Builds a CT_FFDDList from a "ddList" element. "result" and "default2" are parsed as decimal
 * numbers and each "listEntry" as a string, and every one is appended to ddList in the order the
 * children appear. The list is handed to the parent only in OnTagEnd, once the closing tag is
 * reached, so the parent gets the complete set of entries. Unknown children go to the parser's
 * unknown-tag path.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FFDDList;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFDDListHandler extends OOXMLFixedTagWithChildrenHandler 
		implements DecimalNumberHandler.IDecimalNumberConsumer,
		StringHandler.IStringConsumer {

	/**
	 * Holds results, defaults and entries interleaved in one member sequence, in arrival order.
	 */
	private CT_FFDDList ddList;
	
	private IFFDDListConsumer parentConsumer;
	
	public FFDDListHandler(IFFDDListConsumer parentConsumer){
		super("ddList");
		
		this.parentConsumer = parentConsumer;

    	ddList = new CT_FFDDList();
    	ddList.setTagName("ddList");
	}
	
	public interface IFFDDListConsumer{
		public void addDDList(CT_FFDDList ddList);
	}

	@Override
	protected void OnTagEnd(OOXMLParser _taghandler) throws OOXMLException {
		super.OnTagEnd(_taghandler);
		
		parentConsumer.addDDList(ddList);
	}
	
	//当碰到对应开始标签时的处理 
		@Override
		public void StartParsingTag(String _uri, Attributes _attributes,
				OOXMLParser _taghandler) throws OOXMLException {

			super.StartParsingTag(_uri, _attributes, _taghandler);
			
		}
		
		@Override
		public void handleStartElement(OOXMLParser _taghandler, String _uri,
				Attributes _attributes) throws SAXException {
			String localName = this.StripTagName(_uri, _taghandler);
			if ("result".equals(localName)) {
				// result and default2 share DecimalNumberHandler; the tag string given here is
				// what lets a reader of ddList tell the two numbers apart.
				this.StartAndPushHandler(new DecimalNumberHandler(this, "result"), 
						_taghandler, _uri, _attributes);
			}
			else if("default2".equals(localName)){
				this.StartAndPushHandler(new DecimalNumberHandler(this, "default2"),
						_taghandler, _uri, _attributes);
			}
			else if("listEntry".equals(localName)){
				// Each listEntry gets a fresh StringHandler, so a list with three entries appends
				// three CT_String objects.
				this.StartAndPushHandler(new StringHandler(this, "listEntry"),
						_taghandler, _uri, _attributes);
			}
			else {
				_taghandler.StartUnknownTag();
			}
		}
		
		@Override
		public void addDecimalNumber(CT_DecimalNumber number) {
			// Receives both result and default2; their tag names keep them apart.
			ddList.appendMember(number);
		}
		
		@Override
		public void addString(CT_String string) {
			ddList.appendMember(string);
		}
}
