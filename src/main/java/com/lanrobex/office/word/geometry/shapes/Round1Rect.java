/*
 * Produces a rectangle with only its top-right corner rounded, the radius set by one adjust value
 * in 100000ths of the shorter side. update clamps it to 0..50000, so the radius is at most half
 * the shorter side. It then writes x1, dx1 and ir, which the path, handle and text methods read.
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

public class Round1Rect extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 16667.0;
	private double adj = ADJ;
	private double x1;
	private double dx1;
	private double ir;

	public Round1Rect(double adj) {
		this();
		this.adj = adj;
	}

	public Round1Rect() {
	}

	public Round1Rect(Map<String, Double> adjusts) {
		this();
		Double adj;
		adj = adjusts.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj;
		// The fixed maximum of 50000 matches update's clamp, while the reference is the raw,
		// unclamped adj.
		adj = new XYAdjustHandle(x1, x1);
		adj.setRefX(this.adj);
		adj.setMinX(0.0);
		adj.setMaxX(50000.0);
		adjs.add(adj);
		return adjs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000.0, w / 2.0, 0.0));
		sites.add(new ConnectionSite(10800000.0, 0.0, h / 2.0));
		sites.add(new ConnectionSite(5400000.0, w / 2.0, h));
		sites.add(new ConnectionSite(0.0, w, h / 2.0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text covers the full height and stops at ir, just inside the corner's curve.
		Rectangle r = new Rectangle(0, 0, (int) ir, (int) h);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;
		path = new CommonPath();
		// The top edge stops at x1, an arc of radius dx1 turns the corner, and straight edges
		// finish the shape.
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new LineToCommand(x1, 0.0));
		path.addCommand(new ArcToCommand(dx1, dx1, 16200000.0, 5400000.0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0.0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double adjust = this.adj;
		if (adjust < 0) {
			adjust = 0;
		} else if (adjust > 50000.0) {
			adjust = 50000.0;
		}
		// Example with w 200, h 100 and the default: dx1 is about 16.67, x1 about 183.33 and ir
		// about 195.12.
		dx1 = Math.min(w, h) * adjust / 100000.0;
		x1 = 0 + w - dx1;
		// text inset of the rounded corner
		ir = 0 + w - dx1 * 29289.0 / 100000.0;
	}
}
