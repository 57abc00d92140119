/*
 * Builds a CT_FFTextInput from a textInput element by sending its child elements to small handlers
 * and collecting what they report. handleStartElement picks a handler from the stripped tag name
 * and pushes it on the parser. Each child handler calls back through one of the three consumer
 * interfaces this class implements, and every callback appends to the same textInput object.
 * OnTagEnd passes the object to the parent consumer only when the element ends, so the parent
 * receives it with all recognized children already appended.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagWithChildrenHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_DecimalNumber;
import com.lanrobex.office.opc.wml.CT_FFTextInput;
import com.lanrobex.office.opc.wml.CT_FFTextType;
import com.lanrobex.office.opc.wml.CT_String;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FFTextInputHandler extends OOXMLFixedTagWithChildrenHandler implements FFTextTypeHandler.IFFTextTypeConsumer, StringHandler.IStringConsumer, DecimalNumberHandler.IDecimalNumberConsumer{	
	
	/**
	 * Called exactly once, from OnTagEnd, with the finished object.
	 */
	private IFFTextInputConsumer parentConsumer;
	private CT_FFTextInput textInput;
	
	public FFTextInputHandler(IFFTextInputConsumer parentConsumer_){
		super("textInput");
		parentConsumer = parentConsumer_;
		textInput = new CT_FFTextInput();
		textInput.setTagName("textInput");
	}	
	
	public interface IFFTextInputConsumer
	{
		void addTextInput(CT_FFTextInput textInput);
	}
	
	/**
	 * super.OnTagEnd runs before the parent consumer gets the object.
	 */
	protected void OnTagEnd(OOXMLParser parser) throws OOXMLException	{
		super.OnTagEnd(parser);
		parentConsumer.addTextInput(textInput);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
	}

	@Override
	public void handleStartElement(OOXMLParser parser, String tag,
			Attributes attributes) throws SAXException {
		String strippedTag = StripTagName(tag, parser);
		boolean processed = true;
				
		// "default2" and "format" both use StringHandler and both arrive through addString; only
		// the tag name given to each StringHandler constructor differs. Any other child goes to
		// parser.StartUnknownTag.
		if("type".equals(strippedTag)){
			StartAndPushHandler(new FFTextTypeHandler(this), parser, tag, attributes);
		}
		else if("default2".equals(strippedTag)){
			StartAndPushHandler(new StringHandler(this, "default2"), parser, tag, attributes);
		}
		else if("maxLength".equals(strippedTag)){
			StartAndPushHandler(new DecimalNumberHandler(this, "maxLength"), parser, tag, attributes);
		}
		else if("format".equals(strippedTag)){
			StartAndPushHandler(new StringHandler(this, "format"), parser, tag, attributes);
		}
		else{
			processed = false;
		}
		
		if (!processed)
			parser.StartUnknownTag();
	}

	@Override
	public void addTextType(CT_FFTextType value) {
		// All three callbacks append to the one textInput, so its members follow the order in
		// which the child handlers report them.
		textInput.appendMember(value);
	}

	@Override
	public void addString(CT_String value) {
		textInput.appendMember(value);
	}

	@Override
	public void addDecimalNumber(CT_DecimalNumber value) {
		textInput.appendMember(value);
	}
}
