/*
 * Builds a callout shape from a box of w by h, an unfilled path at x1, and an unfilled leader line
 * through three points that may lie outside the box. Six adj values come from defaults, explicit
 * arguments or a map keyed by name. update() turns them into the cached points x1..x3 and y1..y3,
 * as fractions of w and h in units of 1/100000. getPaths() and getAdjustHandles() read those
 * cached points, so update() must run after w, h or any adj value changes. getConnectionSites()
 * and getTextRectangle() read w and h directly.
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

public class AccentCallout2 extends Geometry {

	/**
	 * Defaults are in 1/100000 of the side each one scales. ADJ5 of 112500 puts the last point
	 * 12.5% of the height below the bottom edge, and the negative x defaults put points left of
	 * the box.
	 */
	public static final double ADJ1 = 18750;
	public static final double ADJ2 = -8333;
	public static final double ADJ3 = 18750;
	public static final double ADJ4 = -16667;
	public static final double ADJ5 = 112500;
	public static final double ADJ6 = -46667;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";

	/**
	 * Odd adj values scale h into a y and even ones scale w into an x. adj1/adj2 give point 1,
	 * adj3/adj4 point 2, and adj5/adj6 point 3.
	 */
	private double adj1;
	private double adj2;
	private double adj3;
	private double adj4;
	private double adj5;
	private double adj6;

	/**
	 * These are outputs cached by update(); they stay 0 until it runs.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	private double y3;

	public AccentCallout2(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6) {
		// Loads all defaults first, and the arguments then overwrite each one.
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	public AccentCallout2() {
		adj1 = ADJ1;
		adj2 = ADJ2;
		adj3 = ADJ3;
		adj4 = ADJ4;
		adj5 = ADJ5;
		adj6 = ADJ6;
	}

	/**
	 * Keys that are absent, or mapped to null, keep their defaults, and other keys are ignored. A
	 * null map throws NullPointerException at the first get.
	 */
	public AccentCallout2(Map<String, Double> params) {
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
	}

	/**
	 * Reads x1 to x3 and y1 to y3, so update() must run first or the handles sit at zero. The limits of
	 * plus or minus Integer.MAX_VALUE let a handle move outside the shape.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle_1 = new XYAdjustHandle(x1, y1);
		// The reference values are the same adj pair that update() used for this point, so the
		// handle is tied to the values behind the point it sits on.
		handle_1.setRefX(adj2);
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
		// Open, unfilled leader from point 1 through point 2 to point 3.
		path3.addCommand(new MoveToCommand(x1, y1));
		path3.addCommand(new LineToCommand(x2, y2));
		path3.addCommand(new LineToCommand(x3, y3));
		// add path3
		paths.add(path3);
		return paths;
	}

	@Override
	public void update() {
		// With w 2000, h 1000 and the defaults: y1 = 187.5, x1 ≈ -166.7, y2 = 187.5, x2 ≈ -333.3,
		// y3 = 1125, x3 ≈ -933.3.
		y1 = h * adj1 / 100000;
		x1 = w * adj2 / 100000;
		y2 = h * adj3 / 100000;
		x2 = w * adj4 / 100000;
		y3 = h * adj5 / 100000;
		x3 = w * adj6 / 100000;
	}

}
