/*
 * Builds a six-sided shape with points at mid-height on the left and right and flat top and bottom
 * edges. adj sets how far the slanted corners reach in from the sides, and vf scales the vertical
 * half-height. update() clamps adj and derives the corners and a text inset, storing them in
 * fields that the path, site, text and handle methods only read, so it must run after each change
 * to size or adj.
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

public class Hexagon extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final String NAME_VF = "vf";
	public static final double ADJ = 25000;
	public static final double VF = 115470.0;

	private double adj = ADJ;
	private double vf = VF;

	private double maxAdj;
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	private double ir;
	private double il;
	private double ib;
	private double it;

	public Hexagon(double adj, double vf) {
		this();
		this.adj = adj;
		this.vf = vf;
	}

	public Hexagon() {
		super();
	}

	public Hexagon(Map<String, Double> refs) {
		this();
		Double t = refs.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
		t = refs.get(NAME_VF);
		if (t != null) {
			vf = t;
		}
	}

	@Override
	public void update() {
		// adj is measured against min(w, h) in units of 100000, and maxAdj caps x1 at w/2; for
		// example w = 200, h = 100 gives maxAdj = 100000, and the default 25000 gives x1 = 25 and
		// x2 = 175.
		maxAdj = w * 50000 / Math.min(w, h);
		double adj2 = adj;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj) {
			adj2 = maxAdj;
		}
		// In that box vf2 = 57.735 and vf2·sin 60° ≈ 50, so y1 ≈ 0 and y2 ≈ 100 land on the box
		// edges.
		double vf2 = h / 2.0 * vf / 100000.0;
		x1 = Math.min(w, h) * adj2 / 100000.0;
		x2 = w + 0 - x1;
		y1 = h / 2 + 0 - vf2 * Math.sin(Math.toRadians(60.0));
		y2 = h / 2 + vf2 * Math.sin(Math.toRadians(60.0)) - 0;

		// val switches formula by whether adj2 exceeds maxAdj/2: with maxAdj 100000, adj2 = 25000
		// gives q2 < 0 and val = 3 (il = 25, it = 12.5), while adj2 = 75000 gives q2 > 0 and val =
		// 5.5.
		double q1 = maxAdj * -1.0 / 2.0;
		double q2 = adj2 + q1 - 0;
		double val = (q2 > 0 ? 4.0 : 2.0) + (adj2 + (q2 > 0 ? q1 : 0)) / q1 * (q2 > 0 ? 3.0 : 2.0) / -1.0 - 0;
		il = w * val / 24.0;
		it = h * val / 24.0;
		ir = w + 0 - il;
		ib = h + 0 - it;

	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The local h hides the height field in this method, and the handle reports the unclamped
		// adj with maxAdj from the last update() as its limit.
		XYAdjustHandle h = new XYAdjustHandle(x1, x1);
		h.setRefX(adj);
		h.setMinX(0.0);
		h.setMaxX(maxAdj);
		list.add(h);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(5400000 * 0.0, w, h / 2.0));
		list.add(new ConnectionSite(5400000 * 1.0, x2, y2));
		list.add(new ConnectionSite(5400000 * 1.0, x1, y2));
		list.add(new ConnectionSite(5400000 * 2.0, 0, h / 2.0));
		list.add(new ConnectionSite(5400000 * 3.0, x1, y1));
		list.add(new ConnectionSite(5400000 * 3.0, x2, y1));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h / 2.0));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new CloseCommand());

		list.add(path);
		return list;
	}

}
