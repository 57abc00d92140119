/*
 * Gathers the optional children of a manual layout element into typed fields: a target, four
 * CT_LayoutMode records, four CT_Double records and an extension list. getHandlerWithSetMember
 * creates and returns the record for a child name so its content is filled into it; no attributes
 * are read.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ManualLayout extends ElementRecord {
	public CT_LayoutTarget layoutTarget;
	public CT_LayoutMode xMode;
	public CT_LayoutMode yMode;
	public CT_LayoutMode wMode;
	public CT_LayoutMode hMode;
	public CT_Double x;
	public CT_Double y;
	public CT_Double w;
	public CT_Double h;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("layoutTarget".equals(name)) {
			layoutTarget = new CT_LayoutTarget();
			return layoutTarget;
		}
		// The four mode children share one type, so only the child name picks the field to fill; a
		// repeated name replaces the earlier record.
		if ("xMode".equals(name)) {
			xMode = new CT_LayoutMode();
			return xMode;
		}
		if ("yMode".equals(name)) {
			yMode = new CT_LayoutMode();
			return yMode;
		}
		if ("wMode".equals(name)) {
			wMode = new CT_LayoutMode();
			return wMode;
		}
		if ("hMode".equals(name)) {
			hMode = new CT_LayoutMode();
			return hMode;
		}
		if ("x".equals(name)) {
			x = new CT_Double();
			return x;
		}
		if ("y".equals(name)) {
			y = new CT_Double();
			return y;
		}
		if ("w".equals(name)) {
			w = new CT_Double();
			return w;
		}
		if ("h".equals(name)) {
			h = new CT_Double();
			return h;
		}
		if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any child name not matched above throws RuntimeException.
		throw new RuntimeException("Element 'CT_ManualLayout' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}
}
