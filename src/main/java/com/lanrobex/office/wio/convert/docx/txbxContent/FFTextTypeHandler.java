/*
 * Reads the val attribute of a type element into a CT_FFTextType and hands it to the parent
 * consumer at once, because the element has no children to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FFTextType;

import org.xml.sax.Attributes;

public class FFTextTypeHandler extends OOXMLFixedTagAttrOnlyHandler{
	
	private IFFTextTypeConsumer parentConsumer;
	private CT_FFTextType type;
	
	public FFTextTypeHandler(IFFTextTypeConsumer parentConsumer_){
		super("type");
		parentConsumer = parentConsumer_;
		type = new CT_FFTextType();
		type.setTagName("type");
	}
	
	public interface IFFTextTypeConsumer
	{
		void addTextType(CT_FFTextType value);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// The attribute name is the prefix of the namespace from GetNameSpaceByID(-1) joined to
		// "val". When the attribute is absent, type.val is left untouched and the object is still
		// delivered.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String val = attributes.getValue(namespacePrefix + "val");
		if(val != null){
			type.val = val;
		}
		
		parentConsumer.addTextType(type);
	}
}
