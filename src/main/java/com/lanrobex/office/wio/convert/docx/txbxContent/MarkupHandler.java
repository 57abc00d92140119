/*
 * Builds a CT_Markup for an attribute-only element whose tag name the caller chooses, so one class
 * serves several markup tags; StartParsingTag reads the prefixed id attribute and hands the object
 * to the consumer straight away.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Markup;

import org.xml.sax.Attributes;

public class MarkupHandler extends OOXMLFixedTagAttrOnlyHandler {
	private IMarkupConsumer parentConsumer;
	private CT_Markup markup;
	public MarkupHandler(IMarkupConsumer consumer, String tagName){
		super(tagName);
		parentConsumer = consumer;
		markup = new CT_Markup();
		markup.setTagName(tagName);
	}

    public interface IMarkupConsumer {
		public void addMarkup(CT_Markup markup);
	}

	@Override
	public void StartParsingTag(String localName, Attributes attributes, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(localName, attributes, parser);
		
		String ns = parser.GetNameSpaceByID(-1).getPrefix();
		String attrName = ns + "id";
		String valID = attributes.getValue(attrName);
		// A missing id leaves markup.id at its initial value, and the object is still passed on.
		if(valID != null)
			markup.id = valID;
		parentConsumer.addMarkup(markup);
	}
	
}
