/*
 * Handles a vAlign element: stores its val attribute in a CT_VerticalJc and reports it to the
 * parent during StartParsingTag.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_VerticalJc;

import org.xml.sax.Attributes;

public class VerticalJcHandler extends OOXMLFixedTagAttrOnlyHandler
{


	private IVerticalJcConsumer parentConsumer;
	private CT_VerticalJc vAlign;
	
	public interface IVerticalJcConsumer
	{
		void addVerticalJc(CT_VerticalJc val);
	}
	
	public VerticalJcHandler(IVerticalJcConsumer parentConsumer)
	{
		// The element matched is vAlign, while the model type is CT_VerticalJc.
		super("vAlign");
		this.parentConsumer = parentConsumer;
		vAlign = new CT_VerticalJc();
		vAlign.setTagName("vAlign");
	}

	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		String NS = parser.GetNameSpaceByID(-1).getPrefix();

		String strVal;
		
		strVal = attributes.getValue(NS+"val");
		// Only a present val is copied, and the string is not checked against any set of allowed
		// values.
		if(strVal != null)
		{
			vAlign.val = strVal;
		}
		
		parentConsumer.addVerticalJc(vAlign);
	}

}
