/*
 * Holds an axis scaling description: log base, orientation, maximum, minimum and extensions, each
 * built when that child is reported and returned for filling.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * scaling (Scaling)
 * 
 * 
 */
public class CT_Scaling extends ElementRecord {
	public CT_LogBase logBase;
	public CT_Orientation orientation;
	/**
	 * Axis bounds; null means the element was absent, not that the bound is zero.
	 */
	public CT_Double max;
	public CT_Double min;
	public CT_ExtensionList extLst;

	/**
	 * Only these five names are accepted, and repeating one replaces the earlier record.
	 */
	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("logBase".equals(elementName)) {
			logBase = new CT_LogBase();
			return logBase;
		} else if ("orientation".equals(elementName)) {
			orientation = new CT_Orientation();
			return orientation;
		} else if ("max".equals(elementName)) {
			max = new CT_Double();
			return max;
		}else if ("min".equals(elementName)) {
			min = new CT_Double();
			return min;
		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Scaling' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
