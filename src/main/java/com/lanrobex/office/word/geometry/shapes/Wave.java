/*
 * Builds one wavy band whose top and bottom edges are cubic Bézier curves, from w, h and two
 * adjustments. adj1 sets the wave height, and adj2 shifts the bottom edge sideways against the top
 * one. update clamps both adjustments and computes every coordinate into fields. The getters only
 * read those fields, so update must run first after any size or adjustment change.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Wave extends Geometry {
	public static final double ADJ1 = 12500;

	public static final String NAME_ADJ1 = "adj1";

	private double adj1 = ADJ1;

	public static final double ADJ2 = 0;

	public static final String NAME_ADJ2 = "adj2";

	private double adj2 = ADJ2;

	private double xAdj, xAdj2, y1, y2, y3, y4, y5, y6, x1, x2, x3, x4, x5, x6,
			x7, x8, x9, x10, il, it, ir, ib;

	/**
	 * Constructor
	 * 
	 * @param adj1
	 * @param adj2
	 */
	public Wave(double adj1, double adj2) {
		this();
		// Stored unclamped; update clamps adj1 into 0..20000 and adj2 into -10000..10000.
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Constructor
	 */
	public Wave() {

	}

	/**
	 * Constructor
	 * 
	 * @param gdList
	 *            The adjustments
	 */
	public Wave(Map<String, Double> gdList) {
		this();
		Double value;

		// Keys missing from the map keep the defaults.
		value = gdList.get(NAME_ADJ1);
		if (value != null) {
			adj1 = value;
		}

		value = gdList.get(NAME_ADJ2);
		if (value != null) {
			adj2 = value;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;

		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj1);
		handle.setMinY(0);
		handle.setMaxY(20000);
		adjustHandles.add(handle);

		handle = new XYAdjustHandle(xAdj, xAdj);
		handle.setRefX(adj2);
		handle.setMinX(-10000);
		handle.setMaxX(10000);
		adjustHandles.add(handle);

		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// The top and bottom sites sit on the midlines y1 and y4 and are moved sideways by x11 in
		// opposite directions. The side sites use x1 and x9, which are inset by the size of the
		// shift.
		connectionSites.add(new ConnectionSite(5400000, xAdj2, y1));
		connectionSites.add(new ConnectionSite(10800000, x1, h / 2));
		connectionSites.add(new ConnectionSite(16200000, xAdj, y4));
		connectionSites.add(new ConnectionSite(0, x9, h / 2));

		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);

	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();
		CommonPath commonPath;

		commonPath = new CommonPath();

		// The top edge runs from x2 to x5 along y1, with control points at y2 above it and y3
		// below it. A line then goes down the right side, and the bottom edge runs back from x10
		// to x6 along y4.
		commonPath.addCommand(new MoveToCommand(x2, y1));
		commonPath.addCommand(new CubicBezToCommand(x3, y2, x4, y3, x5, y1));
		commonPath.addCommand(new LineToCommand(x10, y4));
		commonPath.addCommand(new CubicBezToCommand(x8, y6, x7, y5, x6, y4));
		commonPath.addCommand(new CloseCommand());

		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double x11, y7;

		double a1 = adj1;
		if (a1 < 0) {
			a1 = 0;
		} else if (a1 > 20000) {
			a1 = 20000;
		}

		double a2 = adj2;
		if (a2 < -10000) {
			a2 = -10000;
		} else if (a2 > 10000) {
			a2 = 10000;
		}

		// Example with w=300, h=200 and adj1 12500: y1=25, and y1*10/3 is about 83.3. That gives
		// y2 about -58.3, y3 about 108.3, y4=175, y5 about 91.7 and y6 about 258.3, so control
		// points can fall outside the box.
		y1 = h * a1 / 100000;
		y2 = y1 + 0 - y1 * 10 / 3;
		y3 = y1 + y1 * 10 / 3 - 0;
		y4 = h + 0 - y1;
		y5 = y4 + 0 - y1 * 10 / 3;
		y6 = y4 + y1 * 10 / 3 - 0;
		y7 = h * a1 / 50000;

		// Example with w=300 and adj2 5000: the shift w*a2/50000 is 30, giving x2=0, x5=270,
		// x3=90, x4=180, x6=30, x10=300, x7=120, x8=210, x11=15, x9=285, xAdj=165 and xAdj2=135.
		x11 = w * a2 / 100000;
		x1 = Math.abs(x11);
		// A positive shift moves x6, the left end of the bottom edge, to the right and pulls x5,
		// the right end of the top edge, inward. A negative shift moves x2 right and x10 left. In
		// both cases each edge is w minus the size of the shift wide.
		x2 = 0 - (w * a2 / 50000 > 0 ? 0 : w * a2 / 50000);
		x5 = w + 0 - (w * a2 / 50000 > 0 ? w * a2 / 50000 : 0);
		// The top control points split the edge: x3 is a third of the way along and x4 is halfway
		// between x3 and x5.
		x3 = x2 + (x5 - x2) / 3 - 0;
		x4 = (x3 + x5) / 2;
		x6 = 0
				+ (w * a2 / 50000 > 0 ? w * a2 / 50000 : 0) - 0;
		x10 = w
				+ (w * a2 / 50000 > 0 ? 0 : w * a2 / 50000)
				- 0;
		// the lower wave has the same width as the upper one
		x7 = x6 + (x5 - x2) / 3 - 0;

		x8 = (x7 + x10) / 2;
		x9 = w + 0 - x1;
		xAdj = w / 2 + x11 - 0;
		xAdj2 = w / 2 + 0 - x11;
		// The text area spans only where both edges overlap and is inset vertically by twice the
		// amplitude. With the examples above, il=30, ir=270, it=50 and ib=150.
		il = Math.max(x2, x6);
		ir = Math.min(x5, x10);
		it = h * a1 / 50000;
		ib = h + 0 - y7;
	}
}
