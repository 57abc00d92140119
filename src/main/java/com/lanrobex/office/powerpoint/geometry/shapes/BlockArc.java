/*
 * Builds a thick arc band between an outer ellipse with radii w/2 and h/2 centred at (w/2, h/2)
 * and an inner ellipse shrunk by a thickness from adj3, running from angle adj1 to angle adj2 in
 * 60000ths of a degree. update turns the three adjust values into cached points, angles and text
 * bounds. getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read those
 * fields, so update must run after any change to adj1–adj3, w or h and before the getters; until
 * then every cached field is zero.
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
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BlockArc extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	/**
	 * Default start angle of 180 degrees; update divides angles by 60000 before converting them to
	 * radians.
	 */
	public static final double ADJ1 = 180 * 60000.0;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 0;
	public static final String NAME_ADJ3 = "adj3";
	/**
	 * Default thickness 25000, which update reads as a fraction of 100000 of the smaller of w and
	 * h, so a quarter of it.
	 */
	public static final double ADJ3 = 50.0 * 500.0;

	public BlockArc(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BlockArc() {
		super();
	}

	/**
	 * Keys that are missing or mapped to null keep the defaults; a null map throws
	 * NullPointerException at the first get.
	 */
	public BlockArc(Map<String, Double> adj) {
		this();
		if (adj.get(NAME_ADJ1) != null)
			this.adj1 = adj.get(NAME_ADJ1);
		if (adj.get(NAME_ADJ2) != null)
			this.adj2 = adj.get(NAME_ADJ2);
		if (adj.get(NAME_ADJ3) != null)
			this.adj3 = adj.get(NAME_ADJ3);
	}

	private double stAng; // start angle
	private double istAng;
	private double swAng; // sweep angle
	private double iswAng; // negated sweep angle
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double ihd2;
	private double iwd2;
	private double ir;
	private double ib;
	private double il;
	private double it;
	private double x5;
	private double y5;
	private double x6;
	private double y6;
	private double cang1;
	private double cang2;
	private double cang3;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	/**
	 * The outer handle at the outer start point edits only adj1. The inner handle at the inner end
	 * point edits adj2 as an angle and adj3 as a radius, within the same ranges that update clamps
	 * to.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		PolarAdjustHandle outerHandle = new PolarAdjustHandle(x1, y1);
		outerHandle.setRefAngle(adj1);
		outerHandle.setMinAngle(0);
		outerHandle.setMaxAngle(360 * 60000 - 1);
		handles.add(outerHandle);
		PolarAdjustHandle innerHandle = new PolarAdjustHandle(x2, y2);
		innerHandle.setRefRadial(adj3);
		innerHandle.setMinRadial(0);
		innerHandle.setMaxRadial(50.0 * 1000.0);
		innerHandle.setRefAngle(adj2);
		innerHandle.setMinAngle(0);
		innerHandle.setMaxAngle(360 * 60000 - 1);
		handles.add(innerHandle);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		sites.add(new ConnectionSite(cang1, x5, y5));
		sites.add(new ConnectionSite(cang2, x6, y6));
		// Its angle is the mean of the other two; with defaults both are 90 degrees, so this one
		// is too.
		sites.add(new ConnectionSite(cang3, w / 2.0, h / 2.0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path = new CommonPath();
		// The outer arc is followed by an edge inward to the inner end point, then the inner arc
		// back with the negated sweep; closing joins the inner start point to the outer start
		// point.
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new ArcToCommand(iwd2, ihd2, istAng, iswAng));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// Clamped values go into locals, so adj1..adj3 keep any out-of-range values that were set.
		double _adj1 = adj1;
		if (_adj1 < 0)
			_adj1 = 0;
		else if (_adj1 > 360 * 60000 - 1)
			_adj1 = 360 * 60000 - 1;
		stAng = _adj1;
		double _adj2 = adj2;
		if (_adj2 < 0)
			_adj2 = 0;
		else if (_adj2 > 360 * 60000 - 1)
			_adj2 = 360 * 60000 - 1;
		istAng = _adj2;
		double _adj3 = adj3;
		if (_adj3 < 0)
			_adj3 = 0;
		else if (_adj3 > 50 * 1000)
			_adj3 = 50 * 1000;
		double iadj = _adj3;

		// Wraps the sweep into (0, 360 degrees]. With defaults, 0 - 10800000 + 21600000 gives 180
		// degrees, and equal angles give a full 360-degree sweep rather than zero.
		double swAngle = 0.0 + istAng - stAng;
		if (swAngle > 0) {
			// sweep is already positive
		} else {
			swAngle += 360 * 60000 - 0;
		}
		swAng = swAngle;
		iswAng = 0 - swAng;

		// atan2 of the stretched sine and cosine gives the parametric angle, so each point lies on
		// the ray at that angle even when w differs from h; 180 degrees gives (0, h/2).
		double xm1 = w / 2 * Math.sin(Math.toRadians(stAng / 60000));
		double ym1 = h / 2 * Math.cos(Math.toRadians(stAng / 60000));
		double xm2 = w / 2 * Math.sin(Math.toRadians(istAng / 60000));
		double ym2 = h / 2 * Math.cos(Math.toRadians(istAng / 60000));
		double mmd1 = Math.atan2(xm1, ym1);
		double mmd2 = Math.atan2(xm2, ym2);
		double dx1 = w / 2 * Math.cos(mmd1);
		double dy1 = h / 2 * Math.sin(mmd1);
		double dx2 = w / 2 * Math.cos(mmd2);
		double dy2 = h / 2 * Math.sin(mmd2);
		x1 = w / 2 + dx1 - 0;
		y1 = h / 2 + dy1 - 0;
		double outerX2 = w / 2 + dx2 - 0;
		double outerY2 = h / 2 + dy2 - 0;

		// For w 200, h 100 and adj3 25000, rad is 25 and the inner radii are 75 and 25; adj3 at
		// its 50000 cap makes the smaller radius zero.
		double minorRad = Math.min(w, h);
		double rad = minorRad * iadj / 100000.0;
		iwd2 = w / 2 + 0 - rad;
		ihd2 = h / 2 + 0 - rad;
		double xi2 = iwd2 * Math.sin(Math.toRadians(istAng / 60000));
		double yi2 = ihd2 * Math.cos(Math.toRadians(istAng / 60000));
		double xi1 = iwd2 * Math.sin(Math.toRadians(stAng / 60000));
		double yi1 = ihd2 * Math.cos(Math.toRadians(stAng / 60000));
		double imd2 = Math.atan2(xi2, yi2);
		double imd1 = Math.atan2(xi1, yi1);
		double ix2 = iwd2 * Math.cos(imd2);
		double iy2 = ihd2 * Math.sin(imd2);
		double ix1 = iwd2 * Math.cos(imd1);
		double iy1 = ihd2 * Math.sin(imd1);
		x2 = w / 2 + ix2 - 0;
		y2 = h / 2 + iy2 - 0;
		double x3 = w / 2 + ix1 - 0;
		double y3 = h / 2 + iy1 - 0;

		// text bounds: the outline's extreme points, or the frame edge where the arc sweeps past it
		double mang = 360 * 60000 - stAng;
		double endAngm = swAng + 0 - mang;
		double maxXm = Math.max(Math.max(x1, x2), Math.max(outerX2, x3));
		ir = maxXm;
		if (endAngm > 0)
			ir = w;

		mang = 90 * 60000 - stAng;
		if (mang > 0) {
			// angle already in range
		} else {
			mang = 450 * 60000 - stAng;
		}
		endAngm = swAng + 0 - mang;
		double maxYm = Math.max(Math.max(y1, y2), Math.max(outerY2, y3));
		ib = maxYm;
		if (endAngm > 0)
			ib = h;

		mang = 180 * 60000 - stAng;
		if (mang > 0) {
			// angle already in range
		} else {
			mang = 540 * 60000 - stAng;
		}
		endAngm = swAng + 0 - mang;
		double minXm = Math.min(Math.min(x1, x2), Math.min(outerX2, x3));
		il = minXm;
		if (endAngm > 0)
			il = 0;

		// With defaults, mang is 90 degrees and the sweep passes it, so it becomes 0; the defaults
		// give bounds 0, 0, w, h/2, the top half.
		mang = 270 * 60000 - stAng;
		if (mang > 0) {
			// angle already in range
		} else {
			mang = 630 * 60000 - stAng;
		}
		endAngm = swAng + 0 - mang;
		double minYm = Math.min(Math.min(y1, y2), Math.min(outerY2, y3));
		it = minYm;
		if (endAngm > 0)
			it = 0;

		// These are connection points halfway across the band at its two ends, with angles 90
		// degrees off each end angle.
		x5 = (x1 + x3) / 2.0;
		y5 = (y1 + y3) / 2.0;
		x6 = (outerX2 + x2) / 2.0;
		y6 = (y2 + outerY2) / 2.0;
		cang1 = stAng + 0 - 90 * 60000;
		cang2 = istAng + 90 * 60000 - 0;
		cang3 = (cang1 + cang2) / 2.0;
	}
}
