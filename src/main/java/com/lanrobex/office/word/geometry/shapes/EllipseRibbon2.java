/*
 * Computes the same quantities as EllipseRibbon but flips each vertical value to h minus it, so
 * the arches bow up from the bottom edge and the side corners sit near the top. update() pins the
 * three adjust values and fills the coordinate fields from the inherited w and h. The handle,
 * site, text and path methods only read those fields, so update must run before they are called.
 * getPaths returns a filled body, a darker inner piece, and a stroked outline with interior lines.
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

public class EllipseRibbon2 extends Geometry {
	
	/**
	 * Keeps the raw values unclamped; update() pins them later.
	 */
	public EllipseRibbon2(double adj1, double adj2, double adj3) {
		this();
		
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}
	
	public EllipseRibbon2() {
	}
	
	/**
	 * Overrides a default only for a key whose value is present and non-null; params itself must
	 * not be null.
	 */
	public EllipseRibbon2(Map<String, Double> params) {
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
	 * Written only by update() and 0.0 until it runs; q1 ends as h*a1/100000, and rh is h minus
	 * that value.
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
	
	/**
	 * Kept as a field because the adj3 handle is placed at (0, dy1).
	 */
	private double dy1;

	/**
	 * Handles: adj1 at (w/2, rh), adj2 along the top edge at x2, and adj3 on the left edge at dy1,
	 * with its limits taken from the last update().
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		XYAdjustHandle xyAdjustHandle = new XYAdjustHandle(w / 2.0, rh);
		xyAdjustHandle.setRefY(adj1);
		xyAdjustHandle.setMinY(0);
		xyAdjustHandle.setMaxY(100000);
		ret.add(xyAdjustHandle);
		
		xyAdjustHandle = new XYAdjustHandle(x2, 0);
		xyAdjustHandle.setRefX(adj2);
		xyAdjustHandle.setMinX(25000);
		xyAdjustHandle.setMaxX(100000);
		ret.add(xyAdjustHandle);
		
		xyAdjustHandle = new XYAdjustHandle(0, dy1);
		xyAdjustHandle.setRefY(adj3);
		xyAdjustHandle.setMinY(minAdj3);
		xyAdjustHandle.setMaxY(a1);
		ret.add(xyAdjustHandle);
		return ret;
	}

	/**
	 * Top centre, left notch, the point (w/2, rh) and right notch; the notch points share y2.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ConnectionSite site = new ConnectionSite(16200000.0, w / 2.0, 0.0);
		ret.add(site);

		site = new ConnectionSite(10800000.0, w / 8.0, y2);
		ret.add(site);

		site = new ConnectionSite(5400000.0, w / 2.0, rh);
		ret.add(site);

		site = new ConnectionSite(0.0, x6, y2);
		ret.add(site);

		return ret;
	}
	
	@Override
	public Rectangle getTextRectangle() {
		// With w=800, h=400 and the default adjust values, the truncated arguments are 200, 12,
		// 600, 300.
		Rectangle r = new Rectangle((int)x2, (int)y6, (int)x5, (int)rh);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		
		// Filled body without stroke, starting at the bottom-left corner (0, h) and tracing the
		// bottom arch first.
		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveToCommand((double)0, h));
		commonPath.addCommand(new QuadBezToCommand(cx1, cy1, x3, y1));
		commonPath.addCommand(new LineToCommand(x2, y3));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy3, x5, y3));
		commonPath.addCommand(new LineToCommand(x4, y1));
		commonPath.addCommand(new QuadBezToCommand(cx2, cy1, w, h));
		commonPath.addCommand(new LineToCommand(x6, y2));
		commonPath.addCommand(new LineToCommand(w, q1));
		commonPath.addCommand(new QuadBezToCommand(cx5, cy4, x5, y5));
		commonPath.addCommand(new LineToCommand(x5, y6));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy6, x2, y6));
		commonPath.addCommand(new LineToCommand(x2, y5));
		commonPath.addCommand(new QuadBezToCommand(cx4, cy4, (double)0, q1));
		commonPath.addCommand(new LineToCommand(w / 8.0, y2));
		commonPath.addCommand(new CloseCommand());

		
		ret.add(commonPath);
		// Darker fill for the region between x3 and x4 above the bottom arch, closed by the curve
		// through cy7.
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
		

		// Stroked outline that traces the body in the opposite direction, from the bottom-left
		// corner up through the left notch first; the four trailing MoveTo and LineTo pairs draw
		// separate vertical lines at x2, x5, x3 and x4.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.addCommand(new MoveToCommand((double)0, h));
		commonPath.addCommand(new LineToCommand(w / 8.0, y2));
		commonPath.addCommand(new LineToCommand((double)0, q1));
		commonPath.addCommand(new QuadBezToCommand(cx4, cy4, x2, y5));
		commonPath.addCommand(new LineToCommand(x2, y6));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy6, x5, y6));
		commonPath.addCommand(new LineToCommand(x5, y5));
		commonPath.addCommand(new QuadBezToCommand(cx5, cy4, w, q1));
		commonPath.addCommand(new LineToCommand(x6, y2));
		commonPath.addCommand(new LineToCommand(w, h));
		commonPath.addCommand(new QuadBezToCommand(cx2, cy1, x4, y1));
		commonPath.addCommand(new LineToCommand(x5, y3));
		commonPath.addCommand(new QuadBezToCommand(w / 2.0, cy3, x2, y3));
		commonPath.addCommand(new LineToCommand(x3, y1));
		commonPath.addCommand(new QuadBezToCommand(cx1, cy1, (double)0, h));
		commonPath.addCommand(new CloseCommand());
		commonPath.addCommand(new MoveToCommand(x2, y3));
		commonPath.addCommand(new LineToCommand(x2, y5));
		commonPath.addCommand(new MoveToCommand(x5, y5));
		commonPath.addCommand(new LineToCommand(x5, y3));
		commonPath.addCommand(new MoveToCommand(x3, y7));
		commonPath.addCommand(new LineToCommand(x3, y1));
		commonPath.addCommand(new MoveToCommand(x4, y1));
		commonPath.addCommand(new LineToCommand(x4, y7));
		
		
		ret.add(commonPath);
		
		return ret;
	}

	/**
	 * Each y is h minus the matching value from the unflipped formulas, so each q local is a
	 * distance measured up from the bottom edge; the examples below use w=800, h=400 and the
	 * default adjust values.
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
		// minAdj3 never exceeds a1, so the pin below always has min not above max; with a1=25000
		// it is 0.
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
		// dx2=200 gives x2=200, x3=300, x4=500, x5=600 and x6=700.
		double dx2 = w * tempVal1 / 200000;
		x2 = w / 2.0 - dx2;
		x3 = x2 + w / 8.0;
		x4 = w - x3;
		x5 = w - x2;
		x6 = w - w / 8.0;
		dy1 = h * ad3 / 100000;
		// dy1=400*12500/100000=50 and f1=0.25; the arch rises dy1 at w/2.
		double f1 = dy1 * 4 / w;
		// q1 temporarily holds x3 squared over the width
		q1 = x3 * x3 / w;
		double q2 = (x3 - q1) * f1;
		// q2=(300-112.5)*0.25=46.875, measured from the bottom, so y1=353.125.
		y1 = h - q2;
		cx1 = x3 / 2;
		double cq1 = cx1 * f1;
		// cq1=150*0.25=37.5, so cy1=362.5.
		cy1 = h - cq1;
		cx2 = w - cx1;
		// q1 now takes its final value 100, the y of the side corners in the paths, and dy3=50.
		q1 = h * a1 / 100000;
		double dy3 = q1 - dy1;
		double q3 = x2 * x2 / w;
		double dy2 = (x2 - q3) * f1;
		double q5 = dy2 + dy3;
		y3 = h - q5;
		double q6 = dy1 + dy3 - q5 + dy1 + dy3;
		// q6=2*(dy1+dy3)-q5=200-87.5=112.5, so cy3=287.5.
		cy3 = h - q6;
		rh = h - q1;
		double q7 = (dy1 * 14 / 16 + rh) / 2;
		// q7=171.875, so the notch height y2=228.125.
		y2 = h - q7;
		double q8 = dy2 + rh;
		y5 = h - q8;
		double q9 = q5 + rh;
		y6 = h - q9;
		cx4 = x2 / 2;
		double q10 = f1 * cx4 + rh;
		cy4 = h - q10;
		cx5 = w - cx4;
		double q11 = q6 + rh;
		// q11=412.5 is larger than h, so cy6=-12.5 puts this control point above the box.
		cy6 = h - q11;
		double q12 = q2 + dy3;
		y7 = h - q12;
		// Reflection of y7 about q1, measured from the bottom: 400-(200-96.875)=296.875.
		cy7 = h - (q1 + q1 - q12);
	}

	
}
