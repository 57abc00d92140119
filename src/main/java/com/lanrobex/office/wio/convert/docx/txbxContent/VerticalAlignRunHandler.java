/*
 * Captures the val attribute of a vertAlign element in a CT_VerticalAlignRun and passes it to the
 * parent as soon as the start tag is parsed.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_VerticalAlignRun;

import org.xml.sax.Attributes;

public class VerticalAlignRunHandler extends OOXMLFixedTagAttrOnlyHandler
{


	private IVerticalAlignRunConsumer parentConsumer;
	private CT_VerticalAlignRun vertAlign;
	
	public interface IVerticalAlignRunConsumer
	{
		/**
		 * The callback is named addVerticalAlign rather than after the type it carries.
		 */
		void addVerticalAlign(CT_VerticalAlignRun val);
	}
	
	public VerticalAlignRunHandler(IVerticalAlignRunConsumer parentConsumer)
	{
		super("vertAlign");
		this.parentConsumer = parentConsumer;
		vertAlign = new CT_VerticalAlignRun();
		vertAlign.setTagName("vertAlign");
	}
	
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		String NS = parser.GetNameSpaceByID(-1).getPrefix();

		String strVal;
		
		// Uses the prefixed lookup under namespace ID -1, as the other attribute-only handlers
		// here do; a missing val still yields a reported object.
		strVal = attributes.getValue(NS+"val");
		if(strVal != null)
		{
			vertAlign.val = strVal;
		}
		
		parentConsumer.addVerticalAlign(vertAlign);
	}
	
}
