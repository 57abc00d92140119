/*
 * Builds a callout shape from a box of w by h, an unfilled path at x1, and an unfilled leader line
 * through four points that may lie outside the box. Eight adj values come from defaults, explicit
 * arguments or a map keyed by name. update() turns them into the cached points x1..x4 and y1..y4,
 * as fractions of w and h in units of 1/100000. getPaths() and getAdjustHandles() read only those
 * cached points, so update() must run after w, h or any adj value changes. Connection sites and
 * the text rectangle read w and h directly.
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

public class AccentCallout3 extends Geometry {

	/**
	 * Defaults are in 1/100000 of a side. ADJ5 of 100000 puts point 3 exactly on the bottom edge,
	 * and ADJ7 of 112963 puts point 4 just below it.
	 */
	public static final double ADJ1 = 18750;
	public static final double ADJ2 = -8333;
	public static final double ADJ3 = 18750;
	public static final double ADJ4 = -16667;
	public static final double ADJ5 = 100000;
	public static final double ADJ6 = -16667;
	public static final double ADJ7 = 112963;
	public static final double ADJ8 = -8333;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";
	public static final String NAME_ADJ7 = "adj7";
	public static final String NAME_ADJ8 = "adj8";

	/**
	 * Pairs map to points: adj1/adj2 to point 1, adj3/adj4 to 2, adj5/adj6 to 3 and adj7/adj8 to
	 * 4. In each pair the first value scales h and the second scales w.
	 */
	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	private double adj5;
	private double adj6;
	private double adj7;
	private double adj8;

	/**
	 * These are outputs cached by update(); they stay 0 until it runs.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	public AccentCallout3(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6, double adj7, double adj8) {
		// Loads all defaults first, and the arguments then overwrite each one.
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
		this.adj7 = adj7;
		this.adj8 = adj8;
	}

	public AccentCallout3() {
		adj1 = ADJ1;
		adj2 = ADJ2;
		adj3 = ADJ3;
		adj4 = ADJ4;
		adj5 = ADJ5;
		adj6 = ADJ6;
		adj7 = ADJ7;
		adj8 = ADJ8;
	}

	/**
	 * Keys that are absent, or mapped to null, keep their defaults, and unknown keys are ignored.
	 * A null map throws NullPointerException at the first get.
	 */
	public AccentCallout3(Map<String, Double> params) {
		this();
		Double tmp = params.get(NAME_ADJ1);
		if (tmp != null) {
			adj1 = tmp;
		}
		tmp = params.get(NAME_ADJ2);
		if (tmp != null) {
			adj2 = tmp;
		}
		tmp = params.get(NAME_ADJ3);
		if (tmp != null) {
			adj3 = tmp;
		}
		tmp = params.get(NAME_ADJ4);
		if (tmp != null) {
			adj4 = tmp;
		}
		tmp = params.get(NAME_ADJ5);
		if (tmp != null) {
			adj5 = tmp;
		}
		tmp = params.get(NAME_ADJ6);
		if (tmp != null) {
			adj6 = tmp;
		}
		tmp = params.get(NAME_ADJ7);
		if (tmp != null) {
			adj7 = tmp;
		}
		tmp = params.get(NAME_ADJ8);
		if (tmp != null) {
			adj8 = tmp;
		}
	}

	/**
	 * There is one handle per point, in point order. Each handle reads its cached x and y, so update()
	 * must run first. Its reference values are the matching adj pair, with the even one on X and
	 * the odd one on Y.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle_1 = new XYAdjustHandle(x1, y1);
		handle_1.setRefX(adj2);
		// Limits of plus or minus Integer.MAX_VALUE let the handle leave the box, which the
		// defaults need, since every default x is negative.
		handle_1.setMinX(-Integer.MAX_VALUE);
		handle_1.setMaxX(Integer.MAX_VALUE);

		handle_1.setRefY(adj1);
		handle_1.setMinY(-Integer.MAX_VALUE);
		handle_1.setMaxY(Integer.MAX_VALUE);
		handles.add(handle_1);
		XYAdjustHandle handle_2 = new XYAdjustHandle(x2, y2);
		handle_2.setRefX(adj4);
		handle_2.setMinX(-Integer.MAX_VALUE);
		handle_2.setMaxX(Integer.MAX_VALUE);
		handle_2.setRefY(adj3);
		handle_2.setMinY(-Integer.MAX_VALUE);
		handle_2.setMaxY(Integer.MAX_VALUE);
		handles.add(handle_2);
		XYAdjustHandle handle_3 = new XYAdjustHandle(x3, y3);
		handle_3.setRefX(adj6);
		handle_3.setMinX(-Integer.MAX_VALUE);
		handle_3.setMaxX(Integer.MAX_VALUE);
		handle_3.setRefY(adj5);
		handle_3.setMinY(-Integer.MAX_VALUE);
		handle_3.setMaxY(Integer.MAX_VALUE);
		handles.add(handle_3);
		XYAdjustHandle handle_4 = new XYAdjustHandle(x4, y4);
		handle_4.setRefX(adj8);
		handle_4.setMinX(-Integer.MAX_VALUE);
		handle_4.setMaxX(Integer.MAX_VALUE);
		handle_4.setRefY(adj7);
		handle_4.setMinY(-Integer.MAX_VALUE);
		handle_4.setMaxY(Integer.MAX_VALUE);
		handles.add(handle_4);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> points = new ArrayList<ConnectionSite>();
		// Sites sit at the midpoints of the right, bottom, left and top edges, in that order.
		points.add(new ConnectionSite(0, w, h / 2));
		points.add(new ConnectionSite((double) 5400000, w / 2, h));
		points.add(new ConnectionSite((double) 10800000, 0, h / 2));
		points.add(new ConnectionSite((double) 16200000, w / 2, 0));
		return points;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area is the whole box; the int casts drop any fraction of w and h.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		// list for paths
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// first path
		CommonPath path1 = new CommonPath();
		// Fill-only layer: the box is filled but not stroked.
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveToCommand(0, 0));
		path1.addCommand(new LineToCommand(w, 0));
		path1.addCommand(new LineToCommand(w, h));
		path1.addCommand(new LineToCommand(0, h));
		path1.addCommand(new CloseCommand());
		// add path1
		paths.add(path1);

		// second path
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		// Unfilled path anchored at x1 on the top edge and at x1 on the bottom edge.
		path2.addCommand(new MoveToCommand(x1, 0));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new LineToCommand(x1, h));
		// add path2
		paths.add(path2);
		// third path
		CommonPath path3 = new CommonPath();
		path3.setExtrusionOk(false);
		path3.setFill(CommonPath.Fill.None);
		// Open, unfilled leader through all four points in order.
		path3.addCommand(new MoveToCommand(x1, y1));
		path3.addCommand(new LineToCommand(x2, y2));
		path3.addCommand(new LineToCommand(x3, y3));
		path3.addCommand(new LineToCommand(x4, y4));
		// add path3
		paths.add(path3);
		return paths;
	}

	@Override
	public void update() {
		// With w 2000, h 1000 and the defaults: y1 = 187.5, x1 ≈ -166.7, y2 = 187.5, x2 ≈ -333.3,
		// y3 = 1000, x3 ≈ -333.3, y4 ≈ 1129.6, x4 ≈ -166.7. The leader goes left, then down, then
		// back right below the box.
		y1 = h * adj1 / 100000;
		x1 = w * adj2 / 100000;
		y2 = h * adj3 / 100000;
		x2 = w * adj4 / 100000;
		y3 = h * adj5 / 100000;
		x3 = w * adj6 / 100000;
		y4 = h * adj7 / 100000;
		x4 = w * adj8 / 100000;
	}

}
