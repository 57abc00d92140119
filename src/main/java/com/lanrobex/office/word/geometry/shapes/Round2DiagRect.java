/*
 * Produces a rectangle with rounded diagonal corners. adj1 sets the radius x1 of the top-left and
 * bottom-right corners, and adj2 the radius a of the other two. Each is in 100000ths of the
 * shorter side, clamped to 0..50000. update writes the fields that the path, handle and text
 * methods read; with the default adj2 of 0, a is zero and those two corners come out square.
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

public class Round2DiagRect extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ1 = 16667.0;
	public static final double ADJ2 = 0.0;
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double x1;
	private double x2;
	private double y1;
	private double a;
	private double ir;
	private double dx;
	private double ib;

	public Round2DiagRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2DiagRect() {
	}

	public Round2DiagRect(Map<String, Double> adjusts) {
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
	 * Both handles use the fixed 0..50000 range that update clamps to, and their references are
	 * raw field values.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj;
		adj = new XYAdjustHandle(x1, x1);
		adj.setRefX(adj1);
		adj.setMinX(0.0);
		adj.setMaxX(50000.0);
		adjs.add(adj);
		adj = new XYAdjustHandle(x2, x2);
		adj.setRefX(adj2);
		adj.setMinX(0.0);
		adj.setMaxX(50000.0);
		adjs.add(adj);
		return adjs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(0.0, w, h / 2.0));
		sites.add(new ConnectionSite(5400000.0, w / 2.0, h));
		sites.add(new ConnectionSite(10800000.0, 0.0, h / 2.0));
		sites.add(new ConnectionSite(16200000.0, w / 2.0, 0.0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The same inset dx is taken from the left and top, and from w and h through ir and ib.
		Rectangle r = new Rectangle((int) dx, (int) dx, (int) ir, (int) ib);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;
		path = new CommonPath();
		// The outline starts at (x1, 0), just past the top-left arc, and goes right, down, left
		// and up. The last arc, of radius x1, returns to the start before the close.
		path.addCommand(new MoveToCommand(x1, 0.0));
		path.addCommand(new LineToCommand(x2, 0.0));
		path.addCommand(new ArcToCommand(a, a, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w, y1));
		path.addCommand(new ArcToCommand(x1, x1, 0.0, 5400000.0));
		path.addCommand(new LineToCommand(a, h));
		path.addCommand(new ArcToCommand(a, a, 5400000.0, 5400000.0));
		path.addCommand(new LineToCommand(0.0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 10800000.0, 5400000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 50000.0) {
			adj1 = 50000.0;
		}
		double adjust = this.adj2;
		if (adjust < 0) {
			adjust = 0;
		} else if (adjust > 50000.0) {
			adjust = 50000.0;
		}
		x1 = Math.min(w, h) * adj1 / 100000.0;
		y1 = 0 + h - x1;
		a = Math.min(w, h) * adjust / 100000.0;
		x2 = 0 + w - a;
		double dy1, dy2;
		// text insets of the two rounded corners; the larger one is used
		dy1 = x1 * 29289.0 / 100000.0;
		dy2 = a * 29289.0 / 100000.0;
		// This picks the larger inset; on a tie both values match, so the choice makes no
		// difference.
		dx = dy1 + 0 - dy2 > 0 ? dy1 : dy2;
		// Example with w 200, h 100 and defaults: x1 is about 16.67, y1 about 83.33, a is 0 and x2
		// is 200. dy1, about 4.88, beats dy2 of 0, so ir is about 195.12 and ib about 95.12.
		ir = 0 + w - dx;
		ib = 0 + h - dx;
	}
}
