/*
 * Builds the record for a radar chart group from its children: style, color variation, series,
 * labels, axis ids and extensions. Series and axis ids can repeat and are appended to lists. The
 * rest occupy one field each and are replaced if repeated.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * radarChart (Radar Chart)
 * 
 * 
 */

public class CT_RadarChart extends ElementRecord {
	public CT_RadarStyle radarStyle;
	public CT_Boolean varyColors;
	public List<CT_RadarSer> ser = new ArrayList<CT_RadarSer>();
	public CT_DLbls dLbls;
	/**
	 * Axis ids kept in document order, one unsigned int record per axId child, so two axId
	 * elements yield two entries.
	 */
	public List<CT_UnsignedInt> axId = new ArrayList<CT_UnsignedInt>();
	public CT_ExtensionList extLst;

	@Override
	public ElementRecord getHandlerWithSetMember(String elementName) {
		if ("radarStyle".equals(elementName)) {
			radarStyle = new CT_RadarStyle();
			return radarStyle;
		} else if ("varyColors".equals(elementName)) {
			varyColors = new CT_Boolean();
			return varyColors;
		} else if ("ser".equals(elementName)) {
			CT_RadarSer cts = new CT_RadarSer();
			ser.add(cts);
			return cts;
		} else if ("dLbls".equals(elementName)) {
			dLbls = new CT_DLbls();
			return dLbls;
		} else if ("axId".equals(elementName)) {
			CT_UnsignedInt cts = new CT_UnsignedInt();
			axId.add(cts);
			return cts;
		} else if ("extLst".equals(elementName)) {
			extLst = new CT_ExtensionList();
			return extLst;
		} else {
			throw new RuntimeException("Element 'CT_RadarChart' sholdn't have child element '" + elementName + "'!");
		}
	}

	/**
	 * Nothing is read from the radarChart element's own attributes.
	 */
	@Override
	public void setAttributes(Attributes attr) throws SAXException {
	}

}
