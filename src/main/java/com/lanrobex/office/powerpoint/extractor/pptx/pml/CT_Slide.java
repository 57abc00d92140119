/*
 * Holds one parsed slide: three boolean display flags from attributes, plus the slide's child
 * records. getHandlerWithSetMember maps each child element name to a new record, stores it and
 * returns it. Single-valued fields keep only the latest record. Every AlternateContent element is
 * collected into a list as an UnknowElementRecord. Names it does not handle throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMappingOverride;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_Slide extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String showMasterSpAttr = attributes.getValue("showMasterSp");
		if (showMasterSpAttr != null) 
			showMasterSp = Boolean.parseBoolean(showMasterSpAttr) || "1".equals(showMasterSpAttr);
		String showMasterPhAnimAttr = attributes.getValue("showMasterPhAnim");
		if (showMasterPhAnimAttr != null) 
			showMasterPhAnim = Boolean.parseBoolean(showMasterPhAnimAttr) || "1".equals(showMasterPhAnimAttr);
		String showAttr = attributes.getValue("show");
		if (showAttr != null) 
			show = Boolean.parseBoolean(showAttr) || "1".equals(showAttr);
	}

	public CT_CommonSlideData cSld;
	public CT_ColorMappingOverride clrMapOvr;
	public CT_SlideTransition transition;
	public CT_SlideTiming timing;
	public CT_ExtensionListModify extLst;
	/**
	 * Filled in arrival order, with one entry per AlternateContent child. It starts empty, so
	 * callers can iterate it without a null check.
	 */
	public List<UnknowElementRecord> alternateContents = new ArrayList<UnknowElementRecord>();
	/**
	 * All three flags default to true when their attributes are absent.
	 */
	public boolean showMasterSp = true;
	public boolean showMasterPhAnim = true;
	public boolean show = true;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("cSld".equals(name)) {
			cSld = new CT_CommonSlideData();
			return cSld;
		} else if ("clrMapOvr".equals(name)) {
			clrMapOvr = new CT_ColorMappingOverride();
			return clrMapOvr;
		} else if ("transition".equals(name)) {
			transition = new CT_SlideTransition();
			return transition;
		} else if ("timing".equals(name)) {
			timing = new CT_SlideTiming();
			return timing;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		} else if ("AlternateContent".equals(name)) {
			UnknowElementRecord record = new UnknowElementRecord();
			alternateContents.add(record);
			return record;
		}
		throw new RuntimeException("Element 'CT_Slide' sholdn't have child element '" + name + "'!");
	}

}
