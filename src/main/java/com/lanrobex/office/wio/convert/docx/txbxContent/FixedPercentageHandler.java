/*
 * Reads the val attribute of an element, whose tag name the caller chooses, into a
 * CT_FixedPercentage. It hands that object to the parent consumer during StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.dml.CT_FixedPercentage;

import org.xml.sax.Attributes;

public class FixedPercentageHandler extends OOXMLFixedTagAttrOnlyHandler{

	private IFixedPercentageConsumer parentConsumer;
	private CT_FixedPercentage fixedPercentage;
	
	/**
	 * The caller's tag name goes both to the superclass and to the object, so the class can be
	 * reused for differently named elements.
	 */
	public FixedPercentageHandler(IFixedPercentageConsumer parentConsumer_, String tagName){
		super(-1000, tagName);
		parentConsumer = parentConsumer_;
		fixedPercentage = new CT_FixedPercentage();
		fixedPercentage.setTagName(tagName);
	}
	
	public interface IFixedPercentageConsumer
	{
		void addFixedPercentage(CT_FixedPercentage value);
	}
	
	@Override
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser)
			throws OOXMLException {
		super.StartParsingTag(tagName, attributes, parser);
		
		// Unlike the prefixed lookups in the wml handlers here, "val" is looked up without a
		// namespace prefix. A missing value leaves the field untouched.
		String val = attributes.getValue("val");
		if(val != null){
			fixedPercentage.val = val;
		}
	
		parentConsumer.addFixedPercentage(fixedPercentage);
	}
}
