/*
 * Builds a callout: a full-width box on top, with a shaft and arrowhead below it ending at (w/2,
 * h). update() clamps copies of the four values in a fixed order, because each later ceiling
 * depends on an earlier clamped value. It then sets the x/y and maxAdj fields read by the path,
 * text box, connection sites and handles, so it must run before those getters.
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

public class DownArrowCallout extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 25000;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 25000;
	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ3 = 25000;
	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ4 = 64977;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	private double maxAdj1, maxAdj2, maxAdj3, maxAdj4;
	private double x1, x2, x3, x4, y1, y2, y3;

	public DownArrowCallout(double A1, double A2, double A3, double A4) {
		this();
		adj1 = A1;
		adj2 = A2;
		adj3 = A3;
		adj4 = A4;
	}

	public DownArrowCallout() {
		super();
	}

	public DownArrowCallout(Map<String, Double> adjValues) {
		this();
		Double val;
		val = adjValues.get(NAME_ADJ1);
		if (val != null) {
			adj1 = val;
		}
		val = adjValues.get(NAME_ADJ2);
		if (val != null) {
			adj2 = val;
		}
		val = adjValues.get(NAME_ADJ3);
		if (val != null) {
			adj3 = val;
		}
		val = adjValues.get(NAME_ADJ4);
		if (val != null) {
			adj4 = val;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		final XYAdjustHandle adj1 = new XYAdjustHandle(x2, x2);
		adj1.setRefX(this.adj1);
		adj1.setMinX(0);
		adj1.setMaxX(maxAdj1);
		result.add(adj1);

		final XYAdjustHandle adj2 = new XYAdjustHandle(x1, x1);
		adj2.setRefX(this.adj2);
		adj2.setMinX(0);
		adj2.setMaxX(maxAdj2);
		result.add(adj2);

		final XYAdjustHandle adj3 = new XYAdjustHandle(w, w);
		adj3.setRefY(this.adj3);
		adj3.setMinY(0);
		adj3.setMaxY(maxAdj3);
		result.add(adj3);

		final XYAdjustHandle adj4 = new XYAdjustHandle(0, 0);
		adj4.setRefY(this.adj4);
		adj4.setMinY(0);
		adj4.setMaxY(maxAdj4);
		result.add(adj4);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(10800000, 0, y1));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(0, w, y1));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box covers only the box above y2 and leaves out the shaft and head.
		return new Rectangle(0, 0, (int) w, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> result = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			// The outline runs across the box top and down its right side, in along the box bottom
			// to the shaft, down the shaft and out to the head corner. It then goes to the tip and
			// back up the other side.
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, y2));
			path.addCommand(new LineToCommand(x3, y2));
			path.addCommand(new LineToCommand(x3, y3));
			path.addCommand(new LineToCommand(x4, y3));
			path.addCommand(new LineToCommand(w / 2, h));
			path.addCommand(new LineToCommand(x1, y3));
			path.addCommand(new LineToCommand(x2, y3));
			path.addCommand(new LineToCommand(x2, y2));
			path.addCommand(new LineToCommand(0, y2));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		// adj2 sets the head width against the shorter side, capped so the head is at most w wide.
		// For w=100 and h=200, maxAdj2=50000 and dx2=50, so the head spans 0..100.
		maxAdj2 = w * 50000.0 / Math.min(w, h);
		double adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj2) {
			adj2 = maxAdj2;
		}

		// The shaft may not be wider than the head. dx1 divides by 200000 where dx2 divides by
		// 100000, so adj1 = 2*adj2 makes them equal.
		maxAdj1 = adj2 * 2 / 1;
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > maxAdj1) {
			adj1 = maxAdj1;
		}

		maxAdj3 = h * 100000.0 / Math.min(w, h);
		double adj3 = this.adj3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > maxAdj3) {
			adj3 = maxAdj3;
		}

		// This cap keeps the box bottom y2 at or above the head top y3, because y2 = h*adj4/100000
		// ≤ h - dy3. Example with w=h=100 and the defaults: dy3=25, y3=75, maxAdj4=75000, and
		// adj4=64977 gives y2≈64.98.
		maxAdj4 = 100000 - Math.min(w, h) * adj3 / h;
		double adj4 = this.adj4;
		if (adj4 < 0) {
			adj4 = 0;
		} else if (adj4 > maxAdj4) {
			adj4 = maxAdj4;
		}

		double dx2 = Math.min(w, h) * adj2 / 100000.0;
		double dx1 = Math.min(w, h) * adj1 / 200000.0;
		// With w=h=100 and the defaults: dx2=25 and dx1=12.5, so the head spans x1=25 to x4=75 and
		// the shaft spans x2=37.5 to x3=62.5.
		x1 = w / 2.0 + 0.0 - dx2;
		x2 = w / 2.0 + 0.0 - dx1;
		x3 = w / 2.0 + dx1 - 0.0;
		x4 = w / 2.0 + dx2 - 0.0;
		double dy3 = Math.min(w, h) * adj3 / 100000.0;
		y3 = h + 0.0 - dy3;
		y2 = h * adj4 / 100000.0;
		// y1, half the box height, is where the left and right connection sites sit.
		y1 = y2 * 1 / 2;
	}
}
