/*
 * Turns an attr element into a CT_Attr holding its uri, name and val attributes, and passes it to
 * the parent consumer directly from StartParsingTag rather than at tag end.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Attr;

import org.xml.sax.Attributes;

public class AttrHandler extends OOXMLFixedTagAttrOnlyHandler {
	public static interface IAttrConsumer {
		void addAttr(CT_Attr attr);
	}
	
	private IAttrConsumer parentConsumer;
	private CT_Attr attr;
	
	public AttrHandler(IAttrConsumer parent){
		super("attr");
		this.parentConsumer = parent;
		attr = new CT_Attr();
		attr.setTagName("attr");
	}

	@Override
	public void StartParsingTag(String uri, Attributes attributes,
			OOXMLParser parser) throws OOXMLException {
		super.StartParsingTag(uri, attributes, parser);
		// Attribute keys are built by plain concatenation with the prefix of namespace -1. A
		// lookup matches only if that prefix already carries its separator: a prefix "w:" gives
		// the key "w:uri".
		String nsPrefix = parser.GetNameSpaceByID(-1).getPrefix();
		
		String uriv = attributes.getValue(nsPrefix + "uri");
		if(uriv!=null){
			attr.uri = uriv;
		}
		
		String name = attributes.getValue(nsPrefix + "name");
		if(name!=null){
			attr.name = name;
		}
		
		String val = attributes.getValue(nsPrefix + "val");
		if(val!=null){
			attr.val = val;
		}
		
		// The attr is delivered even when all three attributes are missing; missing values stay as
		// constructed. The strings are stored unparsed.
		parentConsumer.addAttr(attr);
	}

	
	
}
