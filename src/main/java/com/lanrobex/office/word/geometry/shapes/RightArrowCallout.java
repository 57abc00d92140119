/*
 * Builds the outline, adjust handles, connection sites and text box of a box with a right-pointing
 * arrow, from four adjust values scaled in 100000ths. Constructors only store raw adjust values.
 * update clamps them against the current w and h and writes the coordinate fields that getPaths,
 * getAdjustHandles, getConnectionSites and getTextRectangle read. Those methods therefore see
 * zeros until update has run, and stale values if w or h change without another update.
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

public class RightArrowCallout extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ1 = 25000.0;
	public static final double ADJ2 = 25000.0;
	public static final double ADJ3 = 25000.0;
	public static final double ADJ4 = 64977.0;
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double maxAdj1;
	private double maxAdj2;
	private double maxAdj3;
	private double maxAdj4;
	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	public RightArrowCallout(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public RightArrowCallout() {
	}

	/**
	 * Keys missing from the map keep their defaults; a null map throws as soon as get is called.
	 */
	public RightArrowCallout(Map<String, Double> adjusts) {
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
		adj = adjusts.get(NAME_ADJ3);
		if (adj != null) {
			adj3 = adj;
		}
		adj = adjusts.get(NAME_ADJ4);
		if (adj != null) {
			adj4 = adj;
		}
	}

	/**
	 * Each handle's bounds come from the maxAdj fields set by the last update, while its reference
	 * is the raw, unclamped field value.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjs = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj;
		adj = new XYAdjustHandle(x3, x3);
		adj.setRefY(adj1);
		adj.setMinY(0.0);
		adj.setMaxY(maxAdj1);
		adjs.add(adj);
		adj = new XYAdjustHandle(w, w);
		adj.setRefY(adj2);
		adj.setMinY(0.0);
		adj.setMaxY(maxAdj2);
		adjs.add(adj);
		adj = new XYAdjustHandle(x3, x3);
		adj.setRefX(adj3);
		adj.setMinX(0.0);
		adj.setMaxX(maxAdj3);
		adjs.add(adj);
		adj = new XYAdjustHandle(x2, x2);
		adj.setRefX(adj4);
		adj.setMinX(0.0);
		adj.setMaxX(maxAdj4);
		adjs.add(adj);
		return adjs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000.0, x1, 0.0));
		sites.add(new ConnectionSite(10800000.0, 0.0, h / 2.0));
		sites.add(new ConnectionSite(5400000.0, x1, h));
		sites.add(new ConnectionSite(0.0, w, h / 2.0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text spans from the left edge to x2, the right side of the body, so the arrow neck and
		// head get no text; the int casts drop fractions.
		Rectangle r = new Rectangle(0, 0, (int) x2, (int) h);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;
		path = new CommonPath();
		// The outline runs along the body's top edge and down to the neck at y2. It goes out to
		// the head base at x3, up to y1, then to the tip at (w, h/2), and mirrors back to the
		// body's bottom edge.
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new LineToCommand(x2, 0.0));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x3, y2));
		path.addCommand(new LineToCommand(x3, y1));
		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(x3, y4));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(x2, y3));
		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(0.0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Clamp order matters: adj1's limit is twice the clamped adj2, and adj4's limit depends on
		// the clamped adj3. maxAdj2 keeps dx2 at most h/2, so y1 and y4 stay inside the box.
		maxAdj2 = h * 50000.0 / Math.min(w, h);
		double adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj2) {
			adj2 = maxAdj2;
		}
		// maxAdj1 keeps dy1 no larger than dx2, so the neck band y2..y3 never gets wider than the
		// head band y1..y4.
		maxAdj1 = adj2 * 2.0 / 1.0;
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > maxAdj1) {
			adj1 = maxAdj1;
		}
		maxAdj3 = w * 100000.0 / Math.min(w, h);
		double adj3 = this.adj3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > maxAdj3) {
			adj3 = maxAdj3;
		}
		// maxAdj4 keeps x2 = w*adj4/100000 at most w - dx3, which is x3, so the body never runs
		// past the arrowhead base.
		maxAdj4 = 100000.0 - Math.min(w, h) * adj3 / w;
		double adj4 = this.adj4;
		if (adj4 < 0) {
			adj4 = 0;
		} else if (adj4 > maxAdj4) {
			adj4 = maxAdj4;
		}
		double dx2;
		dx2 = Math.min(w, h) * adj2 / 100000.0;
		double dy1;
		dy1 = Math.min(w, h) * adj1 / 200000.0;
		// Example with w 200, h 100 and defaults: dx2 25 and dy1 12.5 give y1 25, y2 37.5, y3 62.5
		// and y4 75. dx3 25 gives x3 175, x2 is about 129.95, and x1 about 64.98.
		y1 = 0 + h / 2.0 - dx2;
		y2 = 0 + h / 2.0 - dy1;
		y3 = 0 + h / 2.0 + dy1;
		y4 = 0 + h / 2.0 + dx2;
		double dx3;
		dx3 = Math.min(w, h) * adj3 / 100000.0;
		x3 = 0 + w - dx3;
		x2 = w * adj4 / 100000.0;
		x1 = x2 * 1.0 / 2.0;
	}
}
