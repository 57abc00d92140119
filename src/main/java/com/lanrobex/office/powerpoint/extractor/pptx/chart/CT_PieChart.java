/*
 * Holds the parsed children of a pie chart element, with one field per single child and a list for
 * the series, each filled as child element names are passed to getHandlerWithSetMember.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * pieChart (Pie Chart)
 * 
 */
public class CT_PieChart extends ElementRecord {
	public CT_Boolean varyColors;
	/**
	 * Series records in the order their ser children appear; it starts empty, so a chart without
	 * series leaves it empty rather than null.
	 */
	public List<CT_PieSer> ser = new ArrayList<CT_PieSer>();
	public CT_DLbls dLbls;
	public CT_FirstSliceAng firstSliceAng;
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("varyColors".equals(elementName)) {
			varyColors = new CT_Boolean();
			return varyColors;
		} else if ("ser".equals(elementName)) {
			CT_PieSer cts = new CT_PieSer();
			ser.add(cts);
			return cts;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new CT_DLbls();
			return dLbls;
		} else if ("firstSliceAng".equals(elementName)) {
			firstSliceAng = new CT_FirstSliceAng();
			return firstSliceAng;
		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// Any unlisted child name stops parsing with an unchecked exception.
		throw new RuntimeException("Element 'CT_PieChart' sholdn't have child element '" + elementName + "'!");
	}

	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
