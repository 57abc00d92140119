/*
 * Turns the first and other attributes of a paperSrc element into BigInteger fields of a new
 * CT_PaperSource and hands the object to the consumer from StartParsingTag. The handler reads only
 * attributes, so nothing is delivered later.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_PaperSource;

import java.math.BigInteger;

import org.xml.sax.Attributes;

public class PaperSourceHandler extends OOXMLFixedTagAttrOnlyHandler{

	public interface IPaperSourceConsumer {
		void addPaperSource(CT_PaperSource paperSrc);
	}

	private IPaperSourceConsumer parentConsumer;

	//the object to be filled
	private CT_PaperSource paperSrc;

	public PaperSourceHandler(IPaperSourceConsumer consumer) 
	{ 
		super("paperSrc");
		this.parentConsumer = consumer;

		paperSrc = new CT_PaperSource();    
		paperSrc.setTagName("paperSrc");
	}

	@Override
	public void StartParsingTag(String tagName, Attributes atts, OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, atts, parser);

		// This prefix is prepended to "first" and "other" for the lookups; a missing attribute
		// leaves its field as it was.
		String uri = parser.GetNameSpaceByID(-1).getPrefix();

		// Parsed as a long and wrapped in a BigInteger, so "7" becomes 7. Text that Long.parseLong
		// rejects throws NumberFormatException, and the consumer is then not called.
		String v = atts.getValue(uri + "first");
		if(v != null) {
			paperSrc.first = BigInteger.valueOf(Long.parseLong(v));
		}

		v = atts.getValue(uri + "other");
		if(v != null) {
			paperSrc.other = BigInteger.valueOf(Long.parseLong(v));
		}

		// Reached only when every present attribute parsed as a number.
		parentConsumer.addPaperSource(paperSrc);
	}
}
