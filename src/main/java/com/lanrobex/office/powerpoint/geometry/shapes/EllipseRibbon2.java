/*
 * Builds the vertical mirror of EllipseRibbon, with its end curves anchored at the bottom corners
 * (0, h) and (w, h). For the same size and adjust values, each y coordinate it computes is h minus
 * EllipseRibbon's matching value, and q1 takes the place of rh in the outline. Constructors only
 * store raw adjust values. update pins them and fills every coordinate field from them and the
 * inherited w and h. All getters read those fields, so update must run first or they see 0.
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

public class EllipseRibbon2 extends Geometry {
	public EllipseRibbon2(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public EllipseRibbon2() {
	}

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ2 = 50000.0;
	public static final double ADJ1 = 25000.0;
	public static final double ADJ3 = 12500.0;

	/**
	 * this() runs the field initializers first, so a key that is missing or mapped to null keeps
	 * its default; update does all clamping later.
	 */
	public EllipseRibbon2(Map<String, Double> adjValues) {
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
	 * Raw adjust values as supplied; the fields below are set only by update.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double x2;
	private double x3;
	private double q1;
	private double x5;
	private double x4;
	private double cx1;
	private double y1;
	private double cy1;
	private double cx2;
	private double y3;
	private double cy3;
	private double y6;
	private double rh;
	private double y2;
	private double cx5;
	private double cy4;
	private double cx4;
	private double y5;
	private double y7;
	private double cy7;
	private double cy6;
	private double a1;
	private double x6;
	private double minAdj3;
	/**
	 * Band thickness h*a3/100000, kept as a field because the third adjust handle is placed at (0,
	 * dy1).
	 */
	private double dy1;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> paths = new ArrayList<AdjustHandle>();
		{
			// Sits at (w/2, rh), the lower edge of the text area, and moves adj1 vertically within
			// 0..100000; example w=800, h=400 with defaults puts it at (400, 300).
			XYAdjustHandle ah = new XYAdjustHandle(w / 2, rh);
			ah.setRefY(adj1);
			ah.setMinY(0);
			ah.setMaxY(100000);
			paths.add(ah);
		}
		{
			// Sits on the top edge at x2; update pins adj2 to 25000..75000, so x2 ranges from 3w/8
			// down to w/8.
			XYAdjustHandle ah = new XYAdjustHandle(x2, 0);
			ah.setRefX(adj2);
			ah.setMinX(ADJ1);
			ah.setMaxX(100000);
			paths.add(ah);
		}
		{
			// Its limits are the same minAdj3 and a1 that update pins adj3 between.
			XYAdjustHandle ah = new XYAdjustHandle(0, dy1);
			ah.setRefY(adj3);
			ah.setMinY(minAdj3);
			ah.setMaxY(a1);
			paths.add(ah);
		}
		return paths;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> paths = new ArrayList<ConnectionSite>();
		// Sites are the top centre, the left notch (w/8, y2), the centre at rh and the right notch
		// (x6, y2); angles are degrees times 60000.
		ConnectionSite s1 = new ConnectionSite(270 * 60000, w / 2, 0);
		paths.add(s1);
		s1 = new ConnectionSite(180 * 60000, w / 8, y2);
		paths.add(s1);
		s1 = new ConnectionSite(90 * 60000, w / 2, rh);
		paths.add(s1);
		s1 = new ConnectionSite(0, x6, y2);
		paths.add(s1);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		// Example values give (200, 12, 600, 300) after truncation: from y6 at the top of the
		// centre band down to rh.
		return new Rectangle((int) x2, (int) y6, (int) x5, (int) rh);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		path0.setExtrusionOk(false);
		path0.setStroke(false);
		// Each end curve has control (x/2, h - cf1*x/2), EllipseRibbon's parabola flipped about
		// the bottom edge, so it lies on y = h - cf1*(x - x*x/w).
		path0.addCommand(new MoveToCommand(0, h));
		path0.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		path0.addCommand(new LineToCommand(x2, y3));
		path0.addCommand(new QuadBezToCommand(w / 2, cy3, x5, y3));
		path0.addCommand(new LineToCommand(x4, y1));
		path0.addCommand(new QuadBezToCommand(cx2, cy1, w, h));
		path0.addCommand(new LineToCommand(x6, y2));
		// Uses q1 here where EllipseRibbon uses rh: mirrored, h - rh equals q1.
		path0.addCommand(new LineToCommand(w, q1));
		path0.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
		path0.addCommand(new LineToCommand(x5, y6));
		path0.addCommand(new QuadBezToCommand(w / 2, cy6, x2, y6));
		path0.addCommand(new LineToCommand(x2, y5));
		path0.addCommand(new QuadBezToCommand(cx4, cy4, 0, q1));
		path0.addCommand(new LineToCommand(w / 8, y2));
		path0.addCommand(new CloseCommand());
		paths.add(path0);

		// Covers the area between the verticals at x3 and x4, bounded above by the curve through
		// cy3's mirror cy7 side and below by the one through cy3.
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

		// Traces the outline in the reverse order to path0: left notch first, then back along the
		// top curves to (0, h). It then adds the four fold edges as separate segments.
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		path2.addCommand(new MoveToCommand(0, h));
		path2.addCommand(new LineToCommand(w / 8, y2));
		path2.addCommand(new LineToCommand(0, q1));
		path2.addCommand(new QuadBezToCommand(cx4, cy4, x2, y5));
		path2.addCommand(new LineToCommand(x2, y6));
		path2.addCommand(new QuadBezToCommand(w / 2, cy6, x5, y6));
		path2.addCommand(new LineToCommand(x5, y5));
		path2.addCommand(new QuadBezToCommand(cx5, cy4, w, q1));
		path2.addCommand(new LineToCommand(x6, y2));
		path2.addCommand(new LineToCommand(w, h));
		path2.addCommand(new QuadBezToCommand(cx2, cy1, x4, y1));
		path2.addCommand(new LineToCommand(x5, y3));
		path2.addCommand(new QuadBezToCommand(w / 2, cy3, x2, y3));
		path2.addCommand(new LineToCommand(x3, y1));
		path2.addCommand(new QuadBezToCommand(cx1, cy1, 0, h));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new MoveToCommand(x2, y3));
		path2.addCommand(new LineToCommand(x2, y5));
		path2.addCommand(new MoveToCommand(x5, y5));
		path2.addCommand(new LineToCommand(x5, y3));
		path2.addCommand(new MoveToCommand(x3, y7));
		path2.addCommand(new LineToCommand(x3, y1));
		path2.addCommand(new MoveToCommand(x4, y1));
		path2.addCommand(new LineToCommand(x4, y7));
		paths.add(path2);
		return paths;
	}

	/**
	 * q1 first holds x3*x3/w only to compute th2, then is overwritten with h*a1/100000. Everything
	 * using th2 must stay above that reassignment. dcy3 and cy3 reuse the same formula as
	 * EllipseRibbon and subtract it from h.
	 */
	@Override
	public void update() {
		/* pin 0 adj1 100000 a1 */
		double ad = Math.max(0, adj1);
		a1 = Math.min(100000, ad);
		/* pin 25000 adj2 75000 a2 */
		double ad1 = Math.max(25000, adj2);
		double a2 = Math.min(75000, ad1);

		/* a1-(100000-a1)/2, not below 0 minAdj3 */
		double temp = a1 + 0;
		double temp2 = (100000 - a1) * 1 / 2;
		// Clamped at 0: for a1 below 100000/3 the difference is negative. With a1=25000 it is
		// 25000 - 37500, so minAdj3 = 0.
		minAdj3 = Math.max(0, temp - temp2);
		/* pin minAdj3 adj3 a1 a3 */
		double a3;
		// Example with w=800, h=400 and defaults: a3=12500, dy1=50, cf1=0.25, th2=46.875,
		// y1=353.125, cy1=362.5, q1=100, y3=312.5, cy3=287.5, rh=300, y2=228.125, y5=62.5,
		// y6=12.5, cy4=75, cy6=-12.5, y7=303.125, cy7=296.875.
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
		/* ht*a3/100000 dy1 */
		dy1 = h * a3 / 100000;
		/* dy1*4/wd cf1 */
		double cf1 = dy1 * 4 / w;

		/* x3*x3/wd  */
		q1 = x3 * x3 / w;
		/* (x3+0-q1)*cf1/1 th2 */
		double th2 = (x3 + 0 - q1) * cf1 / 1;
		/* hd+0-th2 y1 */
		y1 = h + 0 - th2;
		/* x3*1/2 cx1 */
		cx1 = (x3 * 1 / 2);
		/* cx1*cf1/1 dcy1 */
		double dcy1 = cx1 * cf1 / 1;
		/* hd+0-dcy1 cy1 */
		cy1 = h + 0 - dcy1;
		/* wd+0-cx1 cx2 */
		cx2 = w + 0 - cx1;
		/* ht*a1/100000 q1 */
		q1 = h * a1 / 100000;
		/* q1+0-dy1 q2 */
		double q2 = q1 + 0 - dy1;
		/* x2*x2/wd q3 */
		double q3 = x2 * x2 / w;
		/* (x2+0-q3)*cf1/1 q4 */
		double q4 = (x2 + 0 - q3) * cf1 / 1;
		/* q4+q2-0 dy3 */
		double dy3 = q4 + q2 - 0;
		/* hd+0-dy3 y3 */
		y3 = h + 0 - dy3;
		/* dy1+q2-dy3+dy1-0+q2-0 dcy3 */
		double dcy3 = dy1 + q2 - dy3 + dy1 - 0 + q2 - 0;
		/* hd+0-dcy3 cy3 */
		cy3 = h + 0 - dcy3;
		/* hd+0-q1 rh */
		rh = h + 0 - q1;
		/* dy1*14/16 dy2 */
		double dy2 = dy1 * 14 / 16;
		/* dy2+rh q5 */
		double q5 = dy2 + rh;
		/* hd+0-q5/2 y2 */
		y2 = h + 0 - (q5 / 2);
		/* hd+0-(q4+rh-0) y5 */
		y5 = h + 0 - (q4 + rh - 0);
		/* hd+0-(dy3+rh-0) y6 */
		y6 = h + 0 - (dy3 + rh - 0);
		/* x2*1/2 cx4 */
		cx4 = (x2 * 1 / 2);
		/* hd+0-(cf1*cx4/1+rh-0) cy4 */
		cy4 = h + 0 - (cf1 * cx4 / 1 + rh - 0);
		/* wd+0-cx4 cx5 */
		cx5 = w + 0 - cx4;
		/* hd+0-(dcy3+rh-0) cy6 */
		cy6 = h + 0 - (dcy3 + rh - 0);
		/* th2+q2-0 dy7 */
		double dy7 = th2 + q2 - 0;
		/* hd+0-dy7 y7 */
		y7 = h + 0 - dy7;
		/* hd+0-(q1+q1-dy7) cy7 */
		cy7 = h + 0 - (q1 + q1 - dy7);
	}
}
