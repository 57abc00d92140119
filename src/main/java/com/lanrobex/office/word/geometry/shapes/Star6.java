/*
 * Builds a six-pointed star with tips at the top and bottom edge midpoints and four side tips at
 * quarter heights. hf scales the horizontal radius as a part of 100000, while the vertical radius
 * stays h/2; adj sets the inner radius as a part of 50000. update() caches the outer and inner
 * coordinates in fields that the path, connection sites, text rectangle and handle read, so it
 * must run after any change and before those getters.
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

/**
 * 6角星形
 */
public class Star6 extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";

	public static final double ADJ = 28868.0;
	public static final double HF = 115470.0;

	private double x1;
	private double x2;
	private double y2;

	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;

	private double sy1;
	private double sy2;

	private double adj = ADJ;
	private double hf = HF;
	private double yAdj;

	public Star6(double adj, double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public Star6() {
	}

	/**
	 * Only "adj" and "hf" are read. Absent keys keep their defaults, and a null map throws
	 * NullPointerException.
	 */
	public Star6(Map<String, Double> formula) {
		this();
		Double adj = formula.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
		Double hf = formula.get(NAME_HF);
		if (hf != null)
			this.hf = hf;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();

		XYAdjustHandle handle = new XYAdjustHandle(w / 2.0, yAdj);
		handle.setRefY(adj);
		handle.setMinY(0.0);
		handle.setMaxY(50000.0);
		list.add(handle);

		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		// Sites run down the right side, across the bottom tip and up the left side, ending at the
		// top tip.
		list.add(new ConnectionSite(0, x2, h / 4.0));
		list.add(new ConnectionSite(0, x2, y2));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(10800000, x1, y2));
		list.add(new ConnectionSite(10800000, x1, h / 4.0));
		list.add(new ConnectionSite(16200000, w / 2.0, 0));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) sx1, (int) sy1, (int) sx4, (int) sy2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> p = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		p.add(path);

		// Twelve vertices alternate outer tips and inner points. The inner points at height h/2,
		// sx1 and sx4, are the widest ones.
		path.addCommand(new MoveToCommand(x1, h / 4.0));
		path.addCommand(new LineToCommand(sx2, sy1));

		path.addCommand(new LineToCommand(w / 2.0, 0));
		path.addCommand(new LineToCommand(sx3, sy1));

		path.addCommand(new LineToCommand(x2, h / 4.0));
		path.addCommand(new LineToCommand(sx4, h / 2.0));

		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(sx3, sy2));

		path.addCommand(new LineToCommand(w / 2.0, h));
		path.addCommand(new LineToCommand(sx2, sy2));

		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(sx1, h / 2.0));

		path.addCommand(new CloseCommand());

		return p;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0.0)
			adj = 0.0;
		else if (adj > 50000.0)
			adj = 50000.0;

		double w0h = w / 2.0;
		double h0h = h / 2.0;

		// Example: w=h=200 with the defaults gives hadj1=115.47 and wt30≈100.0, so x1≈0 and
		// x2≈200. It also gives adjW≈66.67, adjW1≈33.33, adjH≈57.74 and adjH1≈50, so sx1≈33.33,
		// sx4≈166.67, sy1≈50 and sy2≈150, and the text rectangle truncates to 33, 50, 166, 150.
		double hadj1 = w0h * hf / 100000.0;

		double wt30 = hadj1 * Math.cos(Math.toRadians(30.0));

		x1 = 0 + w / 2.0 - wt30;
		x2 = w / 2.0 + wt30 - 0;
		// The lower side tips sit at three quarters of the height, mirroring the upper side tips
		// at h/4.
		y2 = h / 2.0 + h / 4.0 - 0;

		double adjW = 1.0 * hadj1 * adj / 50000.0;
		double adjW1 = adjW / 2.0;
		double adjH = 1.0 * h0h * adj / 50000.0;
		double adjH1 = adjH * Math.sin(Math.toRadians(60.0));
		sx1 = 0.0 + w / 2.0 - adjW;
		sx2 = 0.0 + w / 2.0 - adjW1;
		sx3 = w / 2.0 + adjW1 - 0.0;
		sx4 = w / 2.0 + adjW - 0.0;
		sy1 = 0.0 + h0h - adjH1;
		sy2 = h0h + adjH1 - 0.0;
		yAdj = 0.0 + h0h - adjH;
	}
}
