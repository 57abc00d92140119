/*
 * Builds a closed L-shaped arrow: a bar along the bottom of the box whose right end turns up into
 * a shaft that ends in an arrowhead at the top. update() clamps each of the three adjust values to
 * 0..50000 and scales them by the smaller of w and h. It stores the vertices in fields that the
 * path, handle, connection-site and text-rectangle methods read afterwards, so it must run first.
 * adj1 sets the thickness of both the bar and the shaft, adj2 sets the half-width of the
 * arrowhead, and adj3 sets the arrowhead's height.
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

public class BentUpArrow extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	public static final double ADJ1 = 25000.0f;
	public static final double ADJ2 = 25000.0f;
	public static final double ADJ3 = 25000.0f;

	private double adj1 = 25000.0f;
	private double adj2 = 25000.0f;
	private double adj3 = 25000.0f;

	private double x0;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;
	private double y3;
	private double y15;

	public BentUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BentUpArrow() {
	}

	public BentUpArrow(Map<String, Double> adjusts) {
		this();
		Double adj1 = adjusts.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1.doubleValue();
		}
		Double adj2 = adjusts.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2.doubleValue();
		}
		Double adj3 = adjusts.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3.doubleValue();
		}
	}

	/**
	 * The limits match the clamp in update(). The handles sit on the bar's top edge, at the head's
	 * left corner and on the shaft's left edge.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah = new XYAdjustHandle(0, y2);
		ah.setRefY(adj1);
		ah.setMinY(0);
		ah.setMaxY(50000);
		ahs.add(ah);

        ah = new XYAdjustHandle(x1, 0);
		ah.setRefX(adj2);
		ah.setMinX(0);
		ah.setMaxX(50000);
		ahs.add(ah);

        ah = new XYAdjustHandle(x2, y1);
		ah.setRefY(adj3);
		ah.setMinY(0);
		ah.setMaxY(50000);
		ahs.add(ah);

		return (ahs);
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// Angles are degrees times 60000. The sites are the tip, the head's left corner, the bar's
		// left end, the middle of the bottom span, the shaft's right side and the head's right
		// corner.
		sites.add(new ConnectionSite(270 * 60000.0f, x3, 0));
		sites.add(new ConnectionSite(180 * 60000.0f, x1, y1));
		sites.add(new ConnectionSite(180 * 60000.0f, 0, y3));
		sites.add(new ConnectionSite(90 * 60000.0f, x0, h));
		sites.add(new ConnectionSite(0, x4, y15));
		sites.add(new ConnectionSite(0, w, y1));
		return (sites);
	}

	@Override
	public Rectangle getTextRectangle() {
		// The int casts truncate, so the example in update() yields 0, 75, 187, 100.
		return new Rectangle(0, (int) y2, (int) x4, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		// Traced with the example in update(): (0,75), (162.5,75), (162.5,25), (150,25), (175,0),
		// (200,25), (187.5,25), (187.5,100), (0,100), then closed.
		path0.addCommand(new MoveToCommand(0, y2));
		path0.addCommand(new LineToCommand(x2, y2));
		path0.addCommand(new LineToCommand(x2, y1));
		path0.addCommand(new LineToCommand(x1, y1));
		path0.addCommand(new LineToCommand(x3, 0));
		path0.addCommand(new LineToCommand(w, y1));
		path0.addCommand(new LineToCommand(x4, y1));
		path0.addCommand(new LineToCommand(x4, h));
		path0.addCommand(new LineToCommand(0, h));
		path0.addCommand(new CloseCommand());
		paths.add(path0);
		return (paths);
	}

	@Override
	public void update() {
		double f1;
		double f2;
		double f3;
		f1 = adj1;
		if (f1 < 0) {
			f1 = 0;
		} else if (f1 > 50000) {
			f1 = 50000;
		}
		f2 = adj2;
		if (f2 < 0) {
			f2 = 0;
		} else if (f2 > 50000) {
			f2 = 50000;
		}
		f3 = adj3;
		if (f3 < 0) {
			f3 = 0;
		} else if (f3 > 50000) {
			f3 = 50000;
		}
		// Example with w=200, h=100 and all adjusts at 25000: the smaller side is 100, so y1=25,
		// x1=150, x3=175, x2=162.5, x4=187.5 and y2=75. The midpoints are x0=93.75, y3=87.5 and
		// y15=62.5.
		y1 = Math.min(w, h) * f3 / 100000.0f;
		x1 = w + 0 - Math.min(w, h) * f2 / 50000.0f;
		x3 = w + 0 - Math.min(w, h) * f2 / 100000.0f;
		x2 = x3 + 0 - Math.min(w, h) * f1 / 200000.0f;
		x4 = x3 + Math.min(w, h) * f1 / 200000.0f - 0;
		y2 = h + 0 - Math.min(w, h) * f1 / 100000.0f;
		x0 = ((x4 - 0) * 1 / 2.0f + 0);
		y3 = ((y2 - 0) + (h - 0)) / 2.0f;
		y15 = ((y1 - 0) + (h - 0)) / 2.0f;

	}
}
