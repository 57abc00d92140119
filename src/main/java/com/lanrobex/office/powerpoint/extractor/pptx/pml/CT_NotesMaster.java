/*
 * Builds a notes master record from its child elements: common slide data, a color mapping,
 * header/footer flags, a text list style and an extension list. Each child is created when its
 * element name is seen, stored in its field and returned for filling.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextListStyle;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_NotesMaster extends ElementRecord {

	public CT_CommonSlideData cSld;
	public CT_ColorMapping clrMap;
	public CT_HeaderFooter hf;
	public CT_TextListStyle notesStyle;
	public CT_ExtensionListModify extLst;

	/**
	 * The element's attributes are ignored, and all content comes through the child handlers.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
		
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// A child that never appears leaves its field null, so code reading this record must check
		// each field.
		if("cSld".equals(name))
		{
			cSld = new CT_CommonSlideData();
			return cSld;
		}
		else if("clrMap".equals(name))
		{
			clrMap = new CT_ColorMapping();
			return clrMap;
		}
		else if("hf".equals(name))
		{
			hf = new CT_HeaderFooter();
			return hf;
		}
		else if("notesStyle".equals(name))
		{
			notesStyle = new CT_TextListStyle();
			return notesStyle;
		}
		else if("extLst".equals(name))
		{
			extLst = new CT_ExtensionListModify();
			return extLst;			
		}
		else
			throw new RuntimeException("Element 'CT_NotesMaster' sholdn't have child element '"+ name +"'!");
	}

}
