/*
 * Collects the show-properties element: four boolean attributes with their own defaults, and up to
 * eight child records. Each child record is created only when its element name arrives.
 * setAttributes parses the flags. getHandlerWithSetMember builds the child record, stores it in
 * its field and returns it to the caller. present and sldAll are both CT_Empty, so only the field
 * that is non-null shows which element was seen.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_Color;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_ShowProperties extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String loopAttr = attributes.getValue("loop");
		// A flag is true for "true" in any letter case or for "1". Any other present value, such
		// as "0", sets it false. An absent attribute keeps the field's default.
		if (loopAttr != null) 
			loop = Boolean.parseBoolean(loopAttr) || "1".equals(loopAttr);
		String showNarrationAttr = attributes.getValue("showNarration");
		if (showNarrationAttr != null) 
			showNarration = Boolean.parseBoolean(showNarrationAttr) || "1".equals(showNarrationAttr);
		String showAnimationAttr = attributes.getValue("showAnimation");
		if (showAnimationAttr != null) 
			showAnimation = Boolean.parseBoolean(showAnimationAttr) || "1".equals(showAnimationAttr);
		String useTimingsAttr = attributes.getValue("useTimings");
		if (useTimingsAttr != null) 
			useTimings = Boolean.parseBoolean(useTimingsAttr) || "1".equals(useTimingsAttr);
	}

	public CT_Empty present;
	public CT_ShowInfoBrowse browse;
	public CT_ShowInfoKiosk kiosk;
	public CT_Empty sldAll;
	public CT_IndexRange sldRg;
	public CT_CustomShowId custShow;
	public CT_Color penClr;
	public CT_ExtensionList extLst;
	/**
	 * These defaults apply when the attribute is missing: loop and showNarration are off, and
	 * showAnimation and useTimings are on.
	 */
	public boolean loop = false;
	public boolean showNarration = false;
	public boolean showAnimation = true;
	public boolean useTimings = true;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("present".equals(name)) {
			present = new CT_Empty();
			return present;
		} else if ("browse".equals(name)) {
			browse = new CT_ShowInfoBrowse();
			return browse;
		} else if ("kiosk".equals(name)) {
			kiosk = new CT_ShowInfoKiosk();
			return kiosk;
		} else if ("sldAll".equals(name)) {
			sldAll = new CT_Empty();
			return sldAll;
		} else if ("sldRg".equals(name)) {
			sldRg = new CT_IndexRange();
			return sldRg;
		} else if ("custShow".equals(name)) {
			custShow = new CT_CustomShowId();
			return custShow;
		} else if ("penClr".equals(name)) {
			penClr = new CT_Color();
			return penClr;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any name outside the eight handled above is rejected with a RuntimeException.
		throw new RuntimeException("Element 'CT_ShowProperties' sholdn't have child element '" + name + "'!");
	}

}
