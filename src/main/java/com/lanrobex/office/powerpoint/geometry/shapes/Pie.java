package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.FormulaGeometry;

import java.util.Map;

/**
 * Pie slice from angle adj1 to angle adj2 (60000ths of a degree, clockwise from the x axis).
 */
public class Pie extends FormulaGeometry {

	public Pie() {
		this(null);
	}

	public Pie(Map<String, Double> adjusts) {
		// Both angles are pinned below a full turn. A sweep of zero or less gets 21600000 added:
		// adj1 16200000 and adj2 0 give a 5400000 sweep, and equal angles give a full ellipse.
		super("adj1 0 adj2 16200000",
				"stAng pin 0 adj1 21599999;enAng pin 0 adj2 21599999;sw1 +- enAng 0 stAng;sw2 +- sw1 21600000 0;swAng ?: sw1 sw1 sw2;wt1 sin wd2 stAng;ht1 cos hd2 stAng;dx1 cat2 wd2 ht1 wt1;dy1 sat2 hd2 ht1 wt1;x1 +- hc dx1 0;y1 +- vc dy1 0;idx cos wd2 2700000;idy sin hd2 2700000;il +- hc 0 idx;ir +- hc idx 0;it +- vc 0 idy;ib +- vc idy 0",
				"M x1 y1 A wd2 hd2 stAng swAng L hc vc Z",
				"il it ir ib", adjusts);
	}
}
