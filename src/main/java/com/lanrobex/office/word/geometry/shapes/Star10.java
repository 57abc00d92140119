/*
 * Builds a ten-pointed star outline whose inner vertices move with the adj value and whose
 * horizontal reach is scaled by hf. update() combines the two values with the inherited w and h
 * and fills every coordinate field. getPaths, getConnectionSites, getTextRectangle and
 * getAdjustHandles only read those fields, so update() must run after any change to adj, hf, w or
 * h and before those calls, or they return stale or zero points. The outline alternates outer tip
 * and inner vertex around the centre (w/2, h/2).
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

public class Star10 extends Geometry
{
	public static final String NAME_ADJ = "adj";

	/**
	 * Default for adj; update() clamps whichever value is used to 0..50000 before scaling with it.
	 */
	public static final double ADJ = 42533;

	public static final String NAME_HF = "hf";

	/**
	 * Default for hf, a factor over 100000 applied to w/2 to set how far the outer tips reach
	 * horizontally.
	 */
	public static final double HF = 105146;

	private double adj = ADJ;
	private double hf = HF;

	/**
	 * Outer tip coordinates written by update(); with positive w, h and hf they are ordered x1 <
	 * x2 < x3 < x4 and y1 < y2 < y3 < y4.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;

	private double y1;
	private double y2;
	private double y3;
	private double y4;

	/**
	 * Inner vertex coordinates, also written by update() and mirrored about the centre in pairs
	 * such as sx1/sx6 and sy1/sy4.
	 */
	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;

	private double sy1;
	private double sy2;
	private double sy3;
	private double sy4;

	private double yAdj;

	public Star10(double adj, double hf)
	{
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public Star10()
	{
	}

	/**
	 * Keys missing from avLst keep the defaults; avLst itself must not be null, since get is
	 * called on it.
	 */
	public Star10(Map<String, Double> avLst)
	{
		this();
		Double adj = avLst.get(NAME_ADJ), hf = avLst.get(NAME_HF);
		if (adj != null)
			this.adj = adj;
		if (hf != null)
			this.hf = hf;
	}

	/**
	 * The single handle sits at (w/2, yAdj) on the vertical through the centre and reports the
	 * unclamped adj with a 0..50000 range.
	 */
	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;

		list.add(h = new XYAdjustHandle(w / 2.0, yAdj));
		h.setRefY(adj);
		h.setMinY(0);
		h.setMaxY(50000);

		return list;
	}

	/**
	 * Lists one site per outer tip, grouped by the first argument: 0 for the tips at x4, 5400000
	 * for the bottom row, 10800000 for the tips at x1 and 16200000 for the top row.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(0, x4, y2));
		list.add(new ConnectionSite(0, x4, y3));
		list.add(new ConnectionSite(5400000, x3, y4));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(5400000, x2, y4));
		list.add(new ConnectionSite(10800000, x1, y3));
		list.add(new ConnectionSite(10800000, x1, y2));
		list.add(new ConnectionSite(16200000, x2, y1));
		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(16200000, x3, y1));

		return list;
	}

	/**
	 * Corners come from inner vertices (sx2, sy2) and (sx5, sy3); the int casts drop any fraction.
	 */
	@Override
	public Rectangle getTextRectangle()
	{
		return new Rectangle((int) sx2, (int) sy2, (int) sx5, (int) sy3);
	}

	/**
	 * Starts at the upper-left tip (x1, y2) and visits 20 points, the last being inner vertex
	 * (sx1, h/2), before CloseCommand joins back to the start.
	 */
	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(x1, y2));
		p.addCommand(new LineToCommand(sx2, sy2));
		p.addCommand(new LineToCommand(x2, y1));
		p.addCommand(new LineToCommand(sx3, sy1));
		p.addCommand(new LineToCommand(w / 2.0, 0));
		p.addCommand(new LineToCommand(sx4, sy1));
		p.addCommand(new LineToCommand(x3, y1));
		p.addCommand(new LineToCommand(sx5, sy2));
		p.addCommand(new LineToCommand(x4, y2));
		p.addCommand(new LineToCommand(sx6, h / 2.0));
		p.addCommand(new LineToCommand(x4, y3));
		p.addCommand(new LineToCommand(sx5, sy3));
		p.addCommand(new LineToCommand(x3, y4));
		p.addCommand(new LineToCommand(sx4, sy4));
		p.addCommand(new LineToCommand(w / 2.0, h));
		p.addCommand(new LineToCommand(sx3, sy4));
		p.addCommand(new LineToCommand(x2, y4));
		p.addCommand(new LineToCommand(sx2, sy3));
		p.addCommand(new LineToCommand(x1, y3));
		p.addCommand(new LineToCommand(sx1, h / 2.0));
		p.addCommand(new CloseCommand());
		list.add(p);

		return list;
	}

	@Override
	public void update()
	{
		double a = adj;
		if (a < 0)
			a = 0.;
		else if (a > 50000)
			a = 50000.;

		// Example: with the default hf and w = 200, dx = 105.146 and dx1 ≈ 100, so x1 ≈ 0 and x4 ≈
		// 200, which puts the left and right tips on the box edges.
		double dx = w / 2.0 * hf / 100000.0;
		double dx1 = dx * 95106.0 / 100000.0;
		double dx2 = dx * 58779.0 / 100000.0;

		x1 = w / 2.0 + 0.0 - dx1;
		x2 = w / 2.0 + 0.0 - dx2;
		x3 = w / 2.0 + dx2 - 0.0;
		x4 = w / 2.0 + dx1 - 0.0;

		double dy1 = h / 2.0 * 80902.0 / 100000.0;
		double dy2 = h / 2.0 * 30902.0 / 100000.0;

		y1 = h / 2.0 + 0.0 - dy1;
		y2 = h / 2.0 + 0.0 - dy2;
		y3 = h / 2.0 + dy2 - 0.0;
		y4 = h / 2.0 + dy1 - 0.0;

		// Inner radii grow linearly with a: a = 0 puts every inner vertex at the centre, and a =
		// 50000 gives radii dx and h/2. With w = h = 200, the default hf and a = 25000, dx3 ≈
		// 52.57 and dy3 = 50.
		double dx3 = dx * a / 50000.0;
		double dy3 = h / 2.0 * a / 50000.0;
		double dx4 = dx3 * 80902.0 / 100000.0;
		double dx5 = dx3 * 30902.0 / 100000.0;
		double dy4 = dy3 * 95106.0 / 100000.0;
		double dy5 = dy3 * 58779.0 / 100000.0;

		sx1 = w / 2.0 + 0.0 - dx3;
		sx2 = w / 2.0 + 0.0 - dx4;
		sx3 = w / 2.0 + 0.0 - dx5;
		sx4 = w / 2.0 + dx5 - 0.0;
		sx5 = w / 2.0 + dx4 - 0.0;
		sx6 = w / 2.0 + dx3 - 0.0;

		sy1 = h / 2.0 + 0.0 - dy4;
		sy2 = h / 2.0 + 0.0 - dy5;
		sy3 = h / 2.0 + dy5 - 0.0;
		sy4 = h / 2.0 + dy4 - 0.0;

		// yAdj is the top of the inner vertical radius, where the adjust handle is placed.
		yAdj = h / 2.0 + 0.0 - dy3;
	}

}
