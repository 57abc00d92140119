/*
 * Builds the outline, text box, connection points and drag handle of a chevron (a box with a notch
 * cut into its left side and a point on its right) from the inherited width w and height h and one
 * adjust value. The constructors only store adj, and update() turns it into the cached coordinates
 * x1, x2, x3, il, ir and maxAdj. So update() must run after w and h are set and before any getter
 * reads them.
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

/**
 * 人字箭头
 */
public class Chevron extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 50000;

	/**
	 * x1 is also the notch depth on the left, and x2 = w - x1 is where the point on the right
	 * begins.
	 */
	private double x1, x2;// 边界点的x坐标值
	private double x3;// 上下连接点的x坐标值
	private double il, ir;
	private double maxAdj;

	private double adj;

	public Chevron(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Later constructors chain here first, so any value they set overrides this default.
	 */
	public Chevron() {
		this.adj = ADJ;
	}

	public Chevron(Map<String, Double> adjValues) {
		this();
		// A missing key keeps the default; other keys in the map are ignored.
		Double adj = adjValues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjusts = new ArrayList<AdjustHandle>();
		// The handle sits at (x2, 0) while its reference value is adj; update() must run first or
		// x2 and maxAdj are still zero.
		XYAdjustHandle adjH = new XYAdjustHandle(x2, 0);
		adjH.setRefX(adj);
		adjH.setMinX(0);
		adjH.setMaxX(maxAdj);
		adjusts.add(adjH);
		return adjusts;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cons = new ArrayList<ConnectionSite>();

		cons.add(new ConnectionSite(16200000, x3, 0));
		// The left site sits at the bottom of the notch, not at x = 0.
		cons.add(new ConnectionSite(10800000, x1, h / 2));
		cons.add(new ConnectionSite(5400000, x3, h));
		cons.add(new ConnectionSite(0, w, h / 2));
		return cons;
	}

	@Override
	public Rectangle getTextRectangle() {
		// il and ir span only the straight middle band between notch and point.
		return new Rectangle((int) il, 0, (int) ir, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();

		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new LineToCommand(x1, h / 2));

		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Dividing by min(w, h) lets adj reach up to the full width, since x1 = min(w, h) * adj /
		// 100000 hits w exactly at maxAdj; a zero w or h makes this value non-finite. Example:
		// w=200, h=100 gives maxAdj 200000.
		maxAdj = 100000 * w / Math.min(w, h);
		double a1;
		if (adj < 0) {
			a1 = 0;
		} else if (adj > maxAdj) {
			a1 = maxAdj;
		} else {
			a1 = adj;
		}

		// Example: w=200, h=100 and adj 50000 give x1=50, x2=150, x3=75, so the text band runs
		// from 50 to 150.
		x1 = Math.min(w, h) * a1 / 100000;
		x2 = w + 0 - x1;
		x3 = x2 / 2;

		double tw = x2 + 0 - x1;
		// At adj = maxAdj, x1=w and x2=0, so tw is negative and the text falls back to the full
		// width.
		il = tw > 0 ? x1 : 0;
		ir = tw > 0 ? x2 : w;
	}

}
