/*
 * Holds the five optional child records of a default shape definition, and each one is built when
 * its child element is met. The element carries no attributes of its own, so setAttributes does
 * nothing.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DefaultShapeDefinition extends ElementRecord {

	public CT_ShapeProperties spPr;

	public CT_TextBodyProperties bodyPr;

	public CT_TextListStyle lstStyle;

	public CT_ShapeStyle style;

	public CT_OfficeArtExtensionList extLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * An absent child leaves its field null, and a repeated child overwrites the earlier record,
	 * so readers must null-check each field.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("spPr".equals(name)) {
			this.spPr = new CT_ShapeProperties();
			return this.spPr;
		}
		if ("bodyPr".equals(name)) {
			this.bodyPr = new CT_TextBodyProperties();
			return this.bodyPr;
		}
		if ("lstStyle".equals(name)) {
			this.lstStyle = new CT_TextListStyle();
			return this.lstStyle;
		}
		if ("style".equals(name)) {
			this.style = new CT_ShapeStyle();
			return this.style;
		}
		if ("extLst".equals(name)) {
			this.extLst = new CT_OfficeArtExtensionList();
			return this.extLst;
		}
		throw new RuntimeException("Element 'CT_DefaultShapeDefinition' sholdn't have child element '" + name + "'!");
	}

}
