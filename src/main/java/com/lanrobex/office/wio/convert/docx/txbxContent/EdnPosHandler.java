/*
 * Builds a CT_EdnPos from a "pos" element's val attribute and gives it to the owning consumer as
 * soon as the start tag is parsed, because the element carries only attributes and has no children
 * to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_EdnPos;

import org.xml.sax.Attributes;

public class EdnPosHandler extends OOXMLFixedTagAttrOnlyHandler
{
	/**
	 * Created in the constructor with its tag name already set, then filled and handed on in
	 * StartParsingTag.
	 */
	private CT_EdnPos pos;

	private IEdnPosConsumer parentConsumer;
	
	public EdnPosHandler(IEdnPosConsumer parentConsumer){
		super("pos");
		this.parentConsumer = parentConsumer;
		pos = new CT_EdnPos();
		pos.setTagName("pos");
	}
	
	public interface IEdnPosConsumer
	{
		public void addPos(CT_EdnPos pos);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		// Attributes are looked up by qualified name, so "val" only matches when it is written
		// with the prefix the parser returns for namespace id -1.
		String prefix = _taghandler.GetNameSpaceByID(-1).getPrefix();
		
		String pos_val = _attributes.getValue(prefix + "val");
		// A missing val leaves the field as CT_EdnPos sets it, and the object is still handed on.
		if (pos_val != null){
			pos.val = pos_val;
		}
		
		parentConsumer.addPos(pos);
	}
}
