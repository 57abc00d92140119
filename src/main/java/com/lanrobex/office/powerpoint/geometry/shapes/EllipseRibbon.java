/*
 * Builds a ribbon whose centre band and ends follow parabolic curves, controlled by three adjust
 * values in 1/100000 units. A constructor only stores the raw adjust values. update pins them,
 * then fills every coordinate field from them and the inherited w and h. The handle,
 * connection-site, text-rectangle and path getters only read those fields, so update has to run
 * first. getPaths returns three paths over the same points: an unstroked filled outline, a
 * DarkenLess-filled area under the centre, and an unfilled outline plus four fold lines.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EllipseRibbon extends Geometry {
	public EllipseRibbon(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public EllipseRibbon() {
	}

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ2 = 50000.0;
	public static final double ADJ1 = 25000.0;
	public static final double ADJ3 = 12500.0;

	/**
	 * this() runs the field initializers, so a key that is absent or mapped to null keeps its
	 * default; values are stored unpinned and update clamps them.
	 */
	public EllipseRibbon(Map<String, Double> adjValues) {
		this();
		Double valueOne = (adjValues.get(NAME_ADJ1));
		if (valueOne != null) {
			this.adj1 = valueOne;
		}
		Double valueTwo = (adjValues.get(NAME_ADJ2));
		if (valueTwo != null) {
			this.adj2 = valueTwo;
		}
		Double valueThree = (adjValues.get(NAME_ADJ3));
		if (valueThree != null) {
			this.adj3 = valueThree;
		}
	}

	/**
	 * Raw adjust values as supplied; the fields below are outputs of update and stay 0 until it
	 * runs.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double a1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y1;
	private double y3;
	private double y6;
	private double y7;
	private double y2;
	private double y5;
	private double cx5;
	private double cx4;
	private double cx2;
	private double cx1;
	private double cy1;
	private double cy4;
	private double cy3;
	private double cy6;
	private double cy7;
	private double q1;
	private double rh;
	private double minAdj3;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> paths = new ArrayList<AdjustHandle>();
		{
			// Sits at the top centre (w/2, q1) and moves adj1 vertically within 0..100000; with
			// w=800, h=400 and defaults it is at (400, 100).
			XYAdjustHandle ah = new XYAdjustHandle(w / 2, q1);
			ah.setRefY(adj1);
			ah.setMinY(0);
			ah.setMaxY(100000);
			paths.add(ah);
		}
		{
			XYAdjustHandle ah = new XYAdjustHandle(x2, h);
			ah.setRefX(adj2);
			ah.setMinX(ADJ1);
			ah.setMaxX(75000);
			paths.add(ah);
		}
		{
			// y8 = h - th, so this handle follows the band thickness; its limits minAdj3 and a1
			// are the same bounds update pins adj3 to.
			XYAdjustHandle ah = new XYAdjustHandle(0, y8);
			ah.setRefY(adj3);
			ah.setMinY(minAdj3);
			ah.setMaxY(a1);
			paths.add(ah);
		}
		return paths;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> paths = new ArrayList<ConnectionSite>();
		// Sites are the top centre, the left notch point (w/8, y2), the bottom centre and the
		// right notch point (x6, y2); angles are degrees times 60000.
		ConnectionSite s1 = new ConnectionSite(270 * 60000, w / 2, q1);
		paths.add(s1);
		s1 = new ConnectionSite(180 * 60000, w / 8, y2);
		paths.add(s1);
		s1 = new ConnectionSite(90 * 60000, w / 2, h);
		paths.add(s1);
		s1 = new ConnectionSite(0, x6, y2);
		paths.add(s1);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		// With the update example this is (200, 100, 600, 387) after truncation.
		return new Rectangle((int) x2, (int) q1, (int) x5, (int) y6);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		path0.setExtrusionOk(false);
		path0.setStroke(false);
		path0.addCommand(new MoveToCommand(0, 0));
		// The control point (x3/2, cf1*x3/2) gives this curve the same end tangents as the
		// parabola y = cf1*(x - x*x/w), so the curve lies on it.
		path0.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		path0.addCommand(new LineToCommand(x2, y3));
		path0.addCommand(new QuadBezToCommand(w / 2, cy3, x5, y3));
		path0.addCommand(new LineToCommand(x4, y1));
		path0.addCommand(new QuadBezToCommand(cx2, cy1, w, 0));
		path0.addCommand(new LineToCommand(x6, y2));
		// The lower curves reuse the upper parabolas moved down by rh = h - q1: y5, cy4, y6 and
		// cy6 are upper values plus rh.
		path0.addCommand(new LineToCommand(w, rh));

		path0.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));

		path0.addCommand(new LineToCommand(x5, y6));
		path0.addCommand(new QuadBezToCommand(w / 2, cy6, x2, y6));
		path0.addCommand(new LineToCommand(x2, y5));
		path0.addCommand(new QuadBezToCommand(cx4, cy4, 0, rh));
		path0.addCommand(new LineToCommand(w / 8, y2));
		path0.addCommand(new CloseCommand());

		paths.add(path0);

		// Covers the area between the verticals at x3 and x4, under the curve through cy3 and
		// above the one through cy7.
		CommonPath path1 = new CommonPath();
		path1.setExtrusionOk(false);
		path1.setFill(CommonPath.Fill.DarkenLess);
		path1.setStroke(false);
		path1.addCommand(new MoveToCommand(x3, y7));
		path1.addCommand(new LineToCommand(x3, y1));
		path1.addCommand(new LineToCommand(x2, y3));
		path1.addCommand(new QuadBezToCommand(w / 2, cy3, x5, y3));
		path1.addCommand(new LineToCommand(x4, y1));
		path1.addCommand(new LineToCommand(x4, y7));
		path1.addCommand(new QuadBezToCommand(w / 2, cy7, x3, y7));
		path1.addCommand(new CloseCommand());

		paths.add(path1);

		// Repeats path0's outline without fill, then adds four separate segments for the vertical
		// fold edges at x2, x5, x3 and x4.
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		path2.addCommand(new MoveToCommand(0, 0));
		path2.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		path2.addCommand(new LineToCommand(x2, y3));
		path2.addCommand(new QuadBezToCommand(w / 2, cy3, x5, y3));
		path2.addCommand(new LineToCommand(x4, y1));
		path2.addCommand(new QuadBezToCommand(cx2, cy1, w, 0));
		path2.addCommand(new LineToCommand(x6, y2));
		path2.addCommand(new LineToCommand(w, rh));
		path2.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
		path2.addCommand(new LineToCommand(x5, y6));
		path2.addCommand(new QuadBezToCommand(w / 2, cy6, x2, y6));
		path2.addCommand(new LineToCommand(x2, y5));
		path2.addCommand(new QuadBezToCommand(cx4, cy4, 0, rh));
		path2.addCommand(new LineToCommand(w / 8, y2));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new MoveToCommand(x2, y5));
		path2.addCommand(new LineToCommand(x2, y3));
		path2.addCommand(new MoveToCommand(x5, y3));
		path2.addCommand(new LineToCommand(x5, y5));
		path2.addCommand(new MoveToCommand(x3, y1));
		path2.addCommand(new LineToCommand(x3, y7));
		path2.addCommand(new MoveToCommand(x4, y7));
		path2.addCommand(new LineToCommand(x4, y1));

		paths.add(path2);

		return paths;
	}

	/**
	 * cf1 = 4*th/w makes y = cf1*(x - x*x/w) reach th at x = w/2, so y1 and q4 are its heights at
	 * x3 and x2. q1 first holds x3*x3/w for y1, then is overwritten by the band height
	 * h*a1/100000. y1 must therefore be computed before that reassignment.
	 */
	@Override
	public void update() {
		/* pin 0 adj1 100000 a1 */
		double ad1 = Math.max(0, adj1);
		a1 = Math.min(100000, ad1);
		/* pin 25000 adj2 75000 a2 */
		double ad2 = Math.max(25000, adj2);
		// Sets the centre band width: x2 = w/2 - w*a2/200000, so a2=50000 spans x from w/4 to
		// 3w/4.
		double a2 = Math.min(75000, ad2);
		/* a1-(100000-a1)/2, not below 0 minAdj3 */
		minAdj3 = Math.max(0, a1 + 0 - (100000 - a1) * 1 / 2);
		/* pin minAdj3 adj3 a1 a3 */
		double a3;
		// minAdj3 never exceeds a1, because (100000 - a1)/2 is not negative. Example with w=800,
		// h=400 and defaults: minAdj3=0, a3=12500, x2=200, x3=300, x5=600, x6=700, th=50,
		// cf1=0.25, y1=46.875, q1=100, y3=87.5, cy3=112.5, rh=300, y2=171.875, y5=337.5, y6=387.5,
		// cy4=325, y7=96.875, cy7=103.125, y8=350.
		if (adj3 < minAdj3) {
			a3 = minAdj3;
		} else if (adj3 > a1) {
			a3 = a1;
		} else {
			a3 = adj3;
		}
		/* wd2*a2/100000 dx2 */
		double dx2 = w * a2 / 200000;
		/* wd2+0-dx2 x2 */
		x2 = w / 2 + 0 - dx2;
		/* x2+wd8-0 x3 */
		x3 = x2 + w / 8 - 0;
		/* wd+0-x3 x4 */
		x4 = w + 0 - x3;
		/* wd+0-x2 x5 */
		x5 = w + 0 - x2;
		/* wd+0-wd8 x6 */
		x6 = w + 0 - (w / 8);
		/* ht*a3/100000 th */
		double th = h * a3 / 100000;
		/* 4*th/wd cf1 */
		double cf1 = 4 * th / w;
		/* x3*x3/wd  */
		q1 = x3 * x3 / w;
		/* (x3+0-q1)*cf1/1 y1 */
		y1 = (x3 + 0 - q1) * cf1 / 1;
		/* x3*1/2 cx1 */
		cx1 = (x3 * 1 / 2);
		/* cx1*cf1/1 cy1 */
		cy1 = (cx1 * cf1 / 1);
		/* wd+0-cx1 cx2 */
		cx2 = w + 0 - cx1;
		/* ht*a1/100000 q1 */
		q1 = h * a1 / 100000;
		/* q1+0-th q2 */
		double q2 = q1 + 0 - th;
		/* x2*x2/wd q3 */
		double q3 = x2 * x2 / w;
		/* (x2+0-q3)*cf1/1 q4 */
		double q4 = (x2 + 0 - q3) * cf1 / 1;
		/* q4+q2-0 y3 */
		y3 = q4 + q2 - 0;
		/* th+q2-y3+th-0+q2-0 cy3 */
		cy3 = th + q2 - y3 + th - 0 + q2 - 0;
		/* hd+0-q1 rh */
		rh = h + 0 - q1;
		/* th*14/16 dy2 */
		double dy2 = th * 14 / 16;
		/* rh+dy2 q5 */
		double q5 = rh + dy2;
		/* q5/2 y2 */
		y2 = q5 / 2;
		/* rh+q4-0 y5 */
		y5 = rh + q4 - 0;
		/* y3+rh-0 y6 */
		y6 = y3 + rh - 0;
		/* x2*1/2 cx4 */
		cx4 = (x2 * 1 / 2);
		/* rh+cx4*cf1/1-0 cy4 */
		cy4 = rh + cx4 * cf1 / 1 - 0;
		/* wd+0-cx4 cx5 */
		cx5 = w + 0 - cx4;
		/* cy3+rh-0 cy6 */
		cy6 = cy3 + rh - 0;
		/* y1+q2-0 y7 */
		y7 = (y1 + q2 - 0);
		/* q1+q1-y7 cy7 */
		cy7 = (q1 + q1 - y7);
		/* hd+0-th y8 */
		y8 = h + 0 - th;
	}

	/**
	 * Written by update and read only by the third adjust handle.
	 */
	private double y8;
}
