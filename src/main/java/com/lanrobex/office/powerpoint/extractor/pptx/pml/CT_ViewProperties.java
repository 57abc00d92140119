/*
 * Stores a presentation's view settings: two attributes with defaults and up to eight child
 * property records. setAttributes replaces a default only when its attribute is present.
 * getHandlerWithSetMember creates the record for a recognized child name, stores it in the
 * matching field and returns it. Children that never occur leave their fields null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_PositiveSize2D;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ViewProperties extends ElementRecord {

	/**
	 * These defaults hold while the attribute is missing: lastView stays sldView and showComments
	 * stays true.
	 */
	public String lastView = "sldView";
	public boolean showComments = true;
	public CT_NormalViewProperties normalViewPr;
	public CT_SlideViewProperties slideViewPr;
	public CT_OutlineViewProperties outlineViewPr;
	public CT_NotesTextViewProperties notesTextViewPr;
	public CT_SlideSorterViewProperties sorterViewPr;
	public CT_NotesViewProperties notesViewPr;
	public CT_PositiveSize2D gridSpacing;
	public CT_ExtensionList extLst;
	
	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		String str = attrs.getValue("lastView");
		if (str != null)
		{
			// The value is stored as given and is not checked against any set of view names.
			lastView = new String(str);
		}
		str = attrs.getValue("showComments");
		if (str != null)
		{
			// Any present value other than 1 or a case-insensitive true turns the default true
			// into false; for example, showComments=0 gives false.
			showComments = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		// Each child name maps to one field. A second child of the same name replaces the first
		// record, and an unknown name throws a RuntimeException that includes the name.
		if ("normalViewPr".equals(localName))
		{
			normalViewPr = new CT_NormalViewProperties();
			return normalViewPr;
		}
		else if ("slideViewPr".equals(localName))
		{
			slideViewPr = new CT_SlideViewProperties();
			return slideViewPr;
		}
		else if ("outlineViewPr".equals(localName))
		{
			outlineViewPr = new CT_OutlineViewProperties();
			return outlineViewPr;
		}
		else if ("notesTextViewPr".equals(localName))
		{
			notesTextViewPr = new CT_NotesTextViewProperties();
			return notesTextViewPr;
		}
		else if ("sorterViewPr".equals(localName))
		{
			sorterViewPr = new CT_SlideSorterViewProperties();
			return sorterViewPr;
		}
		else if ("notesViewPr".equals(localName))
		{
			notesViewPr = new CT_NotesViewProperties();
			return notesViewPr;
		}
		else if ("gridSpacing".equals(localName))
		{
			gridSpacing = new CT_PositiveSize2D();
			return gridSpacing;
		}
		else if ("extLst".equals(localName))
		{
			extLst = new CT_ExtensionList();
			return extLst;
		}
		else
		{
			throw new RuntimeException("Element 'CT_ViewProperties' sholdn't have child element '"+localName+"'!");
		}
	}
}
