/*
 * Records the child parts of a custom 2D geometry element, with one field per allowed child. The
 * parser asks getHandlerWithSetMember about each child name, and the matching field gets a fresh
 * record, which is returned for the caller to populate.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CustomGeometry2D extends ElementRecord {

	/**
	 * avLst and gdLst share the type CT_GeomGuideList, but the element name keeps them in separate
	 * fields.
	 */
	public CT_GeomGuideList avLst;

	public CT_GeomGuideList gdLst;

	public CT_AdjustHandleList ahLst;

	public CT_ConnectionSiteList cxnLst;

	public CT_GeomRect rect;

	public CT_Path2DList pathLst;

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}

	/**
	 * A repeated child replaces the earlier record, so the last occurrence wins, and any unknown
	 * name throws RuntimeException.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("avLst".equals(name)) {
			this.avLst = new CT_GeomGuideList();
			return this.avLst;
		}
		if ("gdLst".equals(name)) {
			this.gdLst = new CT_GeomGuideList();
			return this.gdLst;
		}
		if ("ahLst".equals(name)) {
			this.ahLst = new CT_AdjustHandleList();
			return this.ahLst;
		}
		if ("cxnLst".equals(name)) {
			this.cxnLst = new CT_ConnectionSiteList();
			return this.cxnLst;
		}
		if ("rect".equals(name)) {
			this.rect = new CT_GeomRect();
			return this.rect;
		}
		if ("pathLst".equals(name)) {
			this.pathLst = new CT_Path2DList();
			return this.pathLst;
		}
		throw new RuntimeException("Element 'CT_CustomGeometry2D' sholdn't have child element '" + name + "'!");
	}

}
