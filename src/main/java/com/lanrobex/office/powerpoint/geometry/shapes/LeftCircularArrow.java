/*
 * Builds an elliptical ring arrow whose head points in the direction of decreasing angle, from
 * five adjust values. update() clamps those values, turns them into radii, angles and points on
 * three concentric ellipses (outer, inner, and the middle one that carries the head), and caches
 * everything in fields. getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only
 * read those cached fields, so update() must run after any change to the adjust values or to w and
 * h; before the first call they all see zeros. Angles are in 60000ths of a degree, so 21600000 is
 * a full turn.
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

public class LeftCircularArrow extends Geometry {

	public static final double ADJ1 = 12500;
	public static final double ADJ2 = -1142319;
	public static final double ADJ3 = 1142319;
	public static final double ADJ4 = 10800000;
	public static final double ADJ5 = 12500;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;

	public LeftCircularArrow(double adj1, double adj2, double adj3, double adj4, double adj5) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
	}

	public LeftCircularArrow() {
	}

	/**
	 * Any key missing from the map leaves that value at its class default, so a partial map is
	 * allowed.
	 */
	public LeftCircularArrow(Map<String, Double> avList) {
		this();
		Double temp;
		temp = avList.get(NAME_ADJ1);
		if (temp != null) {
			adj1 = temp;
		}
		temp = avList.get(NAME_ADJ2);
		if (temp != null) {
			adj2 = temp;
		}
		temp = avList.get(NAME_ADJ3);
		if (temp != null) {
			adj3 = temp;
		}
		temp = avList.get(NAME_ADJ4);
		if (temp != null) {
			adj4 = temp;
		}
		temp = avList.get(NAME_ADJ5);
		if (temp != null) {
			adj5 = temp;
		}
	}

	/**
	 * These fields are written only by update() and are shared by the getters below.
	 */
	private double maxAdj1;
	private double minAng;
	private double xA;
	private double yA;
	private double xE;
	private double yE;
	private double xF;
	private double yF;
	private double xB;
	private double yB;
	private double aA;
	private double aB;
	private double ptAng;
	private double rw1;
	private double rh1;
	private double rw2;
	private double rh2;
	private double xD;
	private double yD;
	private double xBp;
	private double yBp;
	private double xGp;
	private double yGp;
	private double xI;
	private double yI;
	private double aI;
	private double istAng;
	private double iswAng;
	private double stAng0;
	private double swAng0;
	private double it;
	private double il;
	private double ib;
	private double ir;

	/**
	 * Handle order is fixed: the point at A drives adj2 in [minAng, 0], E drives adj4, F drives
	 * both the thickness adj1 (capped at maxAdj1) and the head angle adj3, and B drives the head
	 * size adj5.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		PolarAdjustHandle ah0 = new PolarAdjustHandle(xA, yA);
		ah0.setRefAngle(adj2);
		ah0.setMinAngle(minAng);
		ah0.setMaxAngle(0);
		result.add(ah0);
		PolarAdjustHandle ah1 = new PolarAdjustHandle(xE, yE);
		ah1.setRefAngle(adj4);
		ah1.setMinAngle(0);
		ah1.setMaxAngle(21599999);
		result.add(ah1);
		PolarAdjustHandle ah2 = new PolarAdjustHandle(xF, yF);
		ah2.setRefRadial(adj1);
		ah2.setMinRadial(0);
		ah2.setMaxRadial(maxAdj1);
		ah2.setRefAngle(adj3);
		ah2.setMinAngle(0);
		ah2.setMaxAngle(21599999);
		result.add(ah2);
		PolarAdjustHandle ah3 = new PolarAdjustHandle(xB, yB);
		ah3.setRefRadial(adj5);
		ah3.setMinRadial(0);
		ah3.setMaxRadial(25000);
		result.add(ah3);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Each site takes its angle first and then its point; the angles come from aI, aA and aB
		// set at the end of update().
		ConnectionSite cs0 = new ConnectionSite(aI, xI, yI);
		result.add(cs0);
		ConnectionSite cs1 = new ConnectionSite(ptAng, xGp, yGp);
		result.add(cs1);
		ConnectionSite cs2 = new ConnectionSite(aA, xA, yA);
		result.add(cs2);
		ConnectionSite cs3 = new ConnectionSite(aB, xBp, yBp);
		result.add(cs3);
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The corners are truncated toward zero by the int casts.
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		// Outline: start at E on the outer ellipse, step in to D on the inner one at the same
		// angle, and run the inner arc back toward the head. Then go to B', the tip A and G', and
		// finish on F, from which the outer arc returns to E before closing.
		commonPath.addCommand(new MoveToCommand(xE, yE));
		commonPath.addCommand(new LineToCommand(xD, yD));
		commonPath.addCommand(new ArcToCommand(rw2, rh2, istAng, iswAng));
		commonPath.addCommand(new LineToCommand(xBp, yBp));
		commonPath.addCommand(new LineToCommand(xA, yA));
		commonPath.addCommand(new LineToCommand(xGp, yGp));
		commonPath.addCommand(new LineToCommand(xF, yF));
		commonPath.addCommand(new ArcToCommand(rw1, rh1, stAng0, swAng0));
		commonPath.addCommand(new CloseCommand());
		result.add(commonPath);
		return result;
	}

	@Override
	public void update() {
		// adj5 is held in [0, 25000], and the thickness limit maxAdj1 is twice that. With the
		// default 12500, adj1 may reach 25000.
		double a5 = adj5;
		if (a5 < 0) {
			a5 = 0;
		} else if (a5 > 25000) {
			a5 = 25000;
		}
		maxAdj1 = a5 * 2.0d / 1.0d;
		double a1 = adj1;
		if (a1 < 0) {
			a1 = 0;
		} else if (a1 > maxAdj1) {
			a1 = maxAdj1;
		}
		double a3 = adj3;
		if (a3 < 1) {
			a3 = 1;
		} else if (a3 > 21599999) {
			a3 = 21599999;
		}
		double a4 = adj4;
		if (a4 < 0) {
			a4 = 0;
		} else if (a4 > 21599999) {
			a4 = 21599999;
		}
		// Example with w = h = 1000 and default values: th = ah = 125 and thh = 62.5. That gives
		// rw1 = 437.5, rw2 = 312.5 and the middle radius rw3 = 375.
		double th = Math.min(w, h) * a1 / 100000.0d;
		double ah = Math.min(w, h) * a5 / 100000.0d;
		double thh = th * 1.0d / 2.0d;
		rw1 = w / 2.0d + thh - ah;
		rh1 = h / 2.0d + thh - ah;
		rw2 = rw1 + 0.0d - th;
		rh2 = rh1 + 0.0d - th;
		double rw3 = rw2 + thh - 0.0d;
		double rh3 = rh2 + thh - 0.0d;

		// point on the middle ellipse at the arrow head angle
		double hAng = a3 / 60000.0d;
		double wtH = rw3 * Math.sin(Math.toRadians(hAng));
		double htH = Math.cos(Math.toRadians(hAng)) * rh3;
		double dxH = Math.cos(Math.atan2(wtH, htH)) * rw3;
		double dyH = Math.sin(Math.atan2(wtH, htH)) * rh3;
		double xH = w / 2.0d + dxH - 0.0d;
		double yH = h / 2.0d + dyH - 0.0d;

		double rI = Math.min(rw2, rh2);
		double u1 = dxH * dxH / 1.0d;
		double v1 = dyH * dyH / 1.0d;
		double r1 = rI * rI / 1.0d;
		double u2 = u1 + 0.0d - r1;
		double v2 = v1 + 0.0d - r1;
		// This works out the largest head sweep that still fits the inner radius rI. ang2 is
		// wrapped into (0, 21600000].
		double root = Math.sqrt(1.0d - v2 * u2 / u1 * 1.0d / v1) + 1.0d;
		double ang1 = Math.toDegrees(Math.atan2(root / (u2 * 1.0d / dxH * 1.0d / dyH), 1.0d)) * 60000.0d;
		double ang2 = (ang1 > 0 ? ang1 : ang1 + 21600000.0d - 0.0d) + 0.0d - a3;
		ang2 = (ang2 > 0 ? ang2 : ang2 + 21600000.0d - 0.0d);
		double maxAng = ang2 + 0.0d;
		// If maxAng is past half a turn, the angle is measured the other way round, so minAng
		// always lands in [-10800000, 0].
		minAng = Math.abs(maxAng - 10800000.0d > 0 ? maxAng - 21600000.0d : ang2) * -1.0d / 1.0d;
		// The sign of adj2 is ignored: its magnitude is negated, then clamped to [minAng, 0].
		// ptAng therefore never exceeds a3, and the tip sits at or before the head angle.
		double aAng = Math.abs(adj2) * -1.0d / 1.0d;
		if (aAng < minAng) {
			aAng = minAng;
		} else if (aAng > 0) {
			aAng = 0;
		}
		ptAng = a3 + aAng - 0.0d;

		// arrow point
		double wtA = Math.sin(Math.toRadians(ptAng / 60000.0d)) * rw3;
		double htA = Math.cos(Math.toRadians(ptAng / 60000.0d)) * rh3;
		double dxA = Math.cos(Math.atan2(wtA, htA)) * rw3;
		double dyA = Math.sin(Math.atan2(wtA, htA)) * rh3;
		xA = w / 2.0d + dxA - 0.0d;
		yA = h / 2.0d + dyA - 0.0d;

		// start of the outer and inner arcs
		double stAng = a4 / 60000.0d;
		double wtE = rw1 * Math.sin(Math.toRadians(stAng));
		double htE = rh1 * Math.cos(Math.toRadians(stAng));
		double dxE = rw1 * Math.cos(Math.atan2(wtE, htE));
		double dyE = rh1 * Math.sin(Math.atan2(wtE, htE));
		xE = w / 2.0d + dxE - 0.0d;
		yE = h / 2.0d + dyE - 0.0d;
		double wtD = rw2 * Math.sin(Math.toRadians(stAng));
		double htD = rh2 * Math.cos(Math.toRadians(stAng));
		double dxD = rw2 * Math.cos(Math.atan2(wtD, htD));
		double dyD = rh2 * Math.sin(Math.atan2(wtD, htD));
		xD = w / 2.0d + dxD - 0.0d;
		yD = h / 2.0d + dyD - 0.0d;

		// arrow head base corners
		double dxG = Math.cos(Math.toRadians(ptAng / 60000.0d)) * ah;
		double dyG = Math.sin(Math.toRadians(ptAng / 60000.0d)) * ah;
		double xG = xH + dxG - 0.0d;
		double yG = yH + dyG - 0.0d;
		double dxB = Math.cos(Math.toRadians(ptAng / 60000.0d)) * ah;
		double dyB = Math.sin(Math.toRadians(ptAng / 60000.0d)) * ah;
		xB = xH + 0.0d - dxB;
		yB = yH + 0.0d - dyB;
		double sx1 = xB + 0.0d - w / 2.0d;
		double sy1 = yB + 0.0d - h / 2.0d;
		double sx2 = xG + 0.0d - w / 2.0d;
		double sy2 = yG + 0.0d - h / 2.0d;

		// intersection of the arrow head base with the outer ellipse
		double rO = Math.min(rw1, rh1);
		// Scaling by rO/rw1 and rO/rh1 turns the outer ellipse into a circle of radius rO. The
		// line/circle intersection can then use the chord formula with the determinant detO.
		double x1O = sx1 * rO / rw1;
		double y1O = sy1 * rO / rh1;
		double x2O = sx2 * rO / rw1;
		double y2O = sy2 * rO / rh1;
		double x2Oz = x2O + 0.0d;
		double dxO = x2Oz - x1O;
		double y2Oz = y2O + 0.0d;
		double dyO = y2Oz - y1O;
		double dO = Math.sqrt(dxO * dxO + dyO * dyO + 0.0d);
		double detO = x1O * y2O / 1.0d + 0.0d - x2O * y1O / 1.0d;
		double dO2 = dO * dO / 1.0d;
		// The discriminant is clamped at zero, so a base line that misses the circle gives a
		// tangent point instead of NaN.
		double sdelO = Math.sqrt(Math.max(rO * rO / 1.0d * dO2 / 1.0d + 0.0d - detO * detO / 1.0d, 0.0d));
		double sgnO;
		if (dyO * -1.0d / 1.0d > 0) {
			sgnO = -1.0d;
		} else {
			sgnO = 1.0d;
		}
		double xsO = sgnO * dxO / 1.0d * sdelO / 1.0d;
		double xdO = detO * dyO / 1.0d;
		double dxF1 = (xdO + xsO) / dO2;
		double dxF2 = (xdO + 0.0d - xsO) * 1.0d / dO2;
		double ysO = Math.abs(dyO) * sdelO / 1.0d;
		double ydO = detO * dxO / -1.0d;
		double dyF1 = (ydO + ysO) / dO2;
		double dyF2 = (ydO + 0.0d - ysO) * 1.0d / dO2;
		double qx1 = x2Oz - dxF1;
		double qx2 = x2Oz - dxF2;
		double qy1 = y2Oz - dyF1;
		double qy2 = y2Oz - dyF2;
		double q1 = Math.sqrt(qx1 * qx1 + qy1 * qy1 + 0.0d);
		double q2 = Math.sqrt(qx2 * qx2 + qy2 * qy2 + 0.0d) + 0.0d - q1;
		// q2 > 0 means root 1 is nearer the G end of the base, so F is the outer crossing on G's
		// side. It is then scaled back onto the ellipse.
		double dyF = q2 > 0 ? dyF1 : dyF2;
		double dxF = (q2 > 0 ? dxF1 : dxF2) * rw1 / rO;
		double sdyF = dyF * rh1 / rO;
		xF = w / 2.0d + dxF - 0.0d;
		yF = h / 2.0d + sdyF - 0.0d;

		// intersection of the arrow head base with the inner ellipse
		double x1I = sx1 * rI / rw2;
		double y1I = sy1 * rI / rh2;
		double x2I = sx2 * rI / rw2;
		double y2I = sy2 * rI / rh2;
		double dxI = x2I + 0.0d - x1I;
		double dyI = y2I + 0.0d - y1I;
		double dI = Math.sqrt(dxI * dxI + dyI * dyI + 0.0d);
		double detI = y2I * x1I / 1.0d + 0.0d - x2I * y1I / 1.0d;
		double dI2 = dI * dI / 1.0d;
		double sdelI = Math.sqrt(Math.max(r1 * dI2 / 1.0d + 0.0d - detI * detI / 1.0d, 0.0d));
		double xsI = sgnO * dxI / 1.0d * sdelI / 1.0d;
		double xdI = detI * dyI / 1.0d;
		double dxC1 = (xdI + xsI) / dI2;
		double dxC2 = (xdI + 0.0d - xsI) * 1.0d / dI2;
		double ysI = Math.abs(dyI) * sdelI / 1.0d;
		double ydI = detI * dxI / -1.0d;
		double dyC1 = (ydI + ysI) / dI2;
		double dyC2 = (ydI + 0.0d - ysI) * 1.0d / dI2;
		double x1Iz = x1I + 0.0d;
		double ix1 = x1Iz - dxC1;
		double ix2 = x1Iz - dxC2;
		double y1Iz = y1I + 0.0d;
		double iy1 = y1Iz - dyC1;
		double iy2 = y1Iz - dyC2;
		double i1 = Math.sqrt(ix1 * ix1 + iy1 * iy1 + 0.0d);
		double i2 = Math.sqrt(ix2 * ix2 + iy2 * iy2 + 0.0d) + 0.0d - i1;
		double dyC = i2 > 0 ? dyC1 : dyC2;
		double dxC = (i2 > 0 ? dxC1 : dxC2) * rw2 / rI;
		double sdyC = dyC * rh2 / rI;
		double xC = w / 2.0d + dxC - 0.0d;
		double yC = h / 2.0d + sdyC - 0.0d;

		// inner arc
		double ist0 = Math.toDegrees(Math.atan2(sdyC, dxC)) * 60000.0d;
		ist0 = (ist0 > 0 ? ist0 : ist0 + 21600000.0d - 0.0d);
		double isw1 = a4 + 0.0d - ist0;
		double isw2 = (isw1 > 0 ? isw1 : isw1 + 21600000.0d - 0.0d);
		// istAng comes out as a4 or a4 + 21600000, the angle of D. iswAng is negative, so the
		// inner arc sweeps from D back to C's angle ist0.
		istAng = ist0 + isw2 - 0.0d;
		iswAng = 0.0d - isw2;

		// pick the arrow head corners depending on the head width
		double xGpDiff = xF + 0.0d - xC;
		double yGpDiff = yF + 0.0d - yC;
		// If half of F–C is wider than ah, the ellipse crossings are used as the head base
		// corners; otherwise G and B are used.
		double headDiff = Math.sqrt(xGpDiff * xGpDiff + yGpDiff * yGpDiff + 0.0d) * 1.0d / 2.0d + 0.0d - ah;
		xGp = headDiff > 0 ? xF : xG;
		yGp = headDiff > 0 ? yF : yG;
		xBp = headDiff > 0 ? xC : xB;
		yBp = headDiff > 0 ? yC : yB;

		// outer arc
		double st0 = Math.toDegrees(Math.atan2(sdyF, dxF)) * 60000.0d;
		// sw0 is wrapped into (-21600000, 0]. stAng0 is therefore F's angle, and the non-negative
		// sweep swAng0 carries the outer arc from F round to E at a4.
		double sw0 = (st0 > 0 ? st0 : st0 + 21600000.0d - 0.0d) + 0.0d - a4;
		sw0 = (sw0 > 0 ? sw0 + 0.0d - 21600000.0d : sw0);
		stAng0 = a4 + sw0 - 0.0d;
		swAng0 = 0.0d - sw0;

		double wtI = Math.sin(Math.toRadians(stAng)) * rw3;
		double htI = rh3 * Math.cos(Math.toRadians(stAng));
		double dxI3 = Math.cos(Math.atan2(wtI, htI)) * rw3;
		double dyI3 = rh3 * Math.sin(Math.atan2(wtI, htI));
		xI = w / 2.0d + dxI3 - 0.0d;
		yI = h / 2.0d + dyI3 - 0.0d;
		// The sites face outward: at I, a quarter turn past a4; at A, a quarter turn before ptAng;
		// at B', half a turn past ptAng.
		aI = a4 + 5400000.0d - 0.0d;
		aA = ptAng + 0.0d - 5400000.0d;
		aB = ptAng + 10800000.0d - 0.0d;
		// The text box corners are the outer-ellipse points at 45 degrees on each side of the
		// centre.
		double u13 = rw1 * Math.cos(Math.toRadians(45));
		double v13 = rh1 * Math.sin(Math.toRadians(45));
		il = w / 2.0d + 0 - u13;
		ir = w / 2.0d + u13 - 0;
		it = h / 2.0d + 0 - v13;
		ib = h / 2.0d + v13 - 0;
	}

}
