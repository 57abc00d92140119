/*
 * Holds one parsed slide layout: six attributes with defaults, plus the layout's child records.
 * setAttributes overwrites a default only when its attribute is present. getHandlerWithSetMember
 * builds a record for each recognized child name, stores it and returns it. Single-valued children
 * keep the latest instance. Each AlternateContent element is appended to a list as an
 * UnknowElementRecord.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.UnknowElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMappingOverride;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideLayout extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String showMasterSpAttr = attributes.getValue("showMasterSp");
		if (showMasterSpAttr != null) 
			showMasterSp = Boolean.parseBoolean(showMasterSpAttr) || "1".equals(showMasterSpAttr);
		String showMasterPhAnimAttr = attributes.getValue("showMasterPhAnim");
		if (showMasterPhAnimAttr != null) 
			showMasterPhAnim = Boolean.parseBoolean(showMasterPhAnimAttr) || "1".equals(showMasterPhAnimAttr);
		String matchingNameAttr = attributes.getValue("matchingName");
		if (matchingNameAttr != null) 
			matchingName = new String(matchingNameAttr);
		String typeAttr = attributes.getValue("type");
		if (typeAttr != null) 
			type = new String(typeAttr);
		String preserveAttr = attributes.getValue("preserve");
		if (preserveAttr != null) 
			preserve = Boolean.parseBoolean(preserveAttr) || "1".equals(preserveAttr);
		String userDrawnAttr = attributes.getValue("userDrawn");
		if (userDrawnAttr != null) 
			userDrawn = Boolean.parseBoolean(userDrawnAttr) || "1".equals(userDrawnAttr);
	}

	public CT_CommonSlideData cSld;
	public CT_ColorMappingOverride clrMapOvr;
	public CT_SlideTransition transition;
	public CT_SlideTiming timing;
	public CT_HeaderFooter hf;
	public CT_ExtensionListModify extLst;
	public List<UnknowElementRecord> alternateContents = new ArrayList<UnknowElementRecord>();
	/**
	 * Both show flags default to true. preserve and userDrawn below default to false.
	 */
	public boolean showMasterSp = true;
	public boolean showMasterPhAnim = true;
	/**
	 * Has no default and stays null when the attribute is missing.
	 */
	public String matchingName;
	/**
	 * Falls back to "cust" when the type attribute is absent.
	 */
	public String type = "cust";
	public boolean preserve = false;
	public boolean userDrawn = false;
		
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
		} else if ("hf".equals(name)) {
			hf = new CT_HeaderFooter();
			return hf;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		} else if ("AlternateContent".equals(name)) {
			UnknowElementRecord record = new UnknowElementRecord();
			alternateContents.add(record);
			return record;
		}
		throw new RuntimeException("Element 'CT_SlideLayout' sholdn't have child element '" + name + "'!");
	}

}
