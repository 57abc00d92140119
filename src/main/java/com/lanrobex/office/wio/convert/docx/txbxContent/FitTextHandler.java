/*
 * Copies the val and id attributes of a fitText element into a CT_FitText as raw strings. It
 * passes the object to the parent consumer while the start tag is handled.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FitText;

import org.xml.sax.Attributes;

public class FitTextHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	private IFitTextConsumer parentConsumer;
	private CT_FitText fitText;
	
	public FitTextHandler(IFitTextConsumer parentConsumer_){
		super("fitText");
		parentConsumer = parentConsumer_;
		fitText = new CT_FitText();
		fitText.setTagName("fitText");
	}
	
	public interface IFitTextConsumer
	{
		void addFitText(CT_FitText value);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Each lookup joins the prefix from GetNameSpaceByID(-1) to the bare attribute name.
		// Either attribute may be missing on its own, which leaves that field untouched, and the
		// object is delivered either way.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String val = attributes.getValue(namespacePrefix + "val");
		if(val != null){
			fitText.val = val;
		}
		String id = attributes.getValue(namespacePrefix + "id");
		if(id != null){
			fitText.id = id;
		}
		
		parentConsumer.addFitText(fitText);
	}
}
