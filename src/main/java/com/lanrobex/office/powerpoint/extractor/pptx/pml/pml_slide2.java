/*
 * Accepts twelve element names as children: the shared blip, graphic, theme, themeManager and
 * themeOverride, plus the handout master, notes slide, notes master, OLE object, slide, slide
 * layout and slide master. getHandlerWithSetMember creates the record for the given name, stores
 * it in the matching field and returns it. Only the fields whose elements arrive are set; the rest
 * stay null, so a reader must test each one.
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

public class pml_slide2 extends ElementRecord {
	public CT_OfficeStyleSheet theme;
	public CT_EmptyElement themeManager;
	public CT_BaseStylesOverride themeOverride;
	/**
	 * Each of these slide-level fields is tied to one element name in the chain below: notes fills
	 * notes, sld fills sld, and so on.
	 */
	public CT_HandoutMaster handoutMaster;
	public CT_NotesSlide notes;
	public CT_NotesMaster notesMaster;
	public CT_OleObject oleObj;
	public CT_Slide sld;
	public CT_SlideLayout sldLayout;
	public CT_SlideMaster sldMaster;
	
	public CT_Blip blip;
	public CT_GraphicalObject graphic;

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each branch replaces the field with a new record, so if the same name occurs twice, only
		// the second record survives.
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
		else if ("handoutMaster".equals(localName))
		{
			handoutMaster = new CT_HandoutMaster();
			return handoutMaster;
		}
		else if ("notes".equals(localName))
		{
			notes = new CT_NotesSlide();
			return notes;
		}
		else if ("notesMaster".equals(localName))
		{
			notesMaster = new CT_NotesMaster();
			return notesMaster;
		}
		else if ("oleObj".equals(localName))
		{
			oleObj = new CT_OleObject();
			return oleObj;
		}
		else if ("sld".equals(localName))
		{
			sld = new CT_Slide();
			return sld;
		}
		else if ("sldLayout".equals(localName))
		{
			sldLayout = new CT_SlideLayout();
			return sldLayout;
		}
		else if ("sldMaster".equals(localName))
		{
			sldMaster = new CT_SlideMaster();
			return sldMaster;
		}
		else
		{
			// Any name not matched above throws a RuntimeException that includes the name.
			throw new RuntimeException("Element 'pml_slide2' sholdn't have child element '"+localName+"'!");
		}
	}

	/**
	 * No attributes are read.
	 */
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		
	}
}
