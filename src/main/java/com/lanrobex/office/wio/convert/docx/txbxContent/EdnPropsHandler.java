/*
 * Collects the children of an "endnotePr" element into one CT_EdnProps. handleStartElement chooses
 * a child handler by local name and starts it. Each child handler calls back into one of the add
 * methods here, and these append the child object to endnotePr in the order the children report.
 * The finished object goes to the parent consumer only in OnTagEnd, so the parent never receives a
 * partly filled container. Unrecognised children go to the parser's unknown-tag path and are not
 * added.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_EdnPos;
import com.lanrobex.office.opc.wml.CT_EdnProps;
import com.lanrobex.office.opc.wml.CT_NumFmt;
import com.lanrobex.office.opc.wml.CT_NumRestart;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class EdnPropsHandler extends OOXMLFixedTagWithChildrenHandler
		implements EdnPosHandler.IEdnPosConsumer,
		NumFmtHandler.INumFmtHandler,
		DecimalNumberHandler.IDecimalNumberConsumer,
		NumRestartHandler.INumRestartConsumer {

	/**
	 * Gathers child objects through appendMember and is passed to the parent only at the closing
	 * tag.
	 */
	private CT_EdnProps endnotePr;
	
	private IEdnPropsConsumer parentConsumer;

	public EdnPropsHandler(IEdnPropsConsumer parentConsumer){
		super("endnotePr");
		
		this.parentConsumer = parentConsumer;
		
		endnotePr = new CT_EdnProps();
		endnotePr.setTagName("endnotePr");
	}
	
	public interface IEdnPropsConsumer
	{
		public void addEndnotePr(CT_EdnProps endnotePr);
	}

	@Override
	protected void OnTagEnd(OOXMLParser _taghandler) throws OOXMLException {
		// Base end-tag handling runs before the object is handed over.
		super.OnTagEnd(_taghandler);
		
		parentConsumer.addEndnotePr(endnotePr);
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
		if ("pos".equals(localName)) {
			// Each child handler receives this instance as its consumer, which is why the class
			// implements the four consumer interfaces.
			this.StartAndPushHandler(new EdnPosHandler(this), _taghandler, _uri, _attributes);
		} else if ("numFmt".equals(localName)) {
			this.StartAndPushHandler(new NumFmtHandler(this), _taghandler, _uri, _attributes);
		} else if ("numStart".equals(localName)) {
			// numStart is read by the generic decimal handler and tagged "numStart", so the
			// appended CT_DecimalNumber keeps its element name.
			this.StartAndPushHandler(new DecimalNumberHandler(this, "numStart"), _taghandler, _uri, _attributes);
		} else if ("numRestart".equals(localName)) {
			this.StartAndPushHandler(new NumRestartHandler(this), _taghandler, _uri, _attributes);
		} else {
			// Any other child is passed to the parser and nothing is appended for it.
			_taghandler.StartUnknownTag();
		}
	}
	
	@Override
	public void addPos(CT_EdnPos pos) {
		endnotePr.appendMember(pos);
	}
	
	@Override
	public void addNumFmt(CT_NumFmt fmt) {
		endnotePr.appendMember(fmt);
	}
	
	@Override
	public void addDecimalNumber(CT_DecimalNumber number) {
		endnotePr.appendMember(number);
	}
	
	@Override
	public void addNumRestart(CT_NumRestart restart) {
		endnotePr.appendMember(restart);
	}
}
