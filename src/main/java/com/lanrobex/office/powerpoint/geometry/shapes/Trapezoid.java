/*
 * Builds a trapezoid whose bottom edge runs along y = h and whose top edge at y = 0 is inset by x2
 * on each side, set by one adjustment value. update() clamps adj to 0..maxAdj and stores the
 * corners, the side midpoints and the text insets. The path, sites, handle and text box read those
 * fields, so update() must run first.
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

public class Trapezoid extends Geometry {
	// Values
	private double il, it, ir;
	private double x1, x2, x3, x4;
	private double maxAdj;
	private double adj = 25000;

	public static final double ADJ = 25000;
	public static final String NAME_ADJ = "adj";

	public Trapezoid(double adj) {
		this();
		this.adj = adj;
	}

	public Trapezoid() {
		super();
	}
	
	public Trapezoid(Map<String, Double> args) {
		this();
		Double arg = args.get(NAME_ADJ);
		if (arg != null)
			adj = arg;
	}
	
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;
		// maxAdj is the limit from the last update(), while the reference is the raw adj.
		list.add(h = new XYAdjustHandle(x2,x2));
		h.setRefX(adj);
		h.setMinX(0);
		h.setMaxX(maxAdj);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		// x1 is half of x2, so these two sites sit at the midpoints of the slanted sides.
		sites.add(new ConnectionSite(10800000, x1, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, x4, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, h));
		p.addCommand(new LineToCommand(x2, 0));
		p.addCommand(new LineToCommand(x3, 0));
		p.addCommand(new LineToCommand(w, h));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		// The cap keeps x2 = min(w, h) * adj / 100000 at most w/2, where the top edge shrinks to a
		// point. Example: w = 200 and h = 100 give maxAdj = 100000; adj = 25000 then gives x1 =
		// 12.5, x2 = 25, x3 = 175 and x4 = 187.5.
		maxAdj = 50000 * w / Math.min(w, h);
		double adj = this.adj;
		if (adj < 0)
			adj = 0;
		else if (adj > maxAdj)
			adj = maxAdj;
		double x1 = 0 + Math.min(w, h) * adj / 200000;
		double x2 = 0 + Math.min(w, h) * adj / 100000;
		double x3 = 0 + w - x2;
		double x4 = 0 + w - x1;
		// The text insets grow with adj/maxAdj up to w/3 and h/3; in the example il ≈ 16.67, it ≈
		// 8.33 and ir ≈ 183.33.
		double il = 0 + (w / 3) * adj / (maxAdj);
		double it = 0 + (h / 3) * adj / (maxAdj);
		double ir = 0 + w - il;
		
		this.il = il;
		this.it = it;
		this.ir = ir;
		this.x1 = x1;
		this.x2 = x2;
		this.x3 = x3;
		this.x4 = x4;
	}

}
