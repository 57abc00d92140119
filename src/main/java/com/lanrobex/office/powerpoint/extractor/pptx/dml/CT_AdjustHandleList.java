/*
 * Gathers adjust handles. Each ahXY child appends a CT_XYAdjustHandle and each ahPolar child
 * appends a CT_PolarAdjustHandle, and the new entry is returned to the caller. The element has no
 * attributes of its own, and any other child name throws.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.dml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_AdjustHandleList extends ElementRecord {

	/**
	 * The two kinds go into separate lists, each in document order. As a result, the relative
	 * order of interleaved XY and polar handles is not kept.
	 */
	public List<CT_XYAdjustHandle> ahXY = new ArrayList<CT_XYAdjustHandle>();
	public List<CT_PolarAdjustHandle> ahPolar = new ArrayList<CT_PolarAdjustHandle>();

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#getHandlerWithSetMember(java.lang.String)
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("ahXY".equals(localName)) {
			CT_XYAdjustHandle entry = new CT_XYAdjustHandle();
			ahXY.add(entry);
			return entry;
		} else if ("ahPolar".equals(localName)) {
			CT_PolarAdjustHandle entry = new CT_PolarAdjustHandle();
			ahPolar.add(entry);
			return entry;
		}
		throw new RuntimeException("Element 'CT_AdjustHandleList' sholdn't have child element '" + localName + "'!");
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord#setAttributes(org.xml.sax.Attributes)
	 */
	@Override
	public void setAttributes(Attributes attributes) throws SAXException {

	}
}
