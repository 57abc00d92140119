/*
 * Copies the type and val attributes of a "statusText" element into a CT_FFStatusText and hands it
 * to the consumer as soon as the start tag is parsed, because the element carries no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFStatusText;

import org.xml.sax.Attributes;

public class FFStatusTextHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_FFStatusText statusText;
	
	private IFFStatusTextConsumer parentConsumer;

	public FFStatusTextHandler(IFFStatusTextConsumer parentConsumer){
		super("statusText");
		
		this.parentConsumer = parentConsumer;
		
		statusText = new CT_FFStatusText();
		statusText.setTagName("statusText");
	}
	
	public interface IFFStatusTextConsumer{
		public void addStatusText(CT_FFStatusText statusText);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		// Both attribute names are built from this prefix, so an attribute written under a
		// different prefix is not found and its field stays unset.
		String prefix = _taghandler.GetNameSpaceByID(-1).getPrefix();
		
		String statusText_type = 
				_attributes.getValue(prefix + "type");
		if (statusText_type != null){
			statusText.type = statusText_type;
		}
		
		String statusText_val = 
				_attributes.getValue(prefix + "val");
		if (statusText_val != null){
			statusText.val = statusText_val;
		}
		
		// Passed on whether or not either attribute was present.
		parentConsumer.addStatusText(statusText);
	}
}
