/*
 * Builds a rectangular callout whose box has no outline, plus a straight leader set by four
 * adjustment values, each a fraction of the width or height scaled by 100000. The constructors
 * take the adjustments from defaults, from arguments or from a name-keyed map. update() turns the
 * adjustments and the inherited w and h into x1, y1, x2 and y2. getAdjustHandles() and getPaths()
 * read these without recomputing them, so update() must run after any size or adjustment change,
 * or they return stale values or 0.0.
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

public class AccentCallout1 extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	public static final double ADJ1 = 18750.0;
	public static final double ADJ2 = -8333.0;
	public static final double ADJ3 = 112500.0;
	public static final double ADJ4 = -38333.0;

	public AccentCallout1(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public AccentCallout1() {
	}

	/**
	 * A missing key or a null value keeps the default, and keys other than the four names are
	 * ignored; a null map throws from map.get.
	 */
	public AccentCallout1(Map<String, Double> map) {
		this();
		Double temp;
		temp = map.get(NAME_ADJ1);
		if (temp != null) {
			adj1 = temp;
		}
		temp = map.get(NAME_ADJ2);
		if (temp != null) {
			adj2 = temp;
		}
		temp = map.get(NAME_ADJ3);
		if (temp != null) {
			adj3 = temp;
		}
		temp = map.get(NAME_ADJ4);
		if (temp != null) {
			adj4 = temp;
		}
	}

	/**
	 * These initializers run before every constructor body, so the constructors' assignments
	 * overwrite them.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public List<AdjustHandle> getAdjustHandles() {
		// Each handle sits at its computed point, with the horizontal adjustment as refX and the
		// vertical one as refY; the ±Integer.MAX_VALUE limits let points move outside the box.
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		{
			XYAdjustHandle h = new XYAdjustHandle(x1, y1);
			h.setRefX(adj2);
			h.setMinX(-Integer.MAX_VALUE);
			h.setMaxX(Integer.MAX_VALUE);
			h.setRefY(adj1);
			h.setMinY(-Integer.MAX_VALUE);
			h.setMaxY(Integer.MAX_VALUE);
			list.add(h);
		}
		{
			XYAdjustHandle h = new XYAdjustHandle(x2, y2);
			h.setRefX(adj4);
			h.setMinX(-Integer.MAX_VALUE);
			h.setMaxX(Integer.MAX_VALUE);
			h.setRefY(adj3);
			h.setMinY(-Integer.MAX_VALUE);
			h.setMaxY(Integer.MAX_VALUE);
			list.add(h);
		}
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		// Each call builds a new list of the edge midpoints, in the order right, bottom, left,
		// top.
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(16200000, w / 2, 0));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The int casts drop any fractions; the text area is the whole box.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		// Three paths in drawing order: the box, an unfilled path built from points at x1 on the
		// top and bottom edges, and the unfilled leader from (x1, y1) to (x2, y2).
		List<CommonPath> list = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			// Turning the stroke off leaves the box without an outline, which sets this shape
			// apart from the bordered callouts.
			path.setStroke(false);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
			list.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(x1, 0));
			path.addCommand(new CloseCommand());
			path.addCommand(new LineToCommand(x1, h));
			list.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(x1, y1));
			path.addCommand(new LineToCommand(x2, y2));
			list.add(path);
		}

		return list;
	}

	@Override
	public void update() {
		// Example with w = 200000, h = 100000 and the defaults: y1 = 18750, x1 = -16666, y2 =
		// 112500, x2 = -76666, so the leader starts left of the box and ends below and further
		// left of it.
		y1 = h * adj1 / 100000;
		x1 = w * adj2 / 100000;
		y2 = h * adj3 / 100000;
		x2 = w * adj4 / 100000;
	}

}
