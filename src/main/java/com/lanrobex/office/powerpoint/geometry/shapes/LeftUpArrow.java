/*
 * Builds an arrow with heads pointing left and up, joined by an L-shaped shaft, from the inherited
 * width w and height h. update() clamps adj2, then adj1 against 2*adj2, then adj3 against what
 * remains of 100000, keeps those in locals and stores the guide coordinates. The path, handle,
 * connection-site and text-rectangle methods read only these fields, so update() must run before
 * them.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftUpArrow extends Geometry {

	public static final double ADJ1 = 25000d;
	public static final double ADJ2 = 25000d;
	public static final double ADJ3 = 25000d;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	/**
	 * Limits from update(), reused as handle maxima.
	 */
	private double maxAdj1;
	private double maxAdj3;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double il;
	private double cx1;
	private double cy1;

	public LeftUpArrow() {
	}

	public LeftUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Missing or null-valued keys keep their defaults; a null map throws NullPointerException.
	 */
	public LeftUpArrow(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjs.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = adjs.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	/**
	 * Refs are the stored adjust values: adj1 moves vertically within 0..maxAdj1, adj2
	 * horizontally within 0..50000, and adj3 vertically within 0..maxAdj3.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();

		XYAdjustHandle ah1 = new XYAdjustHandle(x3, x3);
		ah1.setRefY(adj1);
		ah1.setMinY(0);
		ah1.setMaxY(maxAdj1);
		ahs.add(ah1);

		XYAdjustHandle ah2 = new XYAdjustHandle(x2, x2);
		ah2.setRefX(adj2);
		ah2.setMinX(0);
		ah2.setMaxX(50000);
		ahs.add(ah2);

		XYAdjustHandle ah3 = new XYAdjustHandle(x3, x3);
		ah3.setRefY(adj3);
		ah3.setMinY(0);
		ah3.setMaxY(maxAdj3);
		ahs.add(ah3);

		return ahs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> css = new ArrayList<ConnectionSite>();

		// Eight sites: the up tip, both base corners of each head, the left tip, and the midpoints
		// cx1 and cy1 of the shaft's outer edges; angles in 60000ths of a degree.
		css.add(new ConnectionSite(16200000d, x4, 0d));
		css.add(new ConnectionSite(10800000d, x2, x1));
		css.add(new ConnectionSite(16200000d, x1, y2));
		css.add(new ConnectionSite(10800000d, 0d, y4));
		css.add(new ConnectionSite(5400000d, x1, h));
		css.add(new ConnectionSite(5400000d, cx1, y5));
		css.add(new ConnectionSite(0d, x5, cy1));
		css.add(new ConnectionSite(0d, w, x1));

		return css;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Passes il, y3, x4 and y5 truncated to int: 125, 625, 750, 875 in the example.
		return new Rectangle((int) il, (int) y3, (int) x4, (int) y5);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// Runs from the left tip over the left head's top, along the shaft's inner edge to the up
		// head, round the up tip, down to the outer corner at (x5, y5), and back to the left
		// head's bottom.
		CommonPath cp1 = new CommonPath();
		cp1.addCommand(new MoveToCommand(0d, y4));
		cp1.addCommand(new LineToCommand(x1, y2));
		cp1.addCommand(new LineToCommand(x1, y3));
		cp1.addCommand(new LineToCommand(x3, y3));
		cp1.addCommand(new LineToCommand(x3, x1));
		cp1.addCommand(new LineToCommand(x2, x1));
		cp1.addCommand(new LineToCommand(x4, 0d));
		cp1.addCommand(new LineToCommand(w, x1));
		cp1.addCommand(new LineToCommand(x5, x1));
		cp1.addCommand(new LineToCommand(x5, y5));
		cp1.addCommand(new LineToCommand(x1, y5));
		cp1.addCommand(new LineToCommand(x1, h));
		cp1.addCommand(new CloseCommand());
		paths.add(cp1);

		return paths;
	}

	@Override
	public void update() {
		double k1 = 100000d;
		double k2 = 50000d;

		// the clamped values are kept locally, the stored adjust values stay untouched
		double adj2 = this.adj2 < 0d ? 0d : (this.adj2 > k2 ? k2 : this.adj2);
		maxAdj1 = adj2 * 2 / 1;
		double adj1 = this.adj1 < 0d ? 0d : (this.adj1 > maxAdj1 ? maxAdj1 : this.adj1);
		// maxAdj3 = 100000 - maxAdj1 keeps x1 plus the head width dx1 within min(w, h).
		maxAdj3 = k1 - maxAdj1;
		double adj3 = this.adj3 < 0d ? 0d : (this.adj3 > maxAdj3 ? maxAdj3 : this.adj3);

		// With w = h = 1000 and the defaults: x1 250, dx1 500 giving x2 and y2 500, dx4 250 giving
		// x4 and y4 750, and dx3 125.
		x1 = Math.min(w, h) * adj3 / k1;

		double dx1 = Math.min(w, h) * adj2 / k2;
		x2 = w + 0d - dx1;
		y2 = h + 0d - dx1;

		// dx4 is half the head width, so x4 is the up tip's x and y4 the left tip's y, each half a
		// head width in from the far edge.
		double dx4 = Math.min(w, h) * adj2 / k1;
		x4 = w + 0d - dx4;
		y4 = h + 0d - dx4;

		// The shaft is dx3 wide either side of those lines: x3 625, x5 875, y3 625, y5 875.
		double dx3 = Math.min(w, h) * adj1 / (2 * k1);
		x3 = x4 + 0d - dx3;
		x5 = x4 + dx3 - 0d;
		y3 = y4 + 0d - dx3;
		y5 = y4 + dx3 - 0d;

		// With the example values, il = 125 * 250 / 250 = 125.
		il = dx3 * x1 / dx4;

		// Midpoints of the bottom edge from x1 to x5 and of the right edge from x1 to y5, 562.5
		// each in the example.
		cx1 = (x5 + x1) / 2;
		cy1 = (x1 + y5) / 2;
	}

}
