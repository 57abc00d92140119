/*
 * Builds a three-headed arrow pointing left, right and up from the inherited width w and height h.
 * update() clamps adj2 first because it bounds adj1, which in turn bounds adj3, keeps the clamped
 * values in locals and stores the guide coordinates. The path, handle, connection-site and
 * text-rectangle methods only read those fields, so update() has to run first. The outline is a
 * single closed path.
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

public class LeftRightUpArrow extends Geometry {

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
	 * Limits derived in update() and reused as handle maxima.
	 */
	private double maxAdj1;
	private double maxAdj3;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double il;
	private double ir;

	public LeftRightUpArrow() {
	}

	public LeftRightUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Missing or null-valued keys keep their defaults; a null map throws NullPointerException.
	 */
	public LeftRightUpArrow(Map<String, Double> adjs) {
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
	 * Refs are the stored adjust values; the limits 0..maxAdj1, 0..50000 and 0..maxAdj3 match the
	 * clamps in update().
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();

		XYAdjustHandle ah1 = new XYAdjustHandle(x3, x3);
		ah1.setRefX(adj1);
		ah1.setMinX(0);
		ah1.setMaxX(maxAdj1);
		ahs.add(ah1);

		XYAdjustHandle ah2 = new XYAdjustHandle(x2, x2);
		ah2.setRefX(adj2);
		ah2.setMinX(0);
		ah2.setMaxX(50000);
		ahs.add(ah2);

		XYAdjustHandle ah3 = new XYAdjustHandle(w, w);
		ah3.setRefY(adj3);
		ah3.setMinY(0);
		ah3.setMaxY(maxAdj3);
		ahs.add(ah3);

		return ahs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> css = new ArrayList<ConnectionSite>();

		// Sites at the top tip, the left tip, the bottom centre of the horizontal shaft and the
		// right tip; angles in 60000ths of a degree.
		css.add(new ConnectionSite(16200000d, w / 2, 0d));
		css.add(new ConnectionSite(10800000d, 0d, y4));
		css.add(new ConnectionSite(5400000d, w / 2, y5));
		css.add(new ConnectionSite(0d, w, y4));

		return css;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Passes il, y3, ir and y5 truncated to int; the example in update() gives 125, 625, 875,
		// 875.
		return new Rectangle((int) il, (int) y3, (int) ir, (int) y5);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// x1 serves both as the side heads' length in x and as the y of the up head's base, so the
		// shaft corners (x3, x1) and (x4, x1) sit level with that base.
		CommonPath cp1 = new CommonPath();
		cp1.addCommand(new MoveToCommand(0d, y4));
		cp1.addCommand(new LineToCommand(x1, y2));
		cp1.addCommand(new LineToCommand(x1, y3));
		cp1.addCommand(new LineToCommand(x3, y3));
		cp1.addCommand(new LineToCommand(x3, x1));
		cp1.addCommand(new LineToCommand(x2, x1));
		cp1.addCommand(new LineToCommand(w / 2, 0d));
		cp1.addCommand(new LineToCommand(x5, x1));
		cp1.addCommand(new LineToCommand(x4, x1));
		cp1.addCommand(new LineToCommand(x4, y3));
		cp1.addCommand(new LineToCommand(x6, y3));
		cp1.addCommand(new LineToCommand(x6, y2));
		cp1.addCommand(new LineToCommand(w, y4));
		cp1.addCommand(new LineToCommand(x6, h));
		cp1.addCommand(new LineToCommand(x6, y5));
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
		// maxAdj1 = 2*adj2 keeps the shaft no wider than a head; maxAdj3 halves what maxAdj1
		// leaves of 100000, so 2*x1 plus the head width stays within min(w, h).
		maxAdj1 = adj2 * 2 / 1;
		double adj1 = this.adj1 < 0d ? 0d : (this.adj1 > maxAdj1 ? maxAdj1 : this.adj1);
		maxAdj3 = (k1 - maxAdj1) * 1 / 2;
		double adj3 = this.adj3 < 0d ? 0d : (this.adj3 > maxAdj3 ? maxAdj3 : this.adj3);

		// With w = h = 1000 and the defaults: x1 250, dx2 250 giving x2 250 and x5 750, dx3 125
		// giving x3 375 and x4 625, and x6 750.
		x1 = Math.min(w, h) * adj3 / k1;

		double dx2 = Math.min(w, h) * adj2 / k1;
		x2 = w / 2 + 0d - dx2;
		x5 = w / 2 + dx2 - 0d;

		double dx3 = Math.min(w, h) * adj1 / (2 * k1);
		x3 = w / 2 + 0d - dx3;
		x4 = w / 2 + dx3 - 0d;
		x6 = w + 0d - x1;

		// dy2 is twice dx2, so y2 = h - 2*dx2 is the top of the side heads, 500 in the example,
		// while y4 = h - dx2 = 750 is their tip height.
		double dy2 = Math.min(w, h) * adj2 / k2;
		y2 = h + 0d - dy2;

		y4 = h + 0d - dx2;

		// The horizontal shaft spans dx3 either side of y4: 625 to 875.
		y3 = y4 + 0d - dx3;
		y5 = y4 + dx3 - 0d;

		// il is dx3 scaled by x1/dx2: 125 * 250 / 250 = 125, and ir mirrors it at 875.
		il = dx3 * x1 / dx2;
		ir = w + 0d - il;
	}

}
