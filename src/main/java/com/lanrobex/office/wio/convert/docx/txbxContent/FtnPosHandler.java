/*
 * Copies the val attribute of a pos element into a CT_FtnPos and delivers it to the parent
 * consumer right away; FtnPropsHandler is the handler shown that creates it.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_FtnPos;

import org.xml.sax.Attributes;

public class FtnPosHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IFtnPosConsumer parentConsumer;
	private CT_FtnPos pos;
	
	public FtnPosHandler(IFtnPosConsumer parentConsumer_){
		super("pos");
		parentConsumer = parentConsumer_;
		pos = new CT_FtnPos();
		pos.setTagName("pos");
	}
	
	public interface IFtnPosConsumer
	{
		void addPos(CT_FtnPos value);
	}

	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// The name is prefixed using GetNameSpaceByID(-1). If the attribute is absent, pos.val is
		// left untouched but the object is still passed on.
		String namespacePrefix = parser.GetNameSpaceByID(-1).getPrefix();
		String val = attributes.getValue(namespacePrefix + "val");
		if(val != null){
			pos.val = val;
		}
		
		parentConsumer.addPos(pos);
	}
}
