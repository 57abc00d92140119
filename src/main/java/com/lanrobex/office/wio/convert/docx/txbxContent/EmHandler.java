/*
 * Turns an "em" element into a CT_Em that carries its val attribute, and gives it to the consumer
 * at the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Em;

import org.xml.sax.Attributes;

public class EmHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_Em em;
	
	private IEmConsumer parentConsumer;

	public EmHandler(IEmConsumer parentConsumer){
		super("em");
		this.parentConsumer = parentConsumer;
		em = new CT_Em();
		em.setTagName("em");
	}
	
	public interface IEmConsumer
	{
		public void addEm(CT_Em em);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		String prefix = _taghandler.GetNameSpaceByID(-1).getPrefix();
		
		// Looked up with the namespace prefix in front; a null result keeps the val that CT_Em was
		// created with.
		String em_val = _attributes.getValue(prefix + "val");
		if (em_val != null){
			em.val = em_val;
		}
		
		// Called even when val is absent, so the parent always receives an object.
		parentConsumer.addEm(em);
	}
}
