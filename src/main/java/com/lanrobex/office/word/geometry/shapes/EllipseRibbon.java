/*
 * Builds an outline whose top and bottom edges bow along parabolic arches, shaped by three adjust
 * values on a 0 to 100000 scale. update() pins the adjust values, derives every coordinate from
 * the inherited w and h, and stores the results in fields. getAdjustHandles, getConnectionSites,
 * getTextRectangle and getPaths only read those fields, so update must run after any size or
 * adjust change and before they are called; otherwise they return stale or zero positions.
 * getPaths returns three paths over the same points: a filled body, a darker inner piece, and an
 * unfilled stroked outline with interior lines.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EllipseRibbon extends Geometry {
	
	/**
	 * Stores the raw adjust values unclamped; update() pins them to their ranges later.
	 */
	public EllipseRibbon(double adj1, double adj2, double adj3) {
		this();
		
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}
	
	public EllipseRibbon() {
	}
	
	/**
	 * Overrides a default only for a key whose value is present and non-null; other keys are
	 * ignored, and params itself must not be null.
	 */
	public EllipseRibbon(Map<String, Double> params) {
		this();
		
		Double value = params.get(NAME_ADJ1);
		if (value != null) {
			adj1 = value;
		}
		
		value = params.get(NAME_ADJ2);
		if (value != null) {
			adj2 = value;
		}
		
		value = params.get(NAME_ADJ3);
		if (value != null) {
			adj3 = value;
		}
	}
	
	public static final double ADJ1 = 25000.0;
	public static final double ADJ2 = 50000.0;
	public static final double ADJ3 = 12500.0;
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	
	private double adj1 = 25000;
	private double adj2 = 50000;
	private double adj3 = 12500;

	/**
	 * Derived geometry, all written by update() and 0.0 until it runs; q1 ends as the arch drop
	 * h*a1/100000 and rh as h minus that drop.
	 */
	private double minAdj3;
	private double a1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double q1;
	private double y1;
	private double cx1;
	private double cy1;
	private double cx2;
	private double y3;
	private double cy3;
	private double rh;
	private double y2;
	private double y5;
	private double y6;
	private double cx4;
	private double cy4;
	private double cx5;
	private double cy6;
	private double y7;
	private double cy7;
	private double y8;
	
	/**
	 * Three handles: adj1 moves vertically from the centre at height q1, adj2 moves horizontally
	 * along the bottom edge at x2, and adj3 moves vertically on the left edge at y8; the adj3
	 * limits minAdj3 and a1 come from the last update().
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(w / 2.0, q1);
		xyAdjustHandle.setRefY(adj1);
		xyAdjustHandle.setMinY(0);
		xyAdjustHandle.setMaxY(100000);
		ret.add(xyAdjustHandle);
		
		xyAdjustHandle = new XYAdjustHandle(x2, h);
		xyAdjustHandle.setRefX(adj2);
		xyAdjustHandle.setMinX(25000);
		xyAdjustHandle.setMaxX(75000);
		ret.add(xyAdjustHandle);
		
		xyAdjustHandle = new XYAdjustHandle(0, y8);
		xyAdjustHandle.setRefY(adj3);
		xyAdjustHandle.setMinY(minAdj3);
		xyAdjustHandle.setMaxY(a1);
		ret.add(xyAdjustHandle);
		return ret;
	}

	/**
	 * Four sites: top centre, left notch (w/8, y2), bottom centre and right notch (x6, y2); the
	 * first argument steps by 5400000 from one site to the next.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ConnectionSite site = new ConnectionSite(16200000.0, w / 2.0, q1);
		ret.add(site);

		site = new ConnectionSite(10800000.0, w / 8.0, y2);
		ret.add(site);

		site = new ConnectionSite(5400000.0, w / 2.0, h);
		ret.add(site);

		site = new ConnectionSite(0.0, x6, y2);
		ret.add(site);

		return ret;
	}
	
	@Override
	public Rectangle getTextRectangle() {
		// The int casts truncate toward zero, so with w=800, h=400 and the default adjust values
		// the arguments are 200, 100, 600, 387.
		Rectangle r = new Rectangle((int)x2, (int)q1, (int)x5, (int)y6);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		
		// Filled body with no stroke: top arch from (0,0) to x3, down to the centre band, across
		// it, back up to x4 and the right corner, then the right notch, the lower arch and the
		// left notch.
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveToCommand((double)0, (double)0));
		commonPath.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		commonPath.addCommand(new LineToCommand(x2, y3));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy3, x5, y3));
		commonPath.addCommand(new LineToCommand(x4, y1));
		commonPath.addCommand(new QuadBezToCommand(cx2, cy1, w, (double)0));
		commonPath.addCommand(new LineToCommand(x6, y2));
		commonPath.addCommand(new LineToCommand(w, rh));
		commonPath.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
		commonPath.addCommand(new LineToCommand(x5, y6));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy6, x2, y6));
		commonPath.addCommand(new LineToCommand(x2, y5));
		commonPath.addCommand(new QuadBezToCommand(cx4, cy4, (double)0, rh));
		commonPath.addCommand(new LineToCommand(w / 8.0, y2));
		commonPath.addCommand(new CloseCommand());

		
		ret.add(commonPath);
		// Darker fill for the region between x3 and x4 under the top arch, bounded below by the
		// curve through cy7.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.DarkenLess);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveToCommand(x3, y7));
		commonPath.addCommand(new LineToCommand(x3, y1));
		commonPath.addCommand(new LineToCommand(x2, y3));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy3, x5, y3));
		commonPath.addCommand(new LineToCommand(x4, y1));
		commonPath.addCommand(new LineToCommand(x4, y7));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy7, x3, y7));
		commonPath.addCommand(new CloseCommand());
		ret.add(commonPath);
		

		// Stroke only: repeats the body outline exactly, then adds separate vertical segments.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.addCommand(new MoveToCommand((double)0, (double)0));
		commonPath.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		commonPath.addCommand(new LineToCommand(x2, y3));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy3, x5, y3));
		commonPath.addCommand(new LineToCommand(x4, y1));
		commonPath.addCommand(new QuadBezToCommand(cx2, cy1, w, (double)0));
		commonPath.addCommand(new LineToCommand(x6, y2));
		commonPath.addCommand(new LineToCommand(w, rh));
		commonPath.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
		commonPath.addCommand(new LineToCommand(x5, y6));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy6, x2, y6));
		commonPath.addCommand(new LineToCommand(x2, y5));
		commonPath.addCommand(new QuadBezToCommand(cx4, cy4, (double)0, rh));
		commonPath.addCommand(new LineToCommand(w / 8.0, y2));
		commonPath.addCommand(new CloseCommand());
		// Each MoveTo starts a new open subpath, so the lines at x2, x5, x3 and x4 are drawn
		// without joining the closed outline.
		commonPath.addCommand(new MoveToCommand(x2, y5));
		commonPath.addCommand(new LineToCommand(x2, y3));
		commonPath.addCommand(new MoveToCommand(x5, y3));
		commonPath.addCommand(new LineToCommand(x5, y5));
		commonPath.addCommand(new MoveToCommand(x3, y1));
		commonPath.addCommand(new LineToCommand(x3, y7));
		commonPath.addCommand(new MoveToCommand(x4, y7));
		commonPath.addCommand(new LineToCommand(x4, y1));
		
		
		ret.add(commonPath);
		
		return ret;
	}

	/**
	 * Order matters: a1 must be set before minAdj3, minAdj3 before adj3 is pinned, and q1 serves
	 * as a scratch value before it takes its final meaning.
	 */
	@Override
	public void update() {
		double temp = 0;
		// pin adj1 to [0, 100000]
		if (adj1 < 0) {
			temp = 0;
		} else if (adj1 > 100000) {
			temp = 100000;
		} else {
			temp = adj1;
		}
		a1 = temp;  
		// pin adj2 to [25000, 75000]
		if (adj2 < 25000) {
			temp = 25000;
		} else if (adj2 > 75000) {
			temp = 75000;
		} else {
			temp = adj2;
		}
		double tempVal1 = temp;
		// minAdj3 never exceeds a1, so the adj3 range below is never empty; with a1=25000 it is
		// max(0, 25000-37500)=0.
		minAdj3 = Math.max(0, a1 - (100000 - a1) / 2);
		// pin adj3 to [minAdj3, a1]
		if (adj3 < minAdj3) {
			temp = minAdj3;
		} else if (adj3 > a1) {
			temp = a1;
		} else {
			temp = adj3;
		}
		double ad3 = temp;
		// With w=800 and adj2=50000, dx2=200, giving x2=200, x3=300, x4=500, x5=600 and x6=700.
		double dx2 = w * tempVal1 / 200000;
		x2 = w / 2.0 - dx2;
		x3 = x2 + w / 8.0;
		x4 = w - x3;
		x5 = w - x2;
		x6 = w - w / 8.0;
		double dy1 = h * ad3 / 100000;
		// f1 makes y=f1*(x-x*x/w) a parabola through (0,0) and (w,0) whose value at w/2 is dy1;
		// with h=400 and adj3=12500, dy1=50 and f1=0.25.
		double f1 = 4 * dy1 / w;
		// q1 temporarily holds x3 squared over the width
		q1 = x3 * x3 / w;
		// y1 is that parabola evaluated at x3: (300-112.5)*0.25=46.875.
		y1 = (x3 - q1) * f1;
		cx1 = x3 / 2;
		// The quadratic control point sits at half of x3 on the parabola's tangent at the origin,
		// whose slope is f1, so cy1=150*0.25=37.5.
		cy1 = cx1 * f1;
		cx2 = w - cx1;
		// From here on q1 is the arch drop, 400*25000/100000=100, so dy3=50 and rh=300.
		q1 = h * a1 / 100000;
		double dy3 = q1 - dy1;
		double q3 = x2 * x2 / w;
		double dy2 = (x2 - q3) * f1;
		y3 = dy2 + dy3;
		// Equals 2*(dy1+dy3)-y3; in the example that is 200-87.5=112.5.
		cy3 = dy1 + dy3 - y3 + dy1 + dy3;
		rh = h - q1;
		// Shared y of both notch points: (43.75+300)/2=171.875.
		y2 = (14 * dy1 / 16 + rh) / 2;
		y5 = dy2 + rh;
		y6 = y3 + rh;
		cx4 = x2 / 2;
		cy4 = f1 * cx4 + rh;
		cx5 = w - cx4;
		cy6 = cy3 + rh;
		y7 = y1 + dy3;
		// Reflects y7 about q1: 2*100-96.875=103.125.
		cy7 = q1 + q1 - y7;
		// y8 places the third adjust handle.
		y8 = h - dy1;
	}

	
}
