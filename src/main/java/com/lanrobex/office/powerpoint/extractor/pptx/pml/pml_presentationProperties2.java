/*
 * Accepts the same five theme, picture and graphic names as its siblings, plus presentationPr for
 * presentation properties, and stores each in its own field. getHandlerWithSetMember creates and
 * returns the record for the name it is given. Fields whose element never occurs remain null.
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

public class pml_presentationProperties2 extends ElementRecord {
	public CT_OfficeStyleSheet theme;
	public CT_EmptyElement themeManager;
	public CT_BaseStylesOverride themeOverride;
	public CT_PresentationProperties presentationPr;
	
	public CT_Blip blip;
	public CT_GraphicalObject graphic;
	
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("blip".equals(localName))
		{
			// Each branch builds a fresh record, so a second element with the same name discards
			// whatever the first one collected.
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
		else if ("presentationPr".equals(localName))
		{
			presentationPr = new CT_PresentationProperties();
			return presentationPr;
		}
		else
		{
			// Names outside the six handled above throw a RuntimeException that includes the
			// rejected name.
			throw new RuntimeException("Element 'pml_presentationProperties2' sholdn't have child element '"+localName+"'!");
		}
	}

	/**
	 * Attributes are ignored.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {}
}
