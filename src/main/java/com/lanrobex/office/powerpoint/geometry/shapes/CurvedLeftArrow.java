/*
 * Builds the outline of a left-pointing arrow whose body bends along elliptical arcs, from three
 * adjust values and the width w and height h inherited from Geometry. The constructors only set
 * adjust values. update must run after w and h are set and before getPaths, getAdjustHandles or
 * getConnectionSites, because those read fields that only update fills. getPaths returns a filled
 * body with its arrowhead, a darker inner arc band, and an unfilled outline tracing both.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class CurvedLeftArrow extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	public static final double ADJ1 = 25000.0;
	public static final double ADJ2 = 50000.0;
	public static final double ADJ3 = 25000.0;

	/**
	 * Adjust values are in 100000ths of the shorter side, so the default 25000 is a quarter of
	 * min(w, h).
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	/**
	 * Derived geometry written only by update; these stay zero until it runs.
	 */
	private double x1;
	private double hR;
	private double swAng;
	private double q12;
	private double y4;
	private double y6;
	private double iy;
	private double stAng3;
	private double y8;
	private double y3;
	private double swAng2;
	private double swAng3;
	private double y5;
	private double maxAdj2;
	private double a2;
	private double maxAdj3;

	public CurvedLeftArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedLeftArrow() {
		super();
	}

	/**
	 * Keys that are absent or mapped to null keep the defaults.
	 */
	public CurvedLeftArrow(Map<String, Double> adjustValueList) {
		this();

		Double val = adjustValueList.get(NAME_ADJ1);
		if (val != null) {
			adj1 = val;
		}

		val = adjustValueList.get(NAME_ADJ2);
		if (val != null) {
			adj2 = val;
		}

		val = adjustValueList.get(NAME_ADJ3);
		if (val != null) {
			adj3 = val;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();

		// Limits come from update: adj1 is capped by the clamped a2, not by the raw adj2.
		XYAdjustHandle adjustHandle = new XYAdjustHandle(x1, x1);
		adjustHandle.setRefY(adj1);
		adjustHandle.setMinY(0);
		adjustHandle.setMaxY(a2);
		adjustHandles.add(adjustHandle);

		adjustHandle = new XYAdjustHandle(w, w);
		adjustHandle.setRefY(adj2);
		adjustHandle.setMinY(0);
		adjustHandle.setMaxY(maxAdj2);
		adjustHandles.add(adjustHandle);

		adjustHandle = new XYAdjustHandle(x1, x1);
		adjustHandle.setRefX(adj3);
		adjustHandle.setMinX(0);
		adjustHandle.setMaxX(maxAdj3);
		adjustHandles.add(adjustHandle);

		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// Angles are in 60000ths of a degree, so 1.08e7 is 180 degrees and 5.4e6 is 90.
		connectionSites.add(new ConnectionSite(1.08e7, 0, q12));
		connectionSites.add(new ConnectionSite(1.08e7, x1, y4));
		connectionSites.add(new ConnectionSite(1.08e7, 0, y6));
		connectionSites.add(new ConnectionSite(5.4e6, x1, y8));
		connectionSites.add(new ConnectionSite(0, w, iy));
		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, y6));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new LineToCommand(x1, y5));
		// Both arcs lie on an ellipse with radii w and hR, the second swinging back by swAng3 from
		// stAng3.
		path.addCommand(new ArcToCommand(w, hR, swAng, swAng2));
		path.addCommand(new ArcToCommand(w, hR, stAng3, swAng3));
		path.addCommand(new LineToCommand(x1, y8));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(w, y3));
		// A negative swing of 90 degrees runs from angle 0 back to the top of the ellipse.
		path.addCommand(new ArcToCommand(w, hR, 0, -5.4e6));
		path.addCommand(new LineToCommand(0, 0));
		path.addCommand(new ArcToCommand(w, hR, 1.62e7, 5.4e6));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(w, y3));
		path.addCommand(new ArcToCommand(w, hR, 0, -5.4e6));
		path.addCommand(new LineToCommand(0, 0));
		path.addCommand(new ArcToCommand(w, hR, 1.62e7, 5.4e6));
		path.addCommand(new LineToCommand(w, y3));
		path.addCommand(new ArcToCommand(w, hR, 0, swAng));
		path.addCommand(new LineToCommand(x1, y8));
		path.addCommand(new LineToCommand(0, y6));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new LineToCommand(x1, y5));
		path.addCommand(new ArcToCommand(w, hR, swAng, swAng2));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {

		// adjust values are clamped to their allowed ranges
		maxAdj2 = 5e4 * h / Math.min(w, h);
		a2 = adj2 < 0 ? 0 : adj2 > maxAdj2 ? maxAdj2 : adj2;

		double a1 = adj1 < 0 ? 0 : adj1 > a2 ? a2 : adj1;
		double th = a1 * Math.min(w, h) / 100000;
		double aw = a2 * Math.min(w, h) / 100000;
		// With w=200, h=100 and defaults: th=25, aw=50, so hR=50-18.75=31.25 and sy=62.5.
		hR = h / 2.0 + 0.0 - (th + aw) / 4.0;
		double sy = hR * 2.0 / 1.0;
		// Since th <= aw <= h/2 and sy >= h-aw, the root's argument is never negative; here x2 is
		// about 183.3, giving maxAdj3 about 183300.
		double x2 = Math.sqrt(sy * sy / 1.0 + 0 - th * th / 1.0) * w / sy;
		maxAdj3 = x2 * 1e5 / Math.min(w, h);
		double adj3v = adj3 < 0 ? 0 : adj3 > maxAdj3 ? maxAdj3 : adj3;
		double adj3a = adj3v * Math.min(w, h) / 1e5;
		y3 = hR + th - 0;
		// Vertical offset of the ellipse at x=adj3a; adj3a <= x2 <= w keeps the root real. With
		// adj3a=25 it is about 31.0.
		double dy = Math.sqrt(w * w / 1.0 + 0 - adj3a * adj3a / 1.0) * hR / w;
		y5 = hR + dy - 0;
		double y7 = y3 + dy - 0;
		// Half the amount the arrowhead overhangs the body on each side, used for the back corners
		// y4 and y8; the tip y6 sits aw/2 above the bottom.
		double dh = (aw + 0 - th) * 1 / 2.0;
		y4 = y5 + 0 - dh;
		y8 = y7 + dh - 0;
		y6 = h + 0 - aw * 1 / 2.0;
		x1 = adj3a + 0 - 0;

		// Converted to 60000ths of a degree; in the example atan2(31.0, 25) is about 51.1 degrees.
		swAng = (Math.toDegrees(Math.atan2(dy, adj3a))) * 60000;
		iy = (hR + y3) / 2;
		q12 = th * 1 / 2.0;
		double ad = (Math.toDegrees(Math.atan2(q12, x2))) * 60000;
		swAng2 = ad + 0d - swAng;
		swAng3 = swAng + ad - 0;
		stAng3 = 0 - ad;
	}

}
