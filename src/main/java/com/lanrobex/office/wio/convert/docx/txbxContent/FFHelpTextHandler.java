/*
 * Reads the type and val attributes of a "helpText" element into a CT_FFHelpText and passes it to
 * the consumer when the start tag is parsed. Both names are looked up with the parser's namespace
 * prefix for id -1 in front.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFHelpText;

import org.xml.sax.Attributes;

public class FFHelpTextHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_FFHelpText helpText;
	
	private IFFHelpTextConsumer parentConsumer;

	public FFHelpTextHandler(IFFHelpTextConsumer parentConsumer){
		super("helpText");
		
		this.parentConsumer = parentConsumer;
		
		helpText = new CT_FFHelpText();
		helpText.setTagName("helpText");
	}
	
	public interface IFFHelpTextConsumer{
		public void addHelpText(CT_FFHelpText helpText);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		String prefix = _taghandler.GetNameSpaceByID(-1).getPrefix();
		
		String helpText_type = 
				_attributes.getValue(prefix + "type");
		// Each attribute is optional and set on its own; with only val present, type keeps the
		// value CT_FFHelpText was created with.
		if (helpText_type != null){
			helpText.type = helpText_type;
		}
		
		String helpText_val = 
				_attributes.getValue(prefix + "val");
		if (helpText_val != null){
			helpText.val = helpText_val;
		}
		
		// Handed on even when neither attribute was found.
		parentConsumer.addHelpText(helpText);
	}
}
