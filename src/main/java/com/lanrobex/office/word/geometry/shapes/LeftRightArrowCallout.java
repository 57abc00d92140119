/*
 * Builds a horizontal double-headed arrow with a rectangular box in the middle, drawn as one
 * closed outline of 18 points. The four adjustments come from defaults, a map or explicit values.
 * update clamps them against the current width w and height h and stores the shared x and y
 * coordinates. getPaths, getTextRectangle and getAdjustHandles only read those coordinates, so
 * update must run after any size change and before those getters.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.XYAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class representing the left-right arrow callout shape
 * 
 */
public class LeftRightArrowCallout extends Geometry
{
	/**
	 * Keys the map constructor looks up; a key missing from the map keeps its default value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default adjustments: update scales adj1 to adj3 by the shorter side and adj4 by the width.
	 */
	public static final double ADJ1 = 25000;
	public static final double ADJ2 = 25000;
	public static final double ADJ3 = 25000;
	public static final double ADJ4 = 48123;

	/**
	 * Raw adjustments as supplied; update clamps local copies and never writes back, so the
	 * handles report these unclamped values.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	/**
	 * Set by update: x1 and x4 are where the left and right arrowheads meet the shaft, and x2 and
	 * x3 are the box sides.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;

	/**
	 * Set by update, from top to bottom: y1 and y4 are the arrowhead edges and y2 and y3 the shaft
	 * edges, symmetric about h / 2.
	 */
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	/**
	 * Handle limits computed in update; they stay zero until update first runs.
	 */
	private double maxAdj1;
	private double maxAdj2;
	private double maxAdj3;
	private double maxAdj4;

	public LeftRightArrowCallout()
	{
	}

	/**
	 * Passing a null map throws NullPointerException on the first get.
	 */
	public LeftRightArrowCallout(Map<String, Double> adjMap)
	{
		this();
		Double xval = adjMap.get(NAME_ADJ1);
		if (xval != null)
		{
			adj1 = xval;
		}
		xval = adjMap.get(NAME_ADJ2);
		if (xval != null)
		{
			adj2 = xval;
		}
		xval = adjMap.get(NAME_ADJ3);
		if (xval != null)
		{
			adj3 = xval;
		}
		xval = adjMap.get(NAME_ADJ4);
		if (xval != null)
		{
			adj4 = xval;
		}
	}

	public LeftRightArrowCallout(double adj1, double adj2, double adj3, double adj4)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * Adds four sites at the box's edge midpoints; the angles are in 60000ths of a degree,
	 * pointing up, left, down and right.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		ConnectionSite site = new ConnectionSite(16200000, w / 2, 0);
		connectionSites.add(site);
		site = new ConnectionSite(10800000, 0, h / 2);
		connectionSites.add(site);
		site = new ConnectionSite(5400000, w / 2, h);
		connectionSites.add(site);
		site = new ConnectionSite(0, w, h / 2);
		connectionSites.add(site);
		return connectionSites;
	}

	/**
	 * Text spans the central box columns x2 to x3 over the full height, with coordinates truncated
	 * to int.
	 */
	@Override
	public Rectangle getTextRectangle()
	{
		return new Rectangle((int) x2, 0, (int) x3, (int) h);
	}

	/**
	 * Traces the outline clockwise from the left tip: up the left head, along the shaft to the box
	 * top, across, down to the shaft, out to the right tip, then the mirror image back below.
	 */
	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new LineToCommand(x3, 0));
		path.addCommand(new LineToCommand(x3, y2));
		path.addCommand(new LineToCommand(x4, y2));
		path.addCommand(new LineToCommand(x4, y1));
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(x4, y4));
		path.addCommand(new LineToCommand(x4, y3));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(x3, h));
		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(x2, y3));
		path.addCommand(new LineToCommand(x1, y3));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		// The first two handles move vertically within 0 and the limits from update; the last two
		// move horizontally.
		XYAdjustHandle handle = new XYAdjustHandle(x1, x1);
		handle.setRefY(adj1);
		handle.setMinY(0);
		handle.setMaxY(maxAdj1);
		adjustHandles.add(handle);
		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj2);
		handle.setMinY(0);
		handle.setMaxY(maxAdj2);
		adjustHandles.add(handle);
		handle = new XYAdjustHandle(x1, x1);
		handle.setRefX(adj3);
		handle.setMinX(0);
		handle.setMaxX(maxAdj3);
		adjustHandles.add(handle);
		handle = new XYAdjustHandle(x2, x2);
		handle.setRefX(adj4);
		handle.setMinX(0);
		handle.setMaxX(maxAdj4);
		adjustHandles.add(handle);
		return adjustHandles;
	}

	@Override
	public void update()
	{
		// Caps adj2 so the half head height dy2 = ss * adj2 / 100000 never exceeds h / 2.
		maxAdj2 = h * 50000 / Math.min(w, h);
		double fixedAdj2 = adj2 < 0 ? 0 : (adj2 > maxAdj2) ? maxAdj2 : adj2;
		// The shaft thickness ss * a1 / 100000 may be at most the head height 2 * ss * a2 /
		// 100000, so the shaft never grows wider than the heads.
		maxAdj1 = fixedAdj2 * 2 / 1;
		double fixedAdj1 = adj1 < 0 ? 0 : (adj1 > maxAdj1) ? maxAdj1 : adj1;
		// Caps each head length dx1 at w / 2.
		maxAdj3 = w * 50000 / Math.min(w, h);
		double fixedAdj3 = adj3 < 0 ? 0 : (adj3 > maxAdj3) ? maxAdj3 : adj3;
		// The box width w * a4 / 100000 must fit between the heads: w - 2 * dx1. For example, w =
		// 200, h = 100 and a3 = 25000 give 100000 - 100 * 25000 / 100 = 75000.
		maxAdj4 = 100000 - Math.min(w, h) * fixedAdj3 / (w / 2);
		double fixedAdj4 = adj4 < 0 ? 0 : (adj4 > maxAdj4) ? maxAdj4 : adj4;
		// Example with w = 200, h = 100 and defaults: dy2 = 25 and dy1 = 12.5, so y1 to y4 are 25,
		// 37.5, 62.5 and 75. dx1 = 25 gives x1 = 25 and x4 = 175, and dx2 = 48.123 gives x2 =
		// 51.877 and x3 = 148.123.
		double dy2 = (Math.min(w, h) * fixedAdj2) / 100000;
		double dy1 = (Math.min(w, h) * fixedAdj1) / 200000;
		y1 = 0 + h / 2 - dy2;
		y2 = 0 + h / 2 - dy1;
		y3 = 0 + h / 2 + dy1;
		y4 = 0 + h / 2 + dy2;
		double dx1 = (Math.min(w, h) * fixedAdj3) / 100000;
		x1 = 0 + dx1;
		x4 = 0 + w - dx1;
		double dx2 = (w * fixedAdj4) / 200000;
		x2 = 0 + w / 2 - dx2;
		x3 = 0 + w / 2 + dx2;
	}
}
