/*
 * Holds one parsed slide master: the preserve flag, plus the master's child records, including its
 * layout id list and text styles. Each recognized child name produces a new record, which is
 * stored in its field and returned. AlternateContent elements are appended to a list as
 * CT_AlternateContent. The slide and layout classes use UnknowElementRecord for these elements
 * instead.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.pml;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.compact.CT_AlternateContent;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ColorMapping;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_SlideMaster extends ElementRecord {

	@Override
	public void setAttributes(Attributes attributes) throws SAXException {
		String preserveAttr = attributes.getValue("preserve");
		if (preserveAttr != null) 
			preserve = Boolean.parseBoolean(preserveAttr) || "1".equals(preserveAttr);
	}

	public CT_CommonSlideData cSld;
	public CT_ColorMapping clrMap;
	public CT_SlideLayoutIdList sldLayoutIdLst;
	public CT_SlideTransition transition;
	public CT_SlideTiming timing;
	public CT_HeaderFooter hf;
	public CT_SlideMasterTextStyles txStyles;
	public CT_ExtensionListModify extLst;
	/**
	 * Holds one entry per AlternateContent child, in arrival order.
	 */
	public List<CT_AlternateContent> alternateContents = new ArrayList<CT_AlternateContent>();
	public boolean preserve = false;
		
	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if ("cSld".equals(name)) {
			cSld = new CT_CommonSlideData();
			return cSld;
		} else if ("clrMap".equals(name)) {
			clrMap = new CT_ColorMapping();
			return clrMap;
		} else if ("sldLayoutIdLst".equals(name)) {
			sldLayoutIdLst = new CT_SlideLayoutIdList();
			return sldLayoutIdLst;
		} else if ("transition".equals(name)) {
			transition = new CT_SlideTransition();
			return transition;
		} else if ("timing".equals(name)) {
			timing = new CT_SlideTiming();
			return timing;
		} else if ("hf".equals(name)) {
			hf = new CT_HeaderFooter();
			return hf;
		} else if ("txStyles".equals(name)) {
			txStyles = new CT_SlideMasterTextStyles();
			return txStyles;
		} else if ("extLst".equals(name)) {
			extLst = new CT_ExtensionListModify();
			return extLst;
		} else if ("AlternateContent".equals(name)) {
			CT_AlternateContent content = new CT_AlternateContent();
			alternateContents.add(content);
			return content;
		}
		throw new RuntimeException("Element 'CT_SlideMaster' sholdn't have child element '" + name + "'!");
	}

}
