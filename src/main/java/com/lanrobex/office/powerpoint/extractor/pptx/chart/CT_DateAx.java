/*
 * Holds a date axis read from chart XML as twenty-four optional typed child records. No attributes
 * of the element are read. Each child name passed to getHandlerWithSetMember is matched against
 * the field names, and a new record of that field's type is created, stored and returned so the
 * child's own attributes and children go into it. Children are accepted in any order because no
 * sequence is checked here, and a child that never appears leaves its field null.
 */
package com.lanrobex.office.powerpoint.extractor.pptx.chart;

import com.lanrobex.office.powerpoint.extractor.pptx.ElementRecord;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_ShapeProperties;
import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_TextBody;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class CT_DateAx extends ElementRecord {
    /**
     * Several fields share a record type: two CT_UnsignedInt, two CT_ChartLines, two CT_TickMark,
     * two CT_AxisUnit and three CT_TimeUnit. The field a value lands in therefore depends only on
     * the child name, never on its type.
     */
    public CT_UnsignedInt axId;
    public CT_Scaling scaling;
    public CT_Boolean delete;
    public CT_AxPos axPos;
    public CT_ChartLines majorGridlines;
    public CT_ChartLines minorGridlines;
    public CT_Title title;
    public CT_NumFmt numFmt;
    public CT_TickMark majorTickMark;
    public CT_TickMark minorTickMark;
    public CT_TickLblPos tickLblPos;
    public CT_ShapeProperties spPr;
    public CT_TextBody txPr;
    public CT_UnsignedInt crossAx;
    public CT_Crosses crosses;
    public CT_Double crossesAt;
    public CT_Boolean auto;
    public CT_LblOffset lblOffset;
    public CT_TimeUnit baseTimeUnit;
    public CT_AxisUnit majorUnit;
    public CT_TimeUnit majorTimeUnit;
    public CT_AxisUnit minorUnit;
    public CT_TimeUnit minorTimeUnit;
    public CT_ExtensionList extLst;

    @Override
    public void setAttributes(Attributes atts) throws SAXException {
	}


	@Override
	public ElementRecord getHandlerWithSetMember(String name) {
		// The checks run top to bottom and each name hits exactly one branch; repeating a child
		// replaces the record read earlier.
		if("axId".equals(name)){
			axId = new CT_UnsignedInt();
			return axId;
		}
		if("scaling".equals(name)){
			scaling = new CT_Scaling();
			return scaling;
		}
		if("delete".equals(name)){
			delete = new CT_Boolean();
			return delete;
		}
		if("axPos".equals(name)){
			axPos = new CT_AxPos();
			return axPos;
		}
		if("majorGridlines".equals(name)){
			majorGridlines = new CT_ChartLines();
			return majorGridlines;
		}
		if("minorGridlines".equals(name)){
			minorGridlines = new CT_ChartLines();
			return minorGridlines;
		}
		if("title".equals(name)){
			title = new CT_Title();
			return title;
		}
		if("numFmt".equals(name)){
			numFmt = new CT_NumFmt();
			return numFmt;
		}
		if("majorTickMark".equals(name)){
			majorTickMark = new CT_TickMark();
			return majorTickMark;
		}
		if("minorTickMark".equals(name)){
			minorTickMark = new CT_TickMark();
			return minorTickMark;
		}
		if("tickLblPos".equals(name)){
			tickLblPos = new CT_TickLblPos();
			return tickLblPos;
		}
		if("spPr".equals(name)){
			spPr = new CT_ShapeProperties();
			return spPr;
		}
		if("txPr".equals(name)){
			txPr = new CT_TextBody();
			return txPr;
		}
		if("crossAx".equals(name)){
			crossAx = new CT_UnsignedInt();
			return crossAx;
		}
		if("crosses".equals(name)){
			crosses = new CT_Crosses();
			return crosses;
		}
		// crosses and crossesAt are separate fields, and both are set if both children appear,
		// because nothing here makes them exclusive.
		if("crossesAt".equals(name)){
			crossesAt = new CT_Double();
			return crossesAt;
		}
		if("auto".equals(name)){
			auto = new CT_Boolean();
			return auto;
		}
		if("lblOffset".equals(name)){
			lblOffset = new CT_LblOffset();
			return lblOffset;
		}
		// The three time-unit children create CT_TimeUnit records, while majorUnit and minorUnit
		// take CT_AxisUnit, so a unit amount and its time unit end up in different fields.
		if("baseTimeUnit".equals(name)){
			baseTimeUnit = new CT_TimeUnit();
			return baseTimeUnit;
		}
		if("majorUnit".equals(name)){
			majorUnit = new CT_AxisUnit();
			return majorUnit;
		}
		if("majorTimeUnit".equals(name)){
			majorTimeUnit = new CT_TimeUnit();
			return majorTimeUnit;
		}
		if("minorUnit".equals(name)){
			minorUnit = new CT_AxisUnit();
			return minorUnit;
		}
		if("minorTimeUnit".equals(name)){
			minorTimeUnit = new CT_TimeUnit();
			return minorTimeUnit;
		}
		if("extLst".equals(name)){
			extLst = new CT_ExtensionList();
			return extLst;
		}
		// A child name not listed above ends processing of this element with an unchecked
		// exception that carries the name.
		throw new RuntimeException("Element 'CT_DateAx' sholdn't have child element '" + name + "'!");
	}

}
