package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.LayoutModeEnum;
import com.lanrobex.office.powerpoint.properties.ext.LayoutTargetEnum;

/**
 * A chart element's manual layout: target (3001), x/y/w/h modes (3002 to 3005) and x/y/w/h as
 * fractions of the chart size (3006 to 3009).
 */
public class ManualLayoutProperties extends HashMapElementProperties {
	private static final long serialVersionUID = 1L;

	public static final ManualLayoutProperties DEFAULT = new ManualLayoutProperties();
	/**
	 * Layout of a 2-D bar chart's plot area when the chart gives none.
	 */
	public static final ManualLayoutProperties DEFAULT_BARCHARTSHAPE_2D = new ManualLayoutProperties();

	static {
		// Both layouts get target Outer and Factor for all four modes; only the bar chart layout
		// also gets positions.
		for (ManualLayoutProperties p : new ManualLayoutProperties[] { DEFAULT, DEFAULT_BARCHARTSHAPE_2D }) {
			p.setProperty(3001, EnumProperty.create(LayoutTargetEnum.Outer));
			for (int id = 3002; id <= 3005; id++) {
				p.setProperty(id, EnumProperty.create(LayoutModeEnum.Factor));
			}
		}
		// x = y = 0.1 and w = h = 0.8 leave a 10% margin on every side, since 0.1 + 0.8 + 0.1 = 1.
		DEFAULT_BARCHARTSHAPE_2D.setProperty(3006, DoubleProperty.create(0.1));
		DEFAULT_BARCHARTSHAPE_2D.setProperty(3007, DoubleProperty.create(0.1));
		DEFAULT_BARCHARTSHAPE_2D.setProperty(3008, DoubleProperty.create(0.8));
		DEFAULT_BARCHARTSHAPE_2D.setProperty(3009, DoubleProperty.create(0.8));
	}
}
