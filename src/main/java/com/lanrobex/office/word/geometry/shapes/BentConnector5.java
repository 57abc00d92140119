/*
 * Describes an unfilled five-segment connector: across the top to x1, down to y2, across to x3,
 * down to the bottom edge, then across to (w, h). update scales adj1 and adj3 by the width and
 * adj2 by the height, in units of 1/100000. It also derives the midpoints x2, y1 and y3, which
 * only place the three adjust handles. Those fields stay 0 until update runs, so it must follow
 * sizing and come before getPaths and getAdjustHandles.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * bentConnector5
 */
public class BentConnector5 extends Geometry {
	/**
	 * The first adjustable value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * The second adjustable value.
	 */
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * The third adjustable value.
	 */
	public static final String NAME_ADJ3 = "adj3";
	/**
	 * Default value of the first adjustable value.
	 */
	public static final double ADJ1 = 50000;
	/**
	 * Default value of the second adjustable value.
	 */
	public static final double ADJ2 = 50000;
	/**
	 * Default value of the third adjustable value.
	 */
	public static final double ADJ3 = 50000;

	/**
	 * x1, x3 and y2 are the bend coordinates of the path, while x2, y1 and y3 are used only as
	 * handle positions.
	 */
	private double adj1 = ADJ1, adj2 = ADJ2, adj3 = ADJ3, x1, x2, x3, y1, y2,
			y3;

	public BentConnector5(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BentConnector5() {
		super();
	}

	public BentConnector5(Map<String, Double> adjValues) {
		this();
		Double v1 = adjValues.get(NAME_ADJ1);
		if (v1 != null)
			this.adj1 = v1;
		Double v2 = adjValues.get(NAME_ADJ2);
		if (v2 != null)
			this.adj2 = v2;
		Double v3 = adjValues.get(NAME_ADJ3);
		if (v3 != null)
			this.adj3 = v3;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// The handles sit at the midpoints of the three middle segments: (x1, y1) on the first
		// vertical leg, (x2, y2) on the horizontal leg and (x3, y3) on the second vertical leg.
		// The outer two drag in x and the middle one drags in y.
		XYAdjustHandle adj1 = new XYAdjustHandle(x1, y1);
		adj1.setRefX(this.adj1);
		adj1.setMinX(-2147483647);
		adj1.setMaxX(2147483647);
		result.add(adj1);

		XYAdjustHandle adj2 = new XYAdjustHandle(x2, y2);
		adj2.setRefY(this.adj2);
		adj2.setMinY(-2147483647);
		adj2.setMaxY(2147483647);
		result.add(adj2);

		XYAdjustHandle adj3 = new XYAdjustHandle(x3, y3);
		adj3.setRefX(this.adj3);
		adj3.setMinX(-2147483647);
		adj3.setMaxX(2147483647);
		result.add(adj3);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		path0.setFill(CommonPath.Fill.None);
		path0.addCommand(new MoveToCommand(0, 0));
		path0.addCommand(new LineToCommand(x1, 0));
		path0.addCommand(new LineToCommand(x1, y2));
		path0.addCommand(new LineToCommand(x3, y2));
		path0.addCommand(new LineToCommand(x3, h));
		path0.addCommand(new LineToCommand(w, h));

		result.add(path0);
		return result;
	}

	/**
	 * With w = 300, h = 120, adj1 = 25000, adj2 = 50000 and adj3 = 75000, this gives x1 = 75, x3 =
	 * 225, x2 = 150, y2 = 60, y1 = 30 and y3 = 90.
	 */
	@Override
	public void update() {
		// let x1 =w*adj1 / 100000
		x1 = w * adj1 / 100000;

		// let x3 =w*adj3 / 100000
		x3 = w * adj3 / 100000;

		// let x2 = (x1 + x3) /2
		x2 = (x1 + x3) / 2;

		// let y2 = h*adj2 / 100000
		y2 = h * adj2 / 100000;

		// let y1 = (y2 + 0) /2
		y1 = (y2 + 0) / 2;

		// let y3 = (h + y2 ) /2
		y3 = (h + y2) / 2;
	}
}
