/*
 * Builds a five-pointed star whose tip points up at (w/2, 0). hf and vf scale the horizontal and
 * vertical radii as parts of 100000, and adj sets the inner radius as a part of 50000 of those
 * radii. update() turns these values into the outer tips (x1..x4, y1, y2) and the inner points
 * (sx*, sy*), which the path, connection sites, text rectangle and handle all read. So update()
 * must run after any change of size or adjustment and before those getters.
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
 * 5角星形
 */
public class Star5 extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";
	public static final String NAME_VF = "vf";

	public static final double ADJ = 19098.0;
	public static final double HF = 105146.0;
	public static final double VF = 110557.0;

	private double x1;
	private double x2;
	private double x3;
	private double x4;

	private double y1;
	private double y2;

	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;

	private double sy1;
	private double sy2;
	private double sy3;

	private double adj = ADJ;
	private double hf = HF;
	private double vf = VF;
	private double yAdj;

	public Star5(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star5() {
	}

	/**
	 * Each key is optional and an absent key leaves its default, but a null map throws
	 * NullPointerException.
	 */
	public Star5(Map<String, Double> formula) {
		this();
		Double adj = formula.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
		Double hf = formula.get(NAME_HF);
		if (hf != null)
			this.hf = hf;
		Double vf = formula.get(NAME_VF);
		if (vf != null)
			this.vf = vf;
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

		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(10800000, x1, y1));
		list.add(new ConnectionSite(5400000, x2, y2));
		list.add(new ConnectionSite(5400000, x3, y2));
		list.add(new ConnectionSite(0, x4, y1));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Uses the extreme inner-point coordinates: left sx1, top sy1, right sx4 and bottom sy3,
		// each truncated to int.
		return new Rectangle((int) sx1, (int) sy1, (int) sx4, (int) sy3);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> p = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		p.add(path);

		// Ten vertices alternate outer tips and inner points, starting at the upper-left side tip.
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new LineToCommand(sx2, sy1));

		path.addCommand(new LineToCommand(w / 2.0, 0));
		path.addCommand(new LineToCommand(sx3, sy1));

		path.addCommand(new LineToCommand(x4, y1));
		path.addCommand(new LineToCommand(sx4, sy2));

		path.addCommand(new LineToCommand(x3, y2));
		path.addCommand(new LineToCommand(w / 2.0, sy3));

		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(sx1, sy2));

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

		double hadj1 = w0h * hf / 100000.0;
		double vadj1 = h0h * vf / 100000.0;
		// Equal to vadj1 and used as the star's vertical center, so the top tip at y = 0 lies
		// exactly one vertical radius above it. With vf above 100000, the center sits below h/2.
		double vadj1c = h / 2.0 * vf / 100000.0;

		// Example: w=200 with the default hf gives hadj1=105.146 and wt18≈100.0, so x1≈0 and
		// x4≈200, which puts the side tips on the box edges.
		double wt18 = hadj1 * Math.cos(Math.toRadians(18.0));
		double wt18a = hadj1 * Math.cos(Math.toRadians(306.0));
		double wt18b = vadj1 * Math.sin(Math.toRadians(18.0));
		// sin(306°) is negative, so y2 lands below the center, while y1, built from sin(18°),
		// lands above it. cos(306°) is positive, which keeps x2 left of w/2 and x3 right of it.
		double wt18c = vadj1 * Math.sin(Math.toRadians(306.0));

		x1 = 0 + w / 2.0 - wt18;
		x2 = 0 + w / 2.0 - wt18a;
		x3 = w / 2.0 + wt18a - 0;
		x4 = w / 2.0 + wt18 - 0;
		y1 = 0.0 + vadj1c - wt18b;
		y2 = 0.0 + vadj1c - wt18c;

		double adjW = 1.0 * hadj1 * adj / 50000.0;
		double adjH = 1.0 * vadj1 * adj / 50000.0;
		double adjW1 = adjW * Math.cos(Math.toRadians(342.0));
		double adjW2 = adjW * Math.cos(Math.toRadians(54.0));
		double adjH1 = adjH * Math.sin(Math.toRadians(54.0));
		// sin(342°) is negative, so sy2 falls below the center and sy1 above it. sy3 is the inner
		// point straight below the center, and yAdj is the one straight above it, where the handle
		// goes.
		double adjH2 = adjH * Math.sin(Math.toRadians(342.0));
		sx1 = 0.0 + w / 2.0 - adjW1;
		sx2 = 0.0 + w / 2.0 - adjW2;
		sx3 = w / 2.0 + adjW2 - 0.0;
		sx4 = w / 2.0 + adjW1 - 0.0;
		sy1 = 0.0 + vadj1c - adjH1;
		sy2 = 0.0 + vadj1c - adjH2;
		sy3 = vadj1c + adjH - 0.0;
		yAdj = 0.0 + vadj1c - adjH;
	}
}
