/*
 * Turns any caller-named element whose only data is a val attribute into a
 * CT_UnsignedDecimalNumber, and passes it to the parent during StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_UnsignedDecimalNumber;

import org.xml.sax.Attributes;

public class UnsignedDecimalNumberHandler extends OOXMLFixedTagAttrOnlyHandler
{

	private IUnsignedDecimalNumberConsumer parentConsumer;
	private CT_UnsignedDecimalNumber unsignedDecimalNumber;
	
	public interface IUnsignedDecimalNumberConsumer
	{
		void addUnsignedDecimalNumber(CT_UnsignedDecimalNumber unsignedDecimalNumber);
	}
	
	public UnsignedDecimalNumberHandler(IUnsignedDecimalNumberConsumer parentConsumer, String tagName)
	{
		// The same caller-supplied name goes to the base handler and to the stored tag name, so
		// one class serves many elements.
		super(tagName);
		this.parentConsumer = parentConsumer;
		unsignedDecimalNumber = new CT_UnsignedDecimalNumber();
		unsignedDecimalNumber.setTagName(tagName);
	}
	
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		String NS = parser.GetNameSpaceByID(-1).getPrefix();
		{
			String strVal = attributes.getValue(NS+"val");
			if(strVal != null)
			{
				// Kept as the raw string; nothing here checks that it is a number or that it is
				// unsigned.
				unsignedDecimalNumber.val = strVal;
			}
		}
		// Called even when val is missing, so the parent gets an object in every case.
		parentConsumer.addUnsignedDecimalNumber(unsignedDecimalNumber);
	}
	
}
