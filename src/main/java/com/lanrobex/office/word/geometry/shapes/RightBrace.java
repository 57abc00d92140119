/*
 * Produces a right-facing curly brace whose point sits at a height set by adj2 and whose curl size
 * comes from adj1, both in 100000ths. update clamps adj2 first, then derives adj1's limit from
 * that clamped value. It then writes the y and text-box fields read by the path, handle, site and
 * text methods, which see zeros until update runs.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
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

public class RightBrace extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ1 = 8333.0;
	public static final double ADJ2 = 50000.0;
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double maxAdj1;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double ir;
	private double it;
	private double ib;

	public RightBrace(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public RightBrace() {
	}

	/**
	 * Absent keys keep their defaults; a null map throws when get is called.
	 */
	public RightBrace(Map<String, Double> adjusts) {
		this();
		Double adj;
		adj = adjusts.get(NAME_ADJ1);
		if (adj != null) {
			adj1 = adj;
		}
		adj = adjusts.get(NAME_ADJ2);
		if (adj != null) {
			adj2 = adj;
		}
	}

	/**
	 * The first handle's bound is maxAdj1 from the last update, and both references are raw field
	 * values, not the clamped ones.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj;
		adj = new XYAdjustHandle(w / 2.0, w / 2.0);
		adj.setRefY(adj1);
		adj.setMinY(0.0);
		adj.setMaxY(maxAdj1);
		adjs.add(adj);
		adj = new XYAdjustHandle(w, w);
		adj.setRefY(adj2);
		adj.setMinY(0.0);
		adj.setMaxY(100000.0);
		adjs.add(adj);
		return adjs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000.0, 0.0, 0.0));
		// The middle site sits at the brace's point, (w, y3).
		sites.add(new ConnectionSite(10800000.0, w, y3));
		sites.add(new ConnectionSite(16200000.0, 0.0, h));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		Rectangle r = new Rectangle(0, (int) it, (int) ir, (int) ib);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		// Both paths trace the same outline. The first is closed and filled with stroke off. The
		// second has no fill and no close, so only the curve is stroked, with no line drawn back
		// to the start.
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0.0, 0.0));
		// Every arc uses w/2 and y1, so the top, middle and bottom curls all have the same size.
		path.addCommand(new ArcToCommand(w / 2.0, y1, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w / 2.0, y2));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 10800000.0, -5400000.0));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 16200000.0, -5400000.0));
		path.addCommand(new LineToCommand(w / 2.0, y4));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 0.0, 5400000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w / 2.0, y2));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 10800000.0, -5400000.0));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 16200000.0, -5400000.0));
		path.addCommand(new LineToCommand(w / 2.0, y4));
		path.addCommand(new ArcToCommand(w / 2.0, y1, 0.0, 5400000.0));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > 100000.0) {
			adj2 = 100000.0;
		}
		// This limit keeps y1 at most half the smaller of y3 and h - y3, which keeps y1 ≤ y2 and
		// y3 + y1 ≤ y4, so the straight runs never reverse.
		maxAdj1 = Math.min(100000.0 - adj2, adj2) * 1.0 / 2.0 * h / Math.min(w, h);
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > maxAdj1) {
			adj1 = maxAdj1;
		}
		// Example with w 100, h 200 and defaults: maxAdj1 is 50000, y1 about 8.33, y3 100, y2
		// about 91.67 and y4 about 191.67.
		y1 = Math.min(w, h) * adj1 / 100000.0;
		y3 = h * adj2 / 100000.0;
		y2 = 0 + y3 - y1;
		y4 = 0 + h - y1;
		double dx4;
		// For the same example, dx4 is about 35.36 and dy3 about 5.89, giving ir about 35.36, it
		// about 2.44 and ib about 197.56.
		dx4 = w / 2.0 * Math.cos(Math.toRadians(45.0));
		double dy3;
		dy3 = y1 * Math.sin(Math.toRadians(45.0));
		ir = dx4 + 0 - 0;
		it = y1 + 0 - dy3;
		ib = h + dy3 - y1;
	}
}
