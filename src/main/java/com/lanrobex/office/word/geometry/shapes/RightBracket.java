/*
 * Produces a right-facing square bracket with rounded ends whose curve size comes from one adjust
 * value in 100000ths of the shorter side. update clamps it against w and h and writes y1, y2 and
 * the text-box fields that the other methods read, so those see zeros until update runs.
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

public class RightBracket extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 8333.0;
	private double adj = ADJ;
	private double maxAdj;
	private double y1;
	private double y2;
	private double ir;
	private double it;
	private double ib;

	public RightBracket(double adj) {
		this();
		this.adj = adj;
	}

	public RightBracket() {
	}

	public RightBracket(Map<String, Double> adjusts) {
		this();
		Double adj;
		adj = adjusts.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();
		// The reference is the raw adj, and the upper bound is maxAdj from the last update.
		XYAdjustHandle adj =new XYAdjustHandle(w, w);
		adj.setRefY(this.adj);
		adj.setMinY(0.0);
		adj.setMaxY(maxAdj);
		adjs.add(adj);
		return adjs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000.0, 0.0, 0.0));
		sites.add(new ConnectionSite(16200000.0, 0.0, h));
		sites.add(new ConnectionSite(10800000.0, w, h / 2.0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		Rectangle r = new Rectangle(0, (int) it, (int) ir, (int) ib);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		// The closed path is filled with stroke off, then the same outline is repeated unclosed
		// with no fill to form the visible line.
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new ArcToCommand(w, y1, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(w, y1, 0.0, 5400000.0));
		path.addCommand(new CloseCommand());
		paths.add(path);
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new ArcToCommand(w, y1, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(w, y1, 0.0, 5400000.0));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// maxAdj caps y1 at h/2, so y2 = h - y1 never rises above y1. Example with w 50 and h 200:
		// maxAdj is 200000, the default 8333 stays, y1 is about 4.17 and y2 about 195.83.
		maxAdj = h * 50000.0 / Math.min(w, h);
		double adjust = this.adj;
		if (adjust < 0) {
			adjust = 0;
		} else if (adjust > maxAdj) {
			adjust = maxAdj;
		}
		y1 = Math.min(w, h) * adjust / 100000.0;
		y2 = 0 + h - y1;
		double dx3;
		// For the same example, dx3 is about 35.36 and dy2 about 2.95, giving ir about 35.36, it
		// about 1.22 and ib about 198.78.
		dx3 = w * Math.cos(Math.toRadians(45.0));
		double dy2;
		dy2 = y1 * Math.sin(Math.toRadians(45.0));
		ir = dx3 + 0 - 0;
		it = y1 + 0 - dy2;
		ib = h + dy2 - y1;
	}
}
