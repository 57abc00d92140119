/*
 * Builds the record tree for a picture element from its child tags. Each of nvPicPr, blipFill,
 * spPr, style and extLst creates a new record, stores it in the matching field and returns it, so
 * a repeated tag replaces the earlier one. AlternateContent instead appends an UnknowElementRecord
 * to a list, keeping every occurrence in order. Attributes are ignored, and an unrecognised tag
 * throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_BlipFillProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeStyle;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Picture extends ElementRecord {
	
	public CT_PictureNonVisual nvPicPr;			// [m] <element name="nvPicPr" type="CT_PictureNonVisual"> // <complexType name="CT_PictureNonVisual">
	public CT_BlipFillProperties blipFill;		// [m] <element name="blipFill" type="a:CT_BlipFillProperties"> // CT_BlipFillProperties
	public CT_ShapeProperties spPr;				// [m] <element name="spPr" type="a:CT_ShapeProperties"> // CT_ShapeProperties
	public CT_ShapeStyle style;					// [o] <element name="style" type="a:CT_ShapeStyle" minOccurs="0" maxOccurs="1" /> // CT_ShapeStyle
	public List<UnknowElementRecord> alternateContents = new ArrayList<UnknowElementRecord>(); // [o] <element ref="mc:AlternateContent" minOccurs="0" maxOccurs="unbounded" />
	public CT_ExtensionListModify extLst;		// [o] <element name="extLst" type="CT_ExtensionListModify" minOccurs="0" maxOccurs="1"> // presentation.xsd
	
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String tag) {
		if ("nvPicPr".equals(tag)) {
			return nvPicPr = new CT_PictureNonVisual();
		}
		if ("blipFill".equals(tag)) {
			return blipFill = new CT_BlipFillProperties();
		}
		if ("spPr".equals(tag)) {
			return spPr = new CT_ShapeProperties();
		}
		if ("style".equals(tag)) {
			return style = new CT_ShapeStyle();
		}
		if ("extLst".equals(tag)) {
			return extLst = new CT_ExtensionListModify();
		}
		// The match is against the bare name with no prefix, so a tag such as
		// "mc:AlternateContent" would not reach this branch and would throw below.
		if ("AlternateContent".equals(tag)) {
			UnknowElementRecord r;
			alternateContents.add(r = new UnknowElementRecord());
			return r;
		}
		// A child that never appears leaves its field null, even for nvPicPr, blipFill and spPr,
		// which the schema marks mandatory.
		throw new RuntimeException("Element 'CT_Picture' sholdn't have child element '" + tag + "'!");
	}

}
