/*
 * Handles a childless element whose tag name the caller supplies, producing a CT_Empty named after
 * that tag and handing it to the consumer at the start tag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Empty;

import org.xml.sax.Attributes;

public class EmptyHandler extends OOXMLFixedTagAttrOnlyHandler {

	private CT_Empty empty;
	
	private IEmptyConsumer parentConsumer;

	/**
	 * The same tag string sets both the element the base handler expects and the name stored on
	 * the CT_Empty, so one class can serve many different empty elements.
	 */
	public EmptyHandler(IEmptyConsumer parentConsumer,String _tag){
		super(_tag);
		this.parentConsumer = parentConsumer;
		
		empty = new CT_Empty();
		empty.setTagName(_tag);
	}
	
	public interface IEmptyConsumer
	{
		public void addEmpty(CT_Empty empty);
	}

	@Override
	public void StartParsingTag(String _uri, Attributes _attributes,
			OOXMLParser _taghandler) throws OOXMLException {

		super.StartParsingTag(_uri, _attributes, _taghandler);
		
		//单标签，直接扔给parent吧
		parentConsumer.addEmpty(empty);
	}
}
