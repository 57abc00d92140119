/*
 * Reads a trHeight element, which has no children, into a CT_Height and reports it to the consumer
 * as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Height;

import org.xml.sax.Attributes;

public class HeightHandler extends OOXMLFixedTagAttrOnlyHandler {
	public static interface IHeightConsumer {
		public void addTrHeight(CT_Height csI);
	}
	
	private IHeightConsumer parentConsumer;
	private CT_Height trHeight;
	
	public HeightHandler(IHeightConsumer consumer) {
		super("trHeight");
		parentConsumer = consumer;
		trHeight = new CT_Height();
		trHeight.setTagName("trHeight");
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attrs,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(tagName, attrs, parser);
		// Attributes are looked up by qualified name, the prefix of the namespace registered under
		// ID -1 joined to the local name; an absent attribute leaves its field as the constructor
		// left it.
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String strHeightVal = attrs.getValue(nsPrefix + "val");
		if(strHeightVal != null) {
			trHeight.val = strHeightVal;
		}
		String strHRuleVal = attrs.getValue(nsPrefix + "hRule");
		if(strHRuleVal != null) {
			trHeight.hRule = strHRuleVal;
		}
		parentConsumer.addTrHeight(trHeight);
	}
	
}
