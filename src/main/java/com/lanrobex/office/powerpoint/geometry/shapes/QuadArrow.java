/*
 * Builds a four-way arrow outline from the inherited width `w` and height `h` plus three adjust
 * values scaled as fractions of 100000. `update()` clamps the adjust values and derives every
 * coordinate field. `getPaths`, `getAdjustHandles` and `getTextRectangle` only read those fields,
 * so `update()` must run after the size or adjust values change and before any of them. Each
 * offset is scaled by the shorter side, so all four arms share one size, and one closed path
 * traces every arm.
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

public class QuadArrow extends Geometry {
	public final static double ADJ1 = 22500,ADJ2 = 22500,ADJ3 = 22500;
	public final static String NAME_ADJ1 = "adj1", NAME_ADJ2 = "adj2", NAME_ADJ3 = "adj3";
	/**
	 * Written only by `update()` and zero before its first run; `x1` is the arrowhead depth and
	 * serves as both an x and a y offset, since it comes from `min(w, h)`.
	 */
	private double x1,x2,x3,x4,x5,x6,y2,y3,y4,y5,y6,il,ir;
	/**
	 * Upper bounds from the latest `update()`, reused as handle limits.
	 */
	private double maxAdj1, maxAdj3;
	private double adj1 = ADJ1, adj2 = ADJ2, adj3 = ADJ3;
	
	public QuadArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}
	public QuadArrow() {
		super();
	}
	/**
	 * A key that is missing, or mapped to null, keeps its default; a null map throws
	 * `NullPointerException`.
	 */
	public QuadArrow(Map<String, Double> adjustValues) {
		this();
		Double adj1Val = adjustValues.get(QuadArrow.NAME_ADJ1);
		if (adj1Val != null)
			this.adj1 = adj1Val;
		Double adj2Val = adjustValues.get(QuadArrow.NAME_ADJ2);
		if (adj2Val != null)
			this.adj2 = adj2Val;
		Double adj3Val = adjustValues.get(QuadArrow.NAME_ADJ3);
		if (adj3Val != null)
			this.adj3 = adj3Val;
	}
	/**
	 * Refs carry the raw, unclamped adjust values, and the limits repeat the clamps in `update()`,
	 * so these handles reflect the last `update()` call.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> retval = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle1 = new XYAdjustHandle(x3, x3);
		handle1.setRefX(adj1);
		handle1.setMinX(0.0);
		handle1.setMaxX(maxAdj1);
		retval.add(handle1);
		XYAdjustHandle handle2 = new XYAdjustHandle(x2, x2);
		handle2.setRefX(adj2);
		handle2.setMinX(0.0);
		handle2.setMaxX(50000.0);
		retval.add(handle2);
		XYAdjustHandle handle3 = new XYAdjustHandle(w, w);
		handle3.setRefY(adj3);
		handle3.setMinY(0.0);
		handle3.setMaxY(maxAdj3);
		retval.add(handle3);
		return retval;
	}

	/**
	 * Four sites, at the midpoints of the top, left, bottom and right edges, taken from the
	 * current `w` and `h`.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> retval = new ArrayList<ConnectionSite>();
		retval.add(new ConnectionSite(162000 * 100, w / 2.0, 0));
		retval.add(new ConnectionSite(108000 * 100, 0, h / 2.0));
		retval.add(new ConnectionSite(54000 * 100, w / 2.0, h));
		retval.add(new ConnectionSite(0, w, h / 2.0));
		return retval;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The casts truncate fractions; the box spans `il`..`ir` across and only the stem band
		// `y3`..`y4` down.
		return new Rectangle((int)il, (int)y3, (int)ir, (int)y4);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> retval = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		// The outline starts at the left tip and reaches the top, right and bottom tips in that
		// order; each arm goes head corner, stem corner, then the tip.
		p1.addCommand(new MoveToCommand(0, h / 2));
		p1.addCommand(new LineToCommand(x1, y2));
		p1.addCommand(new LineToCommand(x1, y3));
		p1.addCommand(new LineToCommand(x3, y3));
		// `x1` is used as a y value here because the top head has the same depth as the side
		// heads.
		p1.addCommand(new LineToCommand(x3, x1));
		p1.addCommand(new LineToCommand(x2, x1));
		p1.addCommand(new LineToCommand(w / 2, 0));
		p1.addCommand(new LineToCommand(x5, x1));
		p1.addCommand(new LineToCommand(x4, x1));
		p1.addCommand(new LineToCommand(x4, y3));
		p1.addCommand(new LineToCommand(x6, y3));
		p1.addCommand(new LineToCommand(x6, y2));
		p1.addCommand(new LineToCommand(w, h / 2));
		p1.addCommand(new LineToCommand(x6, y5));
		p1.addCommand(new LineToCommand(x6, y4));
		p1.addCommand(new LineToCommand(x4, y4));
		p1.addCommand(new LineToCommand(x4, y6));
		p1.addCommand(new LineToCommand(x5, y6));
		p1.addCommand(new LineToCommand(w / 2, h));
		p1.addCommand(new LineToCommand(x2, y6));
		p1.addCommand(new LineToCommand(x3, y6));
		p1.addCommand(new LineToCommand(x3, y4));
		p1.addCommand(new LineToCommand(x1, y4));
		p1.addCommand(new LineToCommand(x1, y5));
		p1.addCommand(new CloseCommand());
		retval.add(p1);
		return retval;
	}

	@Override
	public void update() {
		// The clamps must run in this order: `maxAdj1` depends on the clamped `a2`, and `maxAdj3`
		// depends on `maxAdj1`.
		double a2 = this.adj2;
		if (a2 < 0)
			a2 = 0;
		else if (a2 > 50000)
			a2 = 50000;
		maxAdj1 = 2 * a2;
		double a1 = this.adj1;
		if (a1 < 0)
			a1 = 0;
		else if (a1 > maxAdj1)
			a1 = maxAdj1;
		// With the defaults, `maxAdj1` = 45000 and `maxAdj3` = (100000 - 45000) / 2 = 27500, so
		// `a3` stays at 22500.
		this.maxAdj3 = (100000 - maxAdj1) / 2;
		double a3 = this.adj3;
		if (a3 < 0)
			a3 = 0;
		else if (a3 > maxAdj3)
			a3 = maxAdj3;
		// Example with w=200, h=100: `x1` = 22.5, `dx2` = 22.5, giving `x2`/`x5` = 77.5/122.5;
		// `dx3` = 11.25, giving `x3`/`x4` = 88.75/111.25; `x6` = 177.5; y2..y6 = 27.5, 38.75,
		// 61.25, 72.5, 77.5.
		this.x1 = Math.min(w, h) * a3 / 100000;
		double dx2 = Math.min(w, h) * a2 / 100000;
		this.x2 = w / 2 + 0 - dx2;
		this.x5 = w / 2 + dx2 - 0;
		double dx3 = Math.min(w, h) * a1 / 200000;
		this.x3 = w / 2 + 0 - dx3;
		this.x4 = w / 2 + dx3 - 0;
		this.x6 = w + 0 - this.x1;
		this.y2 = h / 2 + 0 - dx2;
		this.y5 = h / 2 + dx2 - 0;
		this.y3 = h / 2 + 0 - dx3;
		this.y4 = h / 2 + dx3 - 0;
		this.y6 = h + 0 - this.x1;
		// Scales the head depth by the stem-to-head ratio; in the example, `il` = 11.25 × 22.5 /
		// 22.5 = 11.25 and `ir` = 188.75.
		this.il = dx3 * this.x1 / dx2;
		this.ir = w + 0 - this.il;
	}

}
