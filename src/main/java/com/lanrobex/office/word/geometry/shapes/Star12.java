/*
 * Builds a twelve-pointed star whose outer tips lie on an ellipse filling the box and whose inner
 * vertices lie on a smaller ellipse sized by adj. Only update() fills the coordinate fields that
 * the getters read, so it must run after adj, w or h change and before any getter. The outline
 * alternates tip and inner vertex, starting at the left-middle tip (0, h/2). The text box, the
 * handle and the connection sites all reuse the same fields.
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

public class Star12 extends Geometry
{
	public static final String NAME_ADJ = "adj";

	/**
	 * Default for adj; update() clamps the value used to 0..50000.
	 */
	public static final double ADJ = 37500;

	private double adj = ADJ;

	/**
	 * Outer tip coordinates; the tips not stored here use 0, w/4, w/2, w and h/4, h/2, h directly.
	 */
	private double x1;
	private double x3;
	private double x4;

	private double y1;
	private double y3;
	private double y4;

	/**
	 * Inner vertex coordinates, paired about the centre: sx1 with sx6, sy1 with sy6, and so on.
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
	private double sy5;
	private double sy6;

	private double yAdj;

	public Star12(double adj)
	{
		this();
		this.adj = adj;
	}

	public Star12()
	{
	}

	/**
	 * Only the adj key is read; a missing key keeps ADJ, and avLst must not be null.
	 */
	public Star12(Map<String, Double> avLst)
	{
		this();
		Double adj = avLst.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
	}

	/**
	 * One handle at (w/2, yAdj) carrying the raw, unclamped adj, limited to 0..50000.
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
	 * One site per outer tip, grouped by the first argument according to whether the tip lies on
	 * the right, bottom, left or top part of the outline.
	 */
	public List<ConnectionSite> getConnectionSites()
	{
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(0, x4, h / 4.0));
		list.add(new ConnectionSite(0, w, h / 2.0));
		list.add(new ConnectionSite(0, x4, y3));
		list.add(new ConnectionSite(5400000, x3, y4));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(5400000, w / 4.0, y4));
		list.add(new ConnectionSite(10800000, x1, y3));
		list.add(new ConnectionSite(10800000, 0, h / 2.0));
		list.add(new ConnectionSite(10800000, x1, h / 4.0));
		list.add(new ConnectionSite(16200000, w / 4.0, y1));
		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(16200000, x3, y1));

		return list;
	}

	/**
	 * Int casts truncate the corners taken from inner vertices (sx2, sy2) and (sx5, sy5).
	 */
	@Override
	public Rectangle getTextRectangle()
	{
		return new Rectangle((int) sx2, (int) sy2, (int) sx5, (int) sy5);
	}

	/**
	 * Twenty-four points, ending at inner vertex (sx1, sy4), before CloseCommand joins back to (0,
	 * h/2).
	 */
	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, h / 2.0));
		p.addCommand(new LineToCommand(sx1, sy3));
		p.addCommand(new LineToCommand(x1, h / 4.0));
		p.addCommand(new LineToCommand(sx2, sy2));
		p.addCommand(new LineToCommand(w / 4.0, y1));
		p.addCommand(new LineToCommand(sx3, sy1));
		p.addCommand(new LineToCommand(w / 2.0, 0));
		p.addCommand(new LineToCommand(sx4, sy1));
		p.addCommand(new LineToCommand(x3, y1));
		p.addCommand(new LineToCommand(sx5, sy2));
		p.addCommand(new LineToCommand(x4, h / 4.0));
		p.addCommand(new LineToCommand(sx6, sy3));
		p.addCommand(new LineToCommand(w, h / 2.0));
		p.addCommand(new LineToCommand(sx6, sy4));
		p.addCommand(new LineToCommand(x4, y3));
		p.addCommand(new LineToCommand(sx5, sy5));
		p.addCommand(new LineToCommand(x3, y4));
		p.addCommand(new LineToCommand(sx4, sy6));
		p.addCommand(new LineToCommand(w / 2.0, h));
		p.addCommand(new LineToCommand(sx3, sy6));
		p.addCommand(new LineToCommand(w / 4.0, y4));
		p.addCommand(new LineToCommand(sx2, sy5));
		p.addCommand(new LineToCommand(x1, y3));
		p.addCommand(new LineToCommand(sx1, sy4));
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

		// Example with w = h = 200: dx = dy ≈ 86.60, so x1 = y1 ≈ 13.40 and x4 = y4 ≈ 186.60,
		// while x3 = y3 = 150 are fixed three-quarter positions.
		double dx = w / 2.0 * Math.cos(Math.toRadians(30));
		double dy = h / 2.0 * Math.sin(Math.toRadians(60));
		x1 = w / 2.0 + 0.0 - dx;
		x3 = w * 3.0 / 4.0;
		x4 = w / 2.0 + dx - 0.0;

		y1 = h / 2.0 + 0.0 - dy;
		y3 = h * 3.0 / 4.0;
		y4 = h / 2.0 + dy - 0.0;

		// a / 50000 scales the half sizes, so at the default a = 37500 and w = 200, dx1 = 75 and
		// dx2 ≈ 72.44, giving sx1 ≈ 27.56 and sx6 ≈ 172.44.
		double dx1 = w / 2.0 * a / 50000;
		double dy1 = h / 2.0 * a / 50000;
		double dx2 = dx1 * Math.cos(Math.toRadians(15));
		double dx3 = dx1 * Math.cos(Math.toRadians(45));
		double dx4 = dx1 * Math.cos(Math.toRadians(75));
		double dy2 = dy1 * Math.sin(Math.toRadians(75));
		double dy3 = dy1 * Math.sin(Math.toRadians(45));
		double dy4 = dy1 * Math.sin(Math.toRadians(15));
		sx1 = w / 2.0 + 0.0 - dx2;
		sx2 = w / 2.0 + 0.0 - dx3;
		sx3 = w / 2.0 + 0.0 - dx4;
		sx4 = w / 2.0 + dx4 - 0.0;
		sx5 = w / 2.0 + dx3 - 0.0;
		sx6 = w / 2.0 + dx2 - 0.0;

		sy1 = h / 2.0 + 0.0 - dy2;
		sy2 = h / 2.0 + 0.0 - dy3;
		sy3 = h / 2.0 + 0.0 - dy4;
		sy4 = h / 2.0 + dy4 - 0.0;
		sy5 = h / 2.0 + dy3 - 0.0;
		sy6 = h / 2.0 + dy2 - 0.0;
		// The handle height matches the top of the inner ellipse on the centre line.
		yAdj = h / 2.0 + 0.0 - dy1;
	}

}
