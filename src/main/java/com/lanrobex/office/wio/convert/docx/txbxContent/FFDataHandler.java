/*
 * Assembles the "ffData" element of a form field into one CT_FFData. handleStartElement maps each
 * child's local name to a handler and passes a tag string wherever one handler class serves
 * several elements: label, tabIndex, enabled/calcOnExit and entryMacro/exitMacro. The checkBox and
 * ddList handlers collect their own children before reporting back. Every callback appends to
 * ffData in the order the children report, and the finished object is given to the parent in
 * OnTagEnd. Children not in the list go to the parser's unknown-tag handling.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FFCheckBox;
import com.lanrobex.office.opc.wml.CT_FFDDList;
import com.lanrobex.office.opc.wml.CT_FFData;
import com.lanrobex.office.opc.wml.CT_FFHelpText;
import com.lanrobex.office.opc.wml.CT_FFName;
import com.lanrobex.office.opc.wml.CT_FFStatusText;
import com.lanrobex.office.opc.wml.CT_FFTextInput;
import com.lanrobex.office.opc.wml.CT_MacroName;
import com.lanrobex.office.opc.wml.CT_OnOff;
import com.lanrobex.office.opc.wml.CT_UnsignedDecimalNumber;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFDataHandler extends OOXMLFixedTagWithChildrenHandler 
	implements FFNameHandler.IFFNameConsumer,
	DecimalNumberHandler.IDecimalNumberConsumer,
	UnsignedDecimalNumberHandler.IUnsignedDecimalNumberConsumer,
	OnOffHandler.IOnOffConsumer,
	MacroNameHandler.IMacroNameConsumer,
	FFHelpTextHandler.IFFHelpTextConsumer,
	FFStatusTextHandler.IFFStatusTextConsumer,
	FFCheckBoxHandler.IFFCheckBoxConsumer,
	FFDDListHandler.IFFDDListConsumer,
	FFTextInputHandler.IFFTextInputConsumer{

	/**
	 * Container for every form-field child; it is complete only after OnTagEnd, which is when the
	 * parent receives it.
	 */
	private CT_FFData ffData;
	
	private IFFDataConsumer parentConsumer;

	public FFDataHandler(IFFDataConsumer parentConsumer)
	{
		super("ffData");

		this.parentConsumer = parentConsumer;

		ffData = new CT_FFData();
		ffData.setTagName("ffData");
	}
	
	public interface IFFDataConsumer{
		
		public void addFFData(CT_FFData ffData);
	}

	@Override
	protected void OnTagEnd(OOXMLParser _taghandler) throws OOXMLException 
	{
		// Base end-tag processing runs first, then the object is handed to the parent.
		super.OnTagEnd(_taghandler);

		parentConsumer.addFFData(ffData);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {
		// No attributes of ffData itself are read; only its children fill the object.
		super.StartParsingTag(_uri, _attributes, _taghandler);
	}

	@Override
	public void handleStartElement(OOXMLParser _taghandler, String _uri,
			Attributes _attributes) throws SAXException {
		
		String localName = this.StripTagName(_uri, _taghandler);
		// Each branch creates a new handler with this instance as its consumer and starts it on
		// the current element, and its result comes back through one of the add methods below.
		if ("name".equals(localName)) {
			this.StartAndPushHandler(new FFNameHandler(this), _taghandler, _uri,
					_attributes);
		}else if("label".equals(localName)){
			// label is parsed as a signed decimal and tabIndex as an unsigned one, so they use
			// different handlers and arrive through different callbacks.
			this.StartAndPushHandler(new DecimalNumberHandler(this,"label"), 
					_taghandler, _uri, _attributes);
		}else if("tabIndex".equals(localName)){
			this.StartAndPushHandler(new UnsignedDecimalNumberHandler(this, "tabIndex"), 
					_taghandler, _uri, _attributes);
		}else if("enabled".equals(localName)){
			// enabled and calcOnExit both land in addOnOff; only the tag given here separates
			// them.
			this.StartAndPushHandler(new OnOffHandler(this,"enabled"), _taghandler, 
					_uri, _attributes);
		}else if("calcOnExit".equals(localName)){
			this.StartAndPushHandler(new OnOffHandler(this, "calcOnExit"), _taghandler, 
					_uri, _attributes);
		}else if("entryMacro".equals(localName)){
			// entryMacro and exitMacro likewise share addMacroName and differ only by this tag.
			this.StartAndPushHandler(new MacroNameHandler(this, "entryMacro"), _taghandler, 
					_uri, _attributes);
		}else if("exitMacro".equals(localName)){
			this.StartAndPushHandler(new MacroNameHandler(this, "exitMacro"), _taghandler, 
					_uri, _attributes);
		}else if("helpText".equals(localName)){
			this.StartAndPushHandler(new FFHelpTextHandler(this), _taghandler, 
					_uri, _attributes);
		}else if("statusText".equals(localName)){
			this.StartAndPushHandler(new FFStatusTextHandler(this), _taghandler, 
					_uri, _attributes);
		}else if("checkBox".equals(localName)){
			// checkBox and ddList have children of their own, so their handlers report only at
			// their closing tags, after any earlier attribute-only siblings have already been
			// appended.
			this.StartAndPushHandler(new FFCheckBoxHandler(this), _taghandler, 
					_uri, _attributes);
		}else if("ddList".equals(localName)){
			this.StartAndPushHandler(new FFDDListHandler(this), _taghandler, 
					_uri, _attributes);
		}else if("textInput".equals(localName)){
			this.StartAndPushHandler(new FFTextInputHandler(this), _taghandler, 
					_uri, _attributes);
		}else {
			// Any other child is passed to the parser and adds nothing to ffData.
			_taghandler.StartUnknownTag();
		}
	}
	
	@Override
	public void addFFName(CT_FFName name) {
		ffData.appendMember(name);
	}
	
	/**
	 * By the routing above, only label arrives here.
	 */
	@Override
	public void addDecimalNumber(CT_DecimalNumber number) {
		ffData.appendMember(number);
	}
	@Override
	public void addUnsignedDecimalNumber(CT_UnsignedDecimalNumber number) {
		ffData.appendMember(number);
	}
	
	/**
	 * Receives both enabled and calcOnExit.
	 */
	@Override
	public void addOnOff(CT_OnOff off) {
		ffData.appendMember(off);
	}
	
	@Override
	public void addMacroName(CT_MacroName name) {
		ffData.appendMember(name);
	}
	
	@Override
	public void addHelpText(CT_FFHelpText text) {
		ffData.appendMember(text);
	}
	
	@Override
	public void addStatusText(CT_FFStatusText text) {
		ffData.appendMember(text);
	}
	
	@Override
	public void addCheckBox(CT_FFCheckBox box) {
		ffData.appendMember(box);
	}
	
	@Override
	public void addDDList(CT_FFDDList list) {
		ffData.appendMember(list);
	}
	
	@Override
	public void addTextInput(CT_FFTextInput input) {
		ffData.appendMember(input);
	}
}
