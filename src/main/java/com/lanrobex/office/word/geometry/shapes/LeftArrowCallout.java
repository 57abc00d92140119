/*
 * Builds a left arrow callout outline: a rectangular box on the right whose left side carries a
 * horizontal arrow with its tip at the left edge. update() clamps four adjustment values against
 * the current size w and h, scales each by min(w, h) or w over 100000, and stores the resulting x
 * and y coordinates. getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read
 * those stored coordinates and do no math of their own. So update() must run after the size is set
 * and before they are called; until then the coordinates are 0.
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

public class LeftArrowCallout extends Geometry {

	public static final double ADJ1 = 25000;
	public static final double ADJ2 = 25000;
	public static final double ADJ3 = 25000;
	public static final double ADJ4 = 64977;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Stored as given; update() clamps local copies and leaves these fields unchanged, so the
	 * handles report the raw values.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	/**
	 * Upper bounds from the last update(), used as the handle limits.
	 */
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

	public LeftArrowCallout(double adj1, double adj2, double adj3,
			double adj4) {
		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public LeftArrowCallout() {
	}

	/**
	 * Only keys present in the map replace the defaults; a null map throws NullPointerException on
	 * the first get.
	 */
	public LeftArrowCallout(Map<String, Double> params) {
		this();

		Double adj1 = params.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = params.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = params.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = params.get(NAME_ADJ4);
		if (adj4 != null) {
			this.adj4 = adj4;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		// Each handle's limit runs from 0 to the maximum computed by the last update().
		XYAdjustHandle h1 = new XYAdjustHandle(x1, x1);
		h1.setRefY(adj1);
		h1.setMinY(0);
		h1.setMaxY(maxAdj1);
		handles.add(h1);

		XYAdjustHandle h2 = new XYAdjustHandle(0, 0);
		h2.setRefY(adj2);
		h2.setMinY(0);
		h2.setMaxY(maxAdj2);
		handles.add(h2);

		XYAdjustHandle h3 = new XYAdjustHandle(x1, x1);
		h3.setRefX(adj3);
		h3.setMinX(0);
		h3.setMaxX(maxAdj3);
		handles.add(h3);

		XYAdjustHandle h4 = new XYAdjustHandle(x2, x2);
		h4.setRefX(adj4);
		h4.setMinX(0);
		h4.setMaxX(maxAdj4);
		handles.add(h4);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// Angles are in sixty-thousandths of a degree (90 degrees is 5400000): 270 at the box top,
		// 180 at the arrow tip, 90 at the box bottom and 0 at the right edge.
		connectionSites.add(new ConnectionSite(16200000, x3, 0));
		connectionSites.add(new ConnectionSite(10800000, 0, h / 2));
		connectionSites.add(new ConnectionSite(5400000, x3, h));
		connectionSites.add(new ConnectionSite(0, w, h / 2));
		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The casts to int truncate toward zero, so fractional coordinates lose their fraction.
		return new Rectangle((int) x2, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Runs from the tip up to the head's top corner, along the shaft's top edge to the box,
		// round the box, then back along the shaft's bottom edge to the head's bottom corner.
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(x2, h));
		path.addCommand(new LineToCommand(x2, y3));
		path.addCommand(new LineToCommand(x1, y3));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		double dx1;
		double dx2;
		double dy2;
		double adj2;
		double adj1;
		double adj3;
		double adj4;

		// maxAdj2 keeps dx2 at most h/2, so y1 and y4 stay between 0 and h; if the smaller side is
		// 0, the division yields infinity or NaN.
		maxAdj2 = h * 50000.0 / Math.min(w, h);
		adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj2) {
			adj2 = maxAdj2;
		}

		// The maximum is twice adj2 because dx1 divides by 200000 and dx2 by 100000, so the shaft
		// half-height dx1 never exceeds the head half-height dx2.
		maxAdj1 = adj2 * 2.0 / 1.0;
		adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > maxAdj1) {
			adj1 = maxAdj1;
		}

		// Keeps x1 at most w.
		maxAdj3 = w * 100000.0 / Math.min(w, h);
		adj3 = this.adj3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > maxAdj3) {
			adj3 = maxAdj3;
		}

		// Keeps w * adj4 / 100000 at most w - x1, so the box edge x2 never lies left of the head's
		// back x1.
		maxAdj4 = 100000 - Math.min(w, h) * adj3 / w;
		adj4 = this.adj4;
		if (adj4 < 0) {
			adj4 = 0;
		} else if (adj4 > maxAdj4) {
			adj4 = maxAdj4;
		}

		// Example with w 200, h 100 and the defaults: nothing is clamped, dx2 is 25 and dx1 is
		// 12.5, giving y1 25, y2 37.5, y3 62.5 and y4 75; x1 is 25, dy2 is 129.954, x2 is 70.046
		// and x3 is 135.023.
		dx2 = Math.min(w, h) * adj2 / 100000;
		dx1 = Math.min(w, h) * adj1 / 200000;
		y1 = h / 2 + 0 - dx2;
		y2 = h / 2 + 0 - dx1;
		y3 = h / 2 + dx1 - 0;
		y4 = h / 2 + dx2 - 0;

		x1 = Math.min(w, h) * adj3 / 100000;
		dy2 = w * adj4 / 100000;
		x2 = w + 0 - dy2;
		x3 = (x2 + w) / 2;
	}
}
