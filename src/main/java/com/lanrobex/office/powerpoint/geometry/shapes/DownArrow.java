/*
 * Builds a down-pointing arrow: a shaft from the top edge and a triangular head ending at (w/2,
 * h). update() clamps copies of adj1 (shaft width) and adj2 (head length). It then sets x1, x2,
 * y1, y2 and maxAdj2, which the path, text box, connection sites and handle limits read, so it
 * must run before them.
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

public class DownArrow extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 50000;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 50000;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double x1, x2, y1, y2;
	private double maxAdj2;

	public DownArrow(double A1, double A2) {
		this();
		adj1 = A1;
		adj2 = A2;
	}

	public DownArrow() {

	}

	public DownArrow(Map<String, Double> adjValues) {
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
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		final XYAdjustHandle adj1 = new XYAdjustHandle(x1, x1);
		adj1.setRefX(this.adj1);
		adj1.setMinX(0);
		adj1.setMaxX(100000);
		result.add(adj1);

		final XYAdjustHandle adj2 = new XYAdjustHandle(0, 0);
		adj2.setRefY(this.adj2);
		adj2.setMinY(0);
		adj2.setMaxY(maxAdj2);
		result.add(adj2);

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
		return new Rectangle((int) x1, 0, (int) x2, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> result = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			// The outline starts at the head's left corner, goes up the left side of the shaft,
			// across the top and down the right side, then out to the head's right corner and down
			// to the tip.
			path.addCommand(new MoveToCommand(0, y1));
			path.addCommand(new LineToCommand(x1, y1));
			path.addCommand(new LineToCommand(x1, 0));
			path.addCommand(new LineToCommand(x2, 0));
			path.addCommand(new LineToCommand(x2, y1));
			path.addCommand(new LineToCommand(w, y1));
			path.addCommand(new LineToCommand(w / 2, h));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		// adj2 is measured against the shorter side, so this ceiling lets the head reach the full
		// height. For example, w=100 and h=200 give maxAdj2=200000.
		maxAdj2 = h * 100000.0 / Math.min(w, h);
		double adj1 = this.adj1, adj2 = this.adj2;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 100000) {
			adj1 = 100000;
		}
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj2) {
			adj2 = maxAdj2;
		}

		// With w=100, h=200 and the defaults: dy2=50, y1=150, dx1=25, x1=25 and x2=75.
		double dy2 = Math.min(w, h) * adj2 / 100000.0;
		y1 = h + 0.0 - dy2;
		double dx1 = w * adj1 / 200000.0;
		x1 = w / 2.0 + 0.0 - dx1;
		x2 = w / 2.0 + dx1 - 0.0;
		// dy1 is where the shaft's left line meets the head's sloping side, so the text box can
		// reach into the head without crossing its outline. In the example, dy1=25 and y2=175.
		double dy1 = x1 * dy2 / (w / 2);
		y2 = y1 + dy1 - 0.0;
	}
}
