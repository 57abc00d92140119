/*
 * Root record of a styles part: it takes no attributes and collects its children as SAX parsing
 * reaches them. It keeps one docDefaults and one latentStyles record, and appends every style
 * element in document order. Any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Styles extends ElementRecord
{

	public CT_DocDefaults docDefaults;
	public CT_LatentStyles latentStyles;
	public List<CT_Style> style = new ArrayList<CT_Style>();

	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("docDefaults".equals(nodeName))
		{
			this.docDefaults = new CT_DocDefaults();
			return this.docDefaults;
		}
		else	if ("latentStyles".equals(nodeName))
		{
			this.latentStyles = new CT_LatentStyles();
			return this.latentStyles;
		}
		else	if ("style".equals(nodeName))
		{
			CT_Style newStyle = new CT_Style();
			// Styles keep document order, and nothing here indexes them by styleId.
			style.add(newStyle);
			return newStyle;
		}
		throw new RuntimeException("Element 'CT_Styles' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
