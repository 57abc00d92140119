/*
 * Holds the settings of a slide view: three snapping and guide flags from attributes, and optional
 * child records for the common view properties and the guide list.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_CommonSlideViewProperties extends ElementRecord {

	public CT_CommonViewProperties cViewPr;
	/**
	 * snapToGrid defaults to true, unlike the other two flags, so only an explicit value other
	 * than "true" or "1" (for example "0") turns it off.
	 */
	public boolean snapToGrid = true;
	public boolean snapToObjects = false;
	public boolean showGuides = false;
	public CT_GuideList guideLst;

	@Override
	public void setAttributes(Attributes attrs) throws SAXException {
		// Each flag is true for "true" in any case or for "1". Absent attributes keep the defaults
		// above.
		String value = attrs.getValue("snapToGrid");
		if (value != null) {
			snapToGrid = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attrs.getValue("snapToObjects");
		if (value != null) {
			snapToObjects = Boolean.parseBoolean(value) || "1".equals(value);
		}
		value = attrs.getValue("showGuides");
		if (value != null) {
			showGuides = Boolean.parseBoolean(value) || "1".equals(value);
		}
	}

	@Override
	public ElementRecord getHandlerWithSetMember(String localName) {
		if ("cViewPr".equals(localName)) {
			cViewPr = new CT_CommonViewProperties();
			return cViewPr;
		} else if ("guideLst".equals(localName)) {
			guideLst = new CT_GuideList();
			return guideLst;
		} else {
			throw new RuntimeException(
					"Element 'CT_CommonSlideViewProperties' sholdn't have child element '"
							+ localName + "'!");
		}
	}

}
