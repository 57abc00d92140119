/*
 * Builds a bent-up arrow outline: a horizontal bar along the bottom turns up into a vertical shaft
 * that ends in a triangular head at the top right. The constructors store the three adjust values
 * unclamped, and update() clamps copies of them and combines them with the inherited w and h to
 * set the coordinate fields. The path, handle, connection-site and text-rectangle getters only
 * read those fields, so update() must run after any size or adjust change and before the getters.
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

public class BentUpArrow extends Geometry {

	/**
	 * Adjust values scale min(w, h) by value/100000: adj1 gives the thickness of the bar and
	 * shaft, adj2 half the head's width, and adj3 the head's height.
	 */
	public static final double ADJ1 = 25000;
	public static final double ADJ2 = 25000;
	public static final double ADJ3 = 25000;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	private double adj1 = ADJ1;

	private double adj2 = ADJ2;

	private double adj3 = ADJ3;

	/**
	 * Horizontal middle of the body's bottom edge, half of x4.
	 */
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

	/**
	 * Keys missing from the map keep their defaults, and a null map throws NullPointerException on
	 * the first get.
	 */
	public BentUpArrow(Map<String, Double> paramss) {
		this();
		Double val = paramss.get(NAME_ADJ1);
		if (val != null) {
			this.adj1 = val;
		}
		val = paramss.get(NAME_ADJ2);
		if (val != null) {
			this.adj2 = val;
		}
		val = paramss.get(NAME_ADJ3);
		if (val != null) {
			this.adj3 = val;
		}
	}

	/**
	 * Each handle reports the raw adj field, but its position comes from the clamped values: the
	 * first sits on the bar's top-left corner, the second at the head's left corner on the top
	 * edge, and the third where the shaft meets the head.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		XYAdjustHandle ah = new XYAdjustHandle(0, y2);
		ah.setRefY(adj1);
		ah.setMinY(0);
		ah.setMaxY(50000);
		handles.add(ah);
		ah = new XYAdjustHandle(x1, 0);
		ah.setRefX(adj2);
		ah.setMinX(0);
		ah.setMaxX(50000);
		handles.add(ah);
		ah = new XYAdjustHandle(x2, y1);
		ah.setRefY(adj3);
		ah.setMinY(0);
		ah.setMaxY(50000);
		handles.add(ah);
		return handles;
	}

	/**
	 * Angles are in 60000ths of a degree (16200000 up, 10800000 left, 5400000 down, 0 right); the
	 * sites are the tip, the head's left corner, the bar's left middle, the bottom middle, the
	 * shaft's right middle and the head's right corner.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		sites.add(new ConnectionSite(16200000, x3, 0));
		sites.add(new ConnectionSite(10800000, x1, y1));
		sites.add(new ConnectionSite(10800000, 0, y3));
		sites.add(new ConnectionSite(5400000, x0, h));
		sites.add(new ConnectionSite(0, x4, y15));
		sites.add(new ConnectionSite(0, w, y1));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box spans the bar from its top edge to the bottom, out to the shaft's right
		// side; the int casts drop fractions.
		return new Rectangle(0, (int) y2, (int) x4, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path = new CommonPath();
		// With w=200, h=100 and the defaults, the bar top is at y=75, the shaft runs from x=162.5
		// to 187.5, and the head runs from x=150 to 200 with its tip at (175, 0).
		path.addCommand(new MoveToCommand(0, y2));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(x3, 0));
		path.addCommand(new LineToCommand(w, y1));
		path.addCommand(new LineToCommand(x4, y1));
		path.addCommand(new LineToCommand(x4, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Clamping works on local copies, so the fields keep the values the caller set.
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 50000) {
			adj1 = 50000;
		}
		double adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > 50000) {
			adj2 = 50000;
		}
		double adj3 = this.adj3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > 50000) {
			adj3 = 50000;
		}

		y1 = (Math.min(w, h) * adj3) / 100000;
		double dx1 = (Math.min(w, h) * adj2) / 50000;
		x1 = 0 + w - dx1;
		// x3 is the shaft's centre line and the tip; with w=200, h=100 and adj2=25000 it is
		// 200-25=175.
		x3 = 0 + w - (Math.min(w, h) * adj2) / 100000;
		// dx2 is half the shaft width, so the shaft spans x2 to x4 around x3 and is exactly as
		// wide as the bar is thick (y4).
		double dx2 = (Math.min(w, h) * adj1) / 200000;
		x2 = x3 - dx2;
		x4 = x3 + dx2;
		double y4 = (Math.min(w, h) * adj1) / 100000;
		y2 = h + 0 - y4;

		// These are midpoints used only by connection sites: x0 for the bottom edge, y3 for the
		// bar and y15 for the shaft below the head.
		x0 = (x4 * 1) / 2;
		y3 = 0 + (h + y2) / 2;
		y15 = 0 + (h + y1) / 2;
	}
}
