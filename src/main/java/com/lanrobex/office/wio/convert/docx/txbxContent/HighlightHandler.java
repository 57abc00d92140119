/*
 * Reads a highlight element's val attribute into a CT_Highlight and hands it to the consumer at
 * the start tag, since the element carries no children.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Highlight;

import org.xml.sax.Attributes;

public class HighlightHandler extends OOXMLFixedTagAttrOnlyHandler {
	public static interface IHighlightConsumer {
		public void addHighlight(CT_Highlight csI);
	}
	
	private IHighlightConsumer parentConsumer;
	private CT_Highlight highlight;
	
	public HighlightHandler(IHighlightConsumer consumer) {
		super("highlight");
		parentConsumer = consumer;
		highlight = new CT_Highlight();
		highlight.setTagName("highlight");
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String strValVal = attrs.getValue(nsPrefix + "val");
		if(strValVal != null) {
			highlight.val = strValVal;
		}
		// Delivery happens here rather than at the end tag; when val is missing the consumer still
		// receives the object with val as the constructor left it.
		parentConsumer.addHighlight(highlight);
	}
}
