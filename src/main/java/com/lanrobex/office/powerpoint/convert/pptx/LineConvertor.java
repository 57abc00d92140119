/*
 * Turns a parsed DrawingML line-properties element into a LineProperties bag keyed by numeric
 * property ids. convert handles general outlines and convertChartGridLine handles chart grid
 * lines. Both run the same sequence: width, cap, compound type, alignment, fill via FillConvertor,
 * dash, join, then head and tail ends, and each key except width is set only when its source
 * attribute is present. The static get...ByValue helpers map the element's attribute strings onto
 * the library's enum types. The cap, compound, alignment and dash helpers fall back to a default
 * for unknown strings, while the three line-end helpers return null.
 */
package com.lanrobex.office.powerpoint.convert.pptx;

import com.lanrobex.office.powerpoint.extractor.pptx.dml.CT_LineProperties;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty.SolidFill;
import com.lanrobex.office.powerpoint.properties.LineDashProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.LineCompoundType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.EndLength;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.EndType;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.EndWidth;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.LineCap;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.LineJoin;
import com.lanrobex.office.powerpoint.properties.ext.LineStyle.LineStrokeAlignment;

/**
 * All members are static and no state is kept between calls, so no instance is needed.
 */
public class LineConvertor {

	/**
	 * Each call builds a fresh LineProperties. A null argument fails with NullPointerException at
	 * the first width read, before anything else runs.
	 */
	public static LineProperties convert(CT_LineProperties lineProperties) {
		LineProperties lineProp = new LineProperties();
		// The width key 1801 is always set, and a zero width is replaced with 9545; both use 2 as
		// the first argument to WidthProperty.create. For example, w=12700 stores 12700, while w=0
		// stores 9545.
		if (lineProperties.w != 0) {
			WidthProperty width=WidthProperty.create(2, lineProperties.w);
			lineProp.setProperty(1801, width);
		} else if(lineProperties.w==0){
				WidthProperty width=WidthProperty.create(2, 9545);
				lineProp.setProperty(1801, width);
		}
		if (lineProperties.cap != null) {
			// Null or unknown cap strings become Square through getLineCapByValue.
			EnumProperty<LineCap> lineAttr = EnumProperty
					.create(getLineCapByValue(lineProperties.cap));
			lineProp.setProperty(1813, lineAttr);
		}
		if(lineProperties.cmpd!=null){
			EnumProperty<LineCompoundType> cmd=EnumProperty.create(getLineCompoundTypeByValue(lineProperties.cmpd));
			lineProp.setProperty(1802,cmd);
		}
		if(lineProperties.algn!=null){
			EnumProperty<LineStrokeAlignment> align=EnumProperty.create(getLineStrokeAlignmentTypeByValue(lineProperties.algn));
			lineProp.setProperty(1814,align);
		}
		// This FillConvertor is built with no relationship or image context and converts the
		// line's own fill children. A null result leaves key 1804 unset.
		FillConvertor fillConv =new FillConvertor();
		FillProperty  fill=fillConv.convert(lineProperties);
		if(fill!=null){
			lineProp.setProperty(1804, fill);
		}
		// A preset dash takes precedence over a custom one. If prstDash exists, custDash is never
		// read, even when prstDash.val is null and nothing is stored.
		if (lineProperties.prstDash != null) {
			if (lineProperties.prstDash.val != null) {
				lineProp.setProperty(1803,
						getDashByValue(lineProperties.prstDash.val));
			}
		} else if (lineProperties.custDash != null) {
			
			
			// A custom dash is recorded only as a Custom marker with null passed as its data, so
			// the dash and space lengths inside custDash do not reach the result.
			lineProp.setProperty(1803, new LineDashProperty.Custom(null));
		}
		// Join kinds are exclusive and checked round, bevel, miter; a miter join records its
		// join type under 1811 and its limit under 1812.
		if(lineProperties.round!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Round));
		}else if(lineProperties.bevel!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Bevel));
		}else if(lineProperties.miter!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Miter));
			lineProp.setProperty(1812, PercentageProperty.create(lineProperties.miter.lim));
		}
		// Head-end attributes are copied independently, so a headEnd with only a type sets 1805
		// but neither 1806 nor 1807. Width goes to 1807 and length goes to 1806.
		if (lineProperties.headEnd != null) {
			if(lineProperties.headEnd.type!=null){
				// An unrecognized type string makes getLineEndTypeByValue return null, which is
				// passed straight to EnumProperty.create.
				lineProp.setProperty(1805,
						EnumProperty.create(getLineEndTypeByValue(lineProperties.headEnd.type)));
			}
			if(lineProperties.headEnd.w!=null){
				lineProp.setProperty(1807,
						EnumProperty.create(getWidthTypeByValue(lineProperties.headEnd.w)));
			}
			if(lineProperties.headEnd.len!=null){
				lineProp.setProperty(1806,
						EnumProperty.create(getLengthTypeByValue(lineProperties.headEnd.len)));
			}
		}
		// The tail end mirrors the head end, using 1808 for type, 1810 for width and 1809 for
		// length.
		if (lineProperties.tailEnd != null) {
			if(lineProperties.tailEnd.type!=null){
				lineProp.setProperty(1808,
						EnumProperty.create(getLineEndTypeByValue(lineProperties.tailEnd.type)));
			}
			if(lineProperties.tailEnd.w!=null){
				lineProp.setProperty(1810,
						EnumProperty.create(getWidthTypeByValue(lineProperties.tailEnd.w)));
			}
			if(lineProperties.tailEnd.len!=null){
				lineProp.setProperty(1809,
						EnumProperty.create(getLengthTypeByValue(lineProperties.tailEnd.len)));
			}
		}
		return lineProp;
	}
	/**
	 * This method uses the same steps and keys as convert. The only difference is the fill step,
	 * which always sets 1804 here.
	 */
	public static LineProperties convertChartGridLine(CT_LineProperties lineProperties) {
		LineProperties lineProp = new LineProperties();
		if (lineProperties.w != 0) {
			WidthProperty width=WidthProperty.create(2, lineProperties.w);
			lineProp.setProperty(1801, width);
		} else if(lineProperties.w==0){
				WidthProperty width=WidthProperty.create(2, 9545);
				lineProp.setProperty(1801, width);
		}
		if (lineProperties.cap != null) {
			EnumProperty<LineCap> lineAttr = EnumProperty
					.create(getLineCapByValue(lineProperties.cap));
			lineProp.setProperty(1813, lineAttr);
		}
		if(lineProperties.cmpd!=null){
			EnumProperty<LineCompoundType> cmd=EnumProperty.create(getLineCompoundTypeByValue(lineProperties.cmpd));
			lineProp.setProperty(1802,cmd);
		}
		if(lineProperties.algn!=null){
			EnumProperty<LineStrokeAlignment> align=EnumProperty.create(getLineStrokeAlignmentTypeByValue(lineProperties.algn));
			lineProp.setProperty(1814,align);
		}
		FillConvertor fillConv =new FillConvertor();
		FillProperty  fill=fillConv.convert(lineProperties);
		// Unlike convert, key 1804 is always filled here, so a grid line without a fill of its own
		// still gets the fixed color below.
		if(fill!=null){
			lineProp.setProperty(1804, fill);
		}else{
			// no fill given: fall back to a gray grid line
			lineProp.setProperty(1804, new SolidFill(ColorProperty.formRGBPercentageBase(134000000, 134000000, 134000000)));
		}
		if (lineProperties.prstDash != null) {
			if (lineProperties.prstDash.val != null) {
				lineProp.setProperty(1803,
						getDashByValue(lineProperties.prstDash.val));
			}
		} else if (lineProperties.custDash != null) {
			
			
			lineProp.setProperty(1803, new LineDashProperty.Custom(null));
		}
		if(lineProperties.round!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Round));
		}else if(lineProperties.bevel!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Bevel));
		}else if(lineProperties.miter!=null){
			lineProp.setProperty(1811, EnumProperty.create(LineJoin.Miter));
			lineProp.setProperty(1812, PercentageProperty.create(lineProperties.miter.lim));
		}
		if (lineProperties.headEnd != null) {
			if(lineProperties.headEnd.type!=null){
				lineProp.setProperty(1805,
						EnumProperty.create(getLineEndTypeByValue(lineProperties.headEnd.type)));
			}
			if(lineProperties.headEnd.w!=null){
				lineProp.setProperty(1807,
						EnumProperty.create(getWidthTypeByValue(lineProperties.headEnd.w)));
			}
			if(lineProperties.headEnd.len!=null){
				lineProp.setProperty(1806,
						EnumProperty.create(getLengthTypeByValue(lineProperties.headEnd.len)));
			}
		}
		if (lineProperties.tailEnd != null) {
			if(lineProperties.tailEnd.type!=null){
				lineProp.setProperty(1808,
						EnumProperty.create(getLineEndTypeByValue(lineProperties.tailEnd.type)));
			}
			if(lineProperties.tailEnd.w!=null){
				lineProp.setProperty(1810,
						EnumProperty.create(getWidthTypeByValue(lineProperties.tailEnd.w)));
			}
			if(lineProperties.tailEnd.len!=null){
				lineProp.setProperty(1809,
						EnumProperty.create(getLengthTypeByValue(lineProperties.tailEnd.len)));
			}
		}
		return lineProp;
	}
	/**
	 * Null or any value other than "flat", "rnd" or "sq" yields Square, the same result as "sq".
	 */
	public static LineCap getLineCapByValue(String value) {
		LineCap capType = LineCap.Square;// default
		if ("flat".equals(value)) {
			capType = LineCap.Flat;
		} else if ("rnd".equals(value)) {
			capType = LineCap.Round;
		} else if ("sq".equals(value)) {
			capType = LineCap.Square;
		}
		return capType;
	}
	public static LineCompoundType getLineCompoundTypeByValue(
			String value) {
		// Example: "thickThin" gives THICK_THIN_LINES, while null or an unknown string falls
		// through to SINGLE_LINE, the same as "sng".
		LineCompoundType type = LineCompoundType.SINGLE_LINE;// default
		if ("dbl".equals(value)) {
			type = LineCompoundType.DOUBLE_LINES;
		} else if ("sng".equals(value)) {
			type = LineCompoundType.SINGLE_LINE;
		} else if ("thickThin".equals(value)) {
			type = LineCompoundType.THICK_THIN_LINES;
		}else if ("thinThick".equals(value)) {
			type = LineCompoundType.THIN_THICK_LINES;
		}else if ("tri".equals(value)) {
			// "tri" is the only three-stroke code and maps to thin-thick-thin.
			type = LineCompoundType.THIN_THICK_THIN_LINES;
		}
		return type;
	}
	public static LineStrokeAlignment getLineStrokeAlignmentTypeByValue(
			String value) {
		// Only "in" changes the result; "ctr", null and any other string all give CENTER.
		LineStrokeAlignment algn=LineStrokeAlignment.CENTER;//default
		if("ctr".equals(value)){
			algn=LineStrokeAlignment.CENTER;
		}else if ("in".equals(value)) {
			algn=LineStrokeAlignment.INSET;
		}
		return algn;
	}
	/**
	 * Returns shared LineDashProperty constants rather than new objects. Null or any unlisted
	 * string yields SOLID, so a caller cannot tell an unknown name from an explicit "solid".
	 */
	public static LineDashProperty getDashByValue(String value) {
		if ("dash".equals(value))
			return LineDashProperty.DASH;
		else if ("dashDot".equals(value))
			return LineDashProperty.DASH_DOT;
		else if ("dot".equals(value))
			return LineDashProperty.DOT;
		else if ("lgDash".equals(value))
			return LineDashProperty.LARGE_DASH;
		else if ("lgDashDot".equals(value))
			return LineDashProperty.LARGE_DASH_DOT;
		else if ("lgDashDotDot".equals(value))
			return LineDashProperty.LARGE_DASH_DOT_DOT;
		else if ("solid".equals(value))
			return LineDashProperty.SOLID;
		else if ("sysDash".equals(value))
			return LineDashProperty.SYSTEM_DASH;
		else if ("sysDashDot".equals(value))
			return LineDashProperty.SYSTEM_DASH_DOT;
		else if ("sysDashDotDot".equals(value))
			return LineDashProperty.SYSTEM_DASH_DOT_DOT;
		else if ("sysDot".equals(value))
			return LineDashProperty.SYSTEM_DOT;
		else
			return LineDashProperty.SOLID;
	}
	/**
	 * Unlike the lookups above there is no default here: null or an unlisted string returns null.
	 */
	public static EndType getLineEndTypeByValue(String value) {
		if ("arrow".equals(value))
			return EndType.ARROW;
		else if ("diamond".equals(value))
			return EndType.DIAMOND;
		else if ("none".equals(value))
			return EndType.NONE;
		else if ("oval".equals(value))
			return EndType.OVAL;
		else if ("stealth".equals(value))
			return EndType.STEALTH;
		else if ("triangle".equals(value))
			return EndType.TRIANGLE;
		return null;
	}
    /**
     * Width and length use the same three codes "lg", "med" and "sm" but map to separate enums.
     * Any other value, including null, returns null.
     */
    public static EndWidth getWidthTypeByValue(String value){
    	if ("lg".equals(value))
			return EndWidth.Large;
		else if ("med".equals(value))
			return EndWidth.Medium;
		else if ("sm".equals(value))
			return EndWidth.Small;
		return null;
    }
    public static EndLength getLengthTypeByValue(String value){
    	if ("lg".equals(value))
			return EndLength.Large;
		else if ("med".equals(value))
			return EndLength.Medium;
		else if ("sm".equals(value))
			return EndLength.Small;
		return null;
    }

}
