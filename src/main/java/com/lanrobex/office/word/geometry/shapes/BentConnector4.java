/*
 * Describes an unfilled four-segment connector: across the top to x1, down to y2, across to the
 * right edge, then down to (w, h). update converts adj1 into x1 as a fraction of the width and
 * adj2 into y2 as a fraction of the height, each in units of 1/100000. It also derives the
 * midpoints x2 and y1, which only place the two adjust handles. These fields stay 0 until update
 * has run, so call it after sizing and before reading paths or handles.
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
 * bentConnector4
 */
public class BentConnector4 extends Geometry {
	/**
	 * The first adjustable value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * The second adjustable value.
	 */
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * Default value of the first adjustable value.
	 */
	public static final double ADJ1 = 50000;
	/**
	 * Default value of the second adjustable value.
	 */
	public static final double ADJ2 = 50000;

	private double adj1 = ADJ1, adj2 = ADJ2, x1, x2, y1, y2;

	public BentConnector4(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public BentConnector4() {
		super();
	}

	public BentConnector4(Map<String, Double> adjValues) {
		this();
		Double v1 = adjValues.get(NAME_ADJ1);
		if (v1 != null)
			this.adj1 = v1;
		Double v2 = adjValues.get(NAME_ADJ2);
		if (v2 != null)
			this.adj2 = v2;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// The first handle sits halfway down the first vertical leg at (x1, y1) and drags in x.
		XYAdjustHandle adj1 = new XYAdjustHandle(x1, y1);
		adj1.setRefX(this.adj1);
		adj1.setMinX(-2147483647);
		adj1.setMaxX(2147483647);
		result.add(adj1);
		// The second handle sits at the middle of the horizontal leg, (x2, y2), and drags in y.
		XYAdjustHandle adj2 = new XYAdjustHandle(x2, y2);
		adj2.setRefY(this.adj2);
		adj2.setMinY(-2147483647);
		adj2.setMaxY(2147483647);
		result.add(adj2);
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
		path0.addCommand(new LineToCommand(w, y2));
		path0.addCommand(new LineToCommand(w, h));

		result.add(path0);
		return result;
	}

	/**
	 * With w = 200, h = 100 and both defaults, this gives x1 = 100, y2 = 50, x2 = 150 and y1 = 25.
	 * Neither adjust value is pinned, so the bends can fall outside the box.
	 */
	@Override
	public void update() {
		// let x1 =w*adj1 / 100000
		x1 = w * adj1 / 100000;

		// let x2 = (x1 + w) /2
		x2 = (x1 + w) / 2;

		// let y2 = h*adj2 / 100000
		y2 = h * adj2 / 100000;

		// let y1 = (y2 + 0) /2
		y1 = (y2 + 0) / 2;
	}

}
