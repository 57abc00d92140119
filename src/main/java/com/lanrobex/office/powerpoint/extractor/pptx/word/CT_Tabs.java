/*
 * Collects the tab stops of a tabs element: every tab child becomes a new CT_TabStop appended in
 * document order, and any other child throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.word;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Tabs extends ElementRecord
{

	public List<CT_TabStop> tab = new ArrayList<CT_TabStop>();

	/**
	 * The element carries no attributes that are read, so this method does nothing.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException
	{
			
	}
	@Override
	public ElementRecord getHandlerWithSetMember(String nodeName)
	{
		if ("tab".equals(nodeName))
		{
			CT_TabStop newTab = new CT_TabStop();
			tab.add(newTab);
			return newTab;
		}
		throw new RuntimeException("Element 'CT_Tabs' sholdn't have child element '" + nodeName + "'!");
			
	}
		
}
