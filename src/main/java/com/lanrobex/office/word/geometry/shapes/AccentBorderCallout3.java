/*
 * Builds a rectangular callout: a box plus a three-segment leader set by eight adjustment values,
 * each a fraction of the width or height scaled by 100000. The constructors take the adjustments
 * from defaults, from arguments or from a name-keyed map. update() turns the adjustments and the
 * inherited w and h into four points, x1/y1 through x4/y4. The handles and the paths read these
 * points without recomputing them, so update() must run whenever size or adjustments change, and
 * before those getters, or they see stale values or 0.0.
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

public class AccentBorderCallout3 extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";
	public static final String NAME_ADJ7 = "adj7";
	public static final String NAME_ADJ8 = "adj8";

	/**
	 * Odd-numbered adjustments scale h and even-numbered ones scale w; ADJ5 = 100000 puts the
	 * third point exactly on the bottom edge.
	 */
	public static final double ADJ1 = 18750.0;
	public static final double ADJ2 = -8333.0;
	public static final double ADJ3 = 18750.0;
	public static final double ADJ4 = -16667.0;
	public static final double ADJ5 = 100000.0;
	public static final double ADJ6 = -16667.0;
	public static final double ADJ7 = 112963.0;
	public static final double ADJ8 = -8333.0;

	public AccentBorderCallout3(double adj1, double adj2, double adj3, double adj4, double adj5,
			double adj6, double adj7, double adj8) {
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

	public AccentBorderCallout3() {
	}

	/**
	 * A missing key or a null value keeps the default, and keys other than the eight names are
	 * ignored; a null map throws from map.get.
	 */
	public AccentBorderCallout3(Map<String, Double> map) {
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
		temp = map.get(NAME_ADJ5);
		if (temp != null) {
			adj5 = temp;
		}
		temp = map.get(NAME_ADJ6);
		if (temp != null) {
			adj6 = temp;
		}
		temp = map.get(NAME_ADJ7);
		if (temp != null) {
			adj7 = temp;
		}
		temp = map.get(NAME_ADJ8);
		if (temp != null) {
			adj8 = temp;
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
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;
	private double adj7 = ADJ7;
	private double adj8 = ADJ8;

	private double y1;
	private double x1;
	private double y2;
	private double x2;
	private double y3;
	private double x3;
	private double y4;
	private double x4;

	public List<AdjustHandle> getAdjustHandles() {
		// There are four handles, one per leader point, in point order; each uses its even
		// adjustment as refX and its odd one as refY, and the ±Integer.MAX_VALUE limits let points
		// move outside the box.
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
		{
			XYAdjustHandle h = new XYAdjustHandle(x3, y3);
			h.setRefX(adj6);
			h.setMinX(-Integer.MAX_VALUE);
			h.setMaxX(Integer.MAX_VALUE);
			h.setRefY(adj5);
			h.setMinY(-Integer.MAX_VALUE);
			h.setMaxY(Integer.MAX_VALUE);
			list.add(h);
		}
		{
			XYAdjustHandle h = new XYAdjustHandle(x4, y4);
			h.setRefX(adj8);
			h.setMinX(-Integer.MAX_VALUE);
			h.setMaxX(Integer.MAX_VALUE);
			h.setRefY(adj7);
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
		// Three paths in drawing order: the closed box, an unfilled path built from points at x1
		// on the top and bottom edges, and the unfilled three-segment leader.
		List<CommonPath> list = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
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
			// The leader visits the points in index order: the first point is its start and the
			// fourth its tip.
			path.addCommand(new MoveToCommand(x1, y1));
			path.addCommand(new LineToCommand(x2, y2));
			path.addCommand(new LineToCommand(x3, y3));
			path.addCommand(new LineToCommand(x4, y4));
			list.add(path);
		}

		return list;
	}

	@Override
	public void update() {
		// Example with w = 200000, h = 100000 and the defaults: (x1, y1) = (-16666, 18750), (x2,
		// y2) = (-33334, 18750), (x3, y3) = (-33334, 100000), (x4, y4) = (-16666, 112963); the
		// leader runs left, then straight down to the bottom edge's height, then out below the
		// box.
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
