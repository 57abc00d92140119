/*
 * Accepts six element names as children — blip, graphic, theme, themeManager, themeOverride and
 * presentation — and keeps each in its own field. getHandlerWithSetMember creates the matching
 * record and returns it. Fields whose element never arrives stay null, so a reader must check
 * which one was filled.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BaseStylesOverride;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Blip;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_EmptyElement;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_GraphicalObject;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_OfficeStyleSheet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class pml_presentation2  extends ElementRecord {
	public CT_OfficeStyleSheet theme;
	public CT_EmptyElement themeManager;
	public CT_BaseStylesOverride themeOverride;
	public CT_Presentation presentation;
	
	public CT_Blip blip;
	public CT_GraphicalObject graphic;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Names are tested in this order; since they all differ, the order does not affect which
		// branch matches. A repeated name replaces the earlier record.
		if ("blip".equals(localName))
		{
			blip = new CT_Blip();
			return blip;
		}
		else if ("graphic".equals(localName))
		{
			graphic = new CT_GraphicalObject();
			return graphic;
		}
		else if ("theme".equals(localName))
		{
			theme = new CT_OfficeStyleSheet();
			return theme;
		}
		else if ("themeManager".equals(localName))
		{
			themeManager = new CT_EmptyElement();
			return themeManager;
		}
		else if ("themeOverride".equals(localName))
		{
			themeOverride = new CT_BaseStylesOverride();
			return themeOverride;
		}
		else if ("presentation".equals(localName))
		{
			presentation = new CT_Presentation();
			return presentation;
		}
		else
		{
			// Any other name throws an unchecked RuntimeException that includes the name.
			throw new RuntimeException("Element 'pml_presentation2' sholdn't have child element '"+localName+"'!");
		}
	}

	/**
	 * No attributes are read.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {}

}
