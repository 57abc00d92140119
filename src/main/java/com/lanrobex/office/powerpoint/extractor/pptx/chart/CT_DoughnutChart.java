/*
 * Builds a doughnut chart record from its XML children. Single-valued children go into fields and
 * are overwritten on repeat, while every ser child is appended to the ser list in document order.
 * The list starts empty, so a chart without series gives an empty list rather than null;
 * attributes are ignored.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DoughnutChart extends ElementRecord {
    public CT_Boolean varyColors;
    public List<CT_PieSer> ser = new ArrayList<CT_PieSer>();
    public CT_DLbls dLbls;
    public CT_FirstSliceAng firstSliceAng;
    public CT_HoleSize holeSize;
    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		if("varyColors".equals(name)){
			varyColors = new CT_Boolean();
			return varyColors;
		}
		// The new series record is added to the list before it is returned, so it is reachable
		// from ser while its own children are still being read. For three ser elements the list
		// holds three records at indexes 0 to 2.
		if("ser".equals(name)){
			CT_PieSer pieSer = new CT_PieSer();
			ser.add(pieSer);
			return pieSer;
		}
		if("dLbls".equals(name)){
			dLbls = new CT_DLbls();
			return dLbls;
		}
		if("firstSliceAng".equals(name)){
			firstSliceAng = new CT_FirstSliceAng();
			return firstSliceAng;
		}
		if("holeSize".equals(name)){
			holeSize = new CT_HoleSize();
			return holeSize;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_DoughnutChart' sholdn't have child element '" + name + "'!");
	}

}
