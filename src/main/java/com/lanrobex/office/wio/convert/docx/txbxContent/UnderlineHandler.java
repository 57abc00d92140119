/*
 * Reads the attributes of a u element into a CT_Underline and reports it to the parent as soon as
 * the start tag is parsed, since there are no children to wait for.
 */
package com.lanrobex.office.wio.convert.docx.txbxContent;

import com.lanrobex.office.OOXML.OOXMLException;
import com.lanrobex.office.OOXML.OOXMLFixedTagAttrOnlyHandler;
import com.lanrobex.office.OOXML.OOXMLParser;
import com.lanrobex.office.opc.wml.CT_Underline;

import org.xml.sax.Attributes;

public class UnderlineHandler extends OOXMLFixedTagAttrOnlyHandler
{


	private IUnderlineConsumer parentConsumer;
	private CT_Underline underline;


	public interface IUnderlineConsumer
	{
		void addUnderline(CT_Underline val);
	}
	
	public UnderlineHandler(IUnderlineConsumer parentConsumer)
	{
		super("u");
		this.parentConsumer = parentConsumer;
		underline = new CT_Underline();
		underline.setTagName("u");
	}
	
	public void StartParsingTag(String tagName, Attributes attributes, OOXMLParser parser) throws OOXMLException
	{
		super.StartParsingTag(tagName, attributes, parser);
		
		// Attribute names are built as the prefix of namespace ID -1 followed by the local name,
		// so only attributes carrying that exact prefix are found.
		String NS = parser.GetNameSpaceByID(-1).getPrefix();

		String strVal;
		
		strVal = attributes.getValue(NS+"val");
		// An absent attribute leaves its field at whatever CT_Underline starts with; values are
		// stored as strings without validation.
		if(strVal != null)
		{
			underline.val = strVal;
		}
		strVal = attributes.getValue(NS+"color");
		if(strVal != null)
		{
			underline.color = strVal;
		}
		strVal = attributes.getValue(NS+"themeColor");
		if(strVal != null)
		{
			underline.themeColor = strVal;
		}
		strVal = attributes.getValue(NS+"themeTint");
		if(strVal != null)
		{
			underline.themeTint = strVal;
		}
		strVal = attributes.getValue(NS+"themeShade");
		if(strVal != null)
		{
			underline.themeShade = strVal;
		}
		
		// Reported at the start tag rather than at tag end, so the parent receives the object
		// before the element closes.
		parentConsumer.addUnderline(underline);
	}
	
}
