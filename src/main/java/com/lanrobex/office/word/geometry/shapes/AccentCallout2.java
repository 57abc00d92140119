/*
 * Draws a callout: a filled box over the whole frame, a vertical accent line, and a two-segment
 * leader line, all placed by six adjust values. The constructors only store the adjust values.
 * update() turns them into the cached points (x1,y1), (x2,y2) and (x3,y3) using the current w and
 * h, and getPaths() and getAdjustHandles() read those points. So update() has to run after w, h or
 * an adjust value changes and before either getter, or the getters see stale or zero coordinates.
 * The values work in pairs: each odd-numbered value scales h and each even-numbered one scales w.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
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

public class AccentCallout2 extends Geometry {
	/**
	 * With the defaults and w = 200, update() gives x1 = 200 * -8333 / 100000 = -16.666, so the
	 * leader starts to the left of the box rather than inside it.
	 */
	public static final double ADJ1 = 18750;// adj1
	public static final double ADJ2 = -8333;// adj2
	public static final double ADJ3 = 18750;// adj3
	public static final double ADJ4 = -16667;// adj4
	public static final double ADJ5 = 112500;// adj5
	public static final double ADJ6 = -46667;// adj6

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";

	/**
	 * Cached coordinates are written only by update() and stay 0 until it first runs.
	 */
	private double x1;
	private double y1;

	private double x2;
	private double y2;

	private double x3;
	private double y3;

	public AccentCallout2() {
	}

	/**
	 * Reads each of the six keys. A missing key or a null value keeps the default, other keys are
	 * ignored, and no range check is made. adj itself must not be null, or the first get throws
	 * NullPointerException.
	 */
	public AccentCallout2(Map<String, Double> adj) {
		this();

		Double d;
		d = adj.get(NAME_ADJ1);
		if (d != null)
			this.adj1 = d;
		d = adj.get(NAME_ADJ2);
		if (d != null)
			this.adj2 = d;
		d = adj.get(NAME_ADJ3);
		if (d != null)
			this.adj3 = d;
		d = adj.get(NAME_ADJ4);
		if (d != null)
			this.adj4 = d;
		d = adj.get(NAME_ADJ5);
		if (d != null)
			this.adj5 = d;
		d = adj.get(NAME_ADJ6);
		if (d != null)
			this.adj6 = d;
	}

	/**
	 * Stores the arguments as given; each odd position scales h and each even position scales w in
	 * update().
	 */
	public AccentCallout2(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	/**
	 * Returns one free handle per leader point, in the same order as the points of the third path.
	 * The limits of plus or minus Integer.MAX_VALUE leave each handle unconstrained, so a point
	 * can be dragged outside the box.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;

		// Handle coordinates are (x1, y1); the refs pair adj2 as X with adj1 as Y, matching
		// update().
		h = new XYAdjustHandle(x1, y1);
		h.setRefX(adj2);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setRefY(adj1);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);
		list.add(h);

		h = new XYAdjustHandle(x2, y2);
		h.setRefX(adj4);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setRefY(adj3);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);
		list.add(h);

		h = new XYAdjustHandle(x3, y3);
		h.setRefX(adj6);
		h.setMinX(-Integer.MAX_VALUE);
		h.setMaxX(Integer.MAX_VALUE);
		h.setRefY(adj5);
		h.setMinY(-Integer.MAX_VALUE);
		h.setMaxY(Integer.MAX_VALUE);
		list.add(h);
		return list;
	}

	/**
	 * Sites sit at the midpoints of the right, bottom, left and top edges, with rising angle
	 * values. They use only w and h, so they are right even before update().
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(16200000, w / 2, 0));
		return list;
	}

	/**
	 * The int casts truncate, so w = 10.7 gives a text width of 10.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		// Fills the frame rectangle without a stroke.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);

		// Stroked, unfilled path at x = x1 running from y = 0 to y = h.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(x1, 0));
		path.addCommand(new CloseCommand());
		path.addCommand(new LineToCommand(x1, h));
		list.add(path);

		// The leader is left open with no Close, so its last point is not joined back to (x1, y1).
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x3, y3));
		list.add(path);
		return list;
	}

	/**
	 * The scaling is linear with no clamping, so a negative value or one above 100000 lands
	 * outside the frame. For example, h = 100 with the default adj5 = 112500 gives y3 = 112.5,
	 * below the box.
	 */
	@Override
	public void update() {
		// adjust values are in 1/100000 of the shape's width or height
		y1 = h * adj1 / 100000;
		x1 = w * adj2 / 100000;
		y2 = h * adj3 / 100000;
		x2 = w * adj4 / 100000;
		y3 = h * adj5 / 100000;
		x3 = w * adj6 / 100000;
	}
}
