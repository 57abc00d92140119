/*
 * Represents a blend effect as a mandatory blend mode string and an optional effect container
 * child, which is created when the cont element is reported.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_BlendEffect extends ElementRecord {

	public String blend; //mandatory
	public CT_EffectContainer cont; //(Effect Container) 
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		// The mode is kept as the raw attribute text; it is not checked against known blend modes
		// here.
		blend = new String(attributes.getValue("blend"));
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("cont".equals(name))
		{
			cont = new CT_EffectContainer();
			return cont;
		}
		throw new RuntimeException("Element 'CT_BlendEffect' " +
				"sholdn't have child element '"+name+"'!");
	}

}
