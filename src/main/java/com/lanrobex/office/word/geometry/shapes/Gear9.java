/*
 * Builds a nine-toothed gear outline inside the inherited w-by-h box, where adj1 sets the tooth
 * height and adj2 sets how far each tooth's tip is narrowed from its base. update clamps the
 * adjustments, turns them into lengths and fills the guide fields with tooth corner points,
 * ellipse angles and arc sweeps. getPaths, getAdjustHandles, getConnectionSites and
 * getTextRectangle then read those fields, so they see zeros until update has run. Teeth sit 40
 * degrees apart on an ellipse of radii rw and rh, and teeth five to eight reuse teeth four to one
 * by mirroring x across the vertical centre line.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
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

/**
 * Angles below are in 60000ths of a degree, so the 2.4E6 step between neighbouring tooth centres
 * is 40 degrees and nine teeth fill the full turn.
 */
public class Gear9 extends Geometry {

	/**
	 * Adjustable Parameters
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * Default adj1; the tooth height is min(w, h) * adj1 / 100000, so 10000 gives a tenth of the
	 * shorter side.
	 */
	public static final double ADJ1 = 10000.0;

	public static final String NAME_ADJ2 = "adj2";
	/**
	 * Default adj2; on the same scale it gives the inset th2 at each end of a tooth base, about
	 * 1.8 percent of the shorter side.
	 */
	public static final double ADJ2 = 1763.0;

	

	/**
	 * Constructor
	 */
	public Gear9() {
		super();
	}

	/**
	 * Stores the values unclamped; update limits them to their ranges, so an out-of-range value is
	 * kept here but drawn at the nearest limit.
	 */
	public Gear9(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Reads only the keys adj1 and adj2; a missing key or null value keeps the default, and a null
	 * map throws NullPointerException on the first get.
	 */
	public Gear9(Map<String, Double> adjustValues) {
		this();
		{
			Double o = adjustValues.get(NAME_ADJ1);
			if (o != null) {
				adj1 = o;
			}
		}

		{
			Double o = adjustValues.get(NAME_ADJ2);
			if (o != null) {
				adj2 = o;
			}
		}
	}

	/**
	 * Adjustable Values
	 */
	private double adj1 = ADJ1;
	/**
	 * Raw adjustments; getAdjustHandles passes them as handle references, and only update clamps
	 * them.
	 */
	private double adj2 = ADJ2;

	/**
	 * Guide Values
	 */
	private double rw;
	/**
	 * rw and rh are the radii of the ellipse the tooth bases sit on: half the box minus the tooth
	 * height.
	 */
	private double rh;
	/**
	 * bDn is the polar angle where tooth n ends and the arc across the following gap begins.
	 */
	private double bD1;
	private double bD2;
	private double bD3;
	private double bD4;
	private double bD5;
	private double bD6;
	private double bD7;
	private double bD8;
	private double bD9;
	/**
	 * For computed teeth, A and D are the base points on the ellipse and B and C are the tip
	 * corners; the path reaches A first.
	 */
	private double xA1;
	private double yA1;
	private double xB1;
	private double yB1;
	private double xC1;
	private double yC1;
	private double xD1;

	private double yD1;
	private double yA2;
	private double xB2;
	private double yB2;
	private double xC2;
	private double yC2;
	private double xD2;
	private double yD2;
	private double yA3;
	private double xB3;
	private double yB3;
	private double xC3;

	private double yC3;
	private double xD3;
	private double yD3;
	private double yA4;
	private double xB4;
	private double yB4;
	private double xC4;
	private double yC4;
	private double xD4;
	private double yD4;
	/**
	 * Teeth five to eight keep only x guides, because their y values are taken from teeth four to
	 * one.
	 */
	private double xD5;
	private double xC5;
	private double xB5;
	private double xD6;
	private double xC6;

	private double xB6;
	private double xD7;
	private double xC7;
	private double xB7;
	private double xD8;
	private double xC8;
	private double xB8;
	private double xA8;
	/**
	 * Tooth nine has a horizontal base from A9 to D9 and tip corners E9 and F9 at height yC9.
	 */
	private double xA9;
	private double xE9;
	private double xF9;
	private double xD9;
	private double yD9;
	private double yC9;
	private double xCxn1;
	private double yCxn1;
	private double xCxn2;
	private double yCxn2;
	private double xCxn3;
	private double yCxn3;

	private double xCxn4;
	private double yCxn4;
	private double xCxn5;
	private double xCxn6;
	private double xCxn7;
	private double xCxn8;
	/**
	 * Sweeps of the gaps between teeth; five values cover all nine gaps because mirrored gaps have
	 * equal sweeps.
	 */
	private double swAng1;
	private double swAng2;
	private double swAng3;
	private double swAng4;
	private double swAng5;

	/**
	 * Both handles sit on tooth nine's base. The one at D9 moves in y and drives adj1 within 0 to
	 * 20000, and the one at A9 moves in x and drives adj2 within 0 to 2679. These are the limits
	 * update clamps to.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();

		{
			final XYAdjustHandle handle = new XYAdjustHandle(xD9, yD9);
			handle.setRefY(adj1);
			handle.setMinY(0.0);
			handle.setMaxY(20000.0);
			ret.add(handle);
		}

		{
			final XYAdjustHandle handle = new XYAdjustHandle(xA9, yD9);
			handle.setRefX(adj2);
			handle.setMinX(0.0);
			handle.setMaxX(2679.0);
			ret.add(handle);
		}

		return ret;
	}

	@Override
	public void update() {
		// Clamp each adjustment to its handle's range before any length is derived from it.
		double adj1Val = adj1;
		if(adj1Val < 0.0){
			adj1Val = 0.0;
		}else if(adj1Val > 20000.0){
			adj1Val = 20000.0;
		}
		double adj2Val = adj2;
		if(adj2Val < 0.0){
			adj2Val = 0.0;
		}else if(adj2Val > 2679.0){
			adj2Val = 2679.0;
		}
		
		//get geometry values from adjustments
		double th = Math.min(w, h) * adj1Val / 100000.0;
		double th2 = Math.min(w, h) * adj2Val / 100000.0;
		
		// The radii shrink by the tooth height so that teeth reaching th past the ellipse stay
		// inside the box. Example: w = h = 1000 with the defaults gives th = 100, th2 = 17.63 and
		// rw = rh = 400.
		rh = h / 2.0 + 0.0 - th;
		rw = w / 2.0 + 0.0 - th;
		
		// half of the angle taken by one tooth, in 60000ths of a degree
		double dx3 = th * 1.0 / 2.0 + 1.0 * th2 / 2.0;
		// gamma is the angle at which half the base width, (th + th2) / 2, is seen from the centre
		// at the smaller radius. In the example, atan2(58.815, 400) is about 8.36 degrees, near
		// 501800 units. Each base spans its tooth's centre angle plus and minus gamma.
		double gamma = Math.toDegrees(Math.atan2(dx3 - 0.0, rw + 0.0 - rh > 0.0 ? rh : rw)) * 60000.0;

		//------ tooth 1
		double stAng1 = 1.86E7 + gamma - 0.0;
		// Tooth one is centred at 310 degrees, with A at centre minus gamma and D at centre plus
		// gamma. Each angle is mapped through atan2(rh sin, rw cos) to the polar angle of the
		// ellipse point with that parameter.
		double endDeg1 = (1.86E7 - gamma) / 60000.0;
		double endX1 = rw * Math.cos(Math.toRadians(endDeg1));
		double endAng1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg1)), endX1)) * 60000.0;
		double aDeg1 = endAng1 / 60000.0;
		double aCos1 = rh * Math.cos(Math.toRadians(aDeg1));
		double aSin1 = rw * Math.sin(Math.toRadians(aDeg1));
		// A point at polar angle t lies rw*rh / sqrt((rh cos t)^2 + (rw sin t)^2) from the centre;
		// with rw = rh this is just the radius. If w and h are both zero, this is 0/0 and the
		// coordinates become NaN.
		double aDist1 = Math.sqrt(aCos1 * aCos1 + aSin1 * aSin1 + 0.0);
		double aR1 = rw * rh / aDist1;
		double aDx1 = Math.cos(Math.toRadians(aDeg1)) * aR1;
		double aDy1 = aR1 * Math.sin(Math.toRadians(aDeg1));
		xA1 = w / 2.0 + aDx1 - 0.0;
		yA1 = h / 2.0 + aDy1 - 0.0;

		double stDeg1 = stAng1 / 60000.0;
		double stX1 = rw * Math.cos(Math.toRadians(stDeg1));
		bD1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg1)), stX1)) * 60000.0;
		double bCos1 = rh * Math.cos(Math.toRadians(bD1 / 60000.0));
		double bSin1 = rw * Math.sin(Math.toRadians(bD1 / 60000.0));
		double bDist1 = Math.sqrt(bCos1 * bCos1 + bSin1 * bSin1 + 0.0);
		double bR1 = rw * rh / bDist1;
		double bDx1 = Math.cos(Math.toRadians(bD1 / 60000.0)) * bR1;
		double bDy1 = bR1 * Math.sin(Math.toRadians(bD1 / 60000.0));
		xD1 = w / 2.0 + bDx1 - 0.0;
		yD1 = h / 2.0 + bDy1 - 0.0;

		double dx1 = xA1 + 0.0 - xD1;
		double dy1 = yA1 + 0.0 - yD1;
		Math.sqrt(dx1 * dx1 + dy1 * dy1 + 0.0);
		// toothDeg1 is the direction of the base chord from D1 to A1. Because atan2 takes (dx,
		// dy), sin gives the x share and cos the y share of a step along the chord.
		double toothDeg1 = Math.toDegrees(Math.atan2(dx1, dy1)) * 60000.0 / 60000.0;
		double wSin1 = Math.sin(Math.toRadians(toothDeg1)) * th2;
		double wCos1 = Math.cos(Math.toRadians(toothDeg1)) * th2;
		// Moving D1 by th2 toward A1 and A1 by th2 toward D1 pulls both ends inward, so the tip is
		// 2*th2 shorter than the base chord.
		double xD1In = xD1 + wSin1 - 0.0;
		double yD1In = yD1 + wCos1 - 0.0;
		double xA1In = xA1 + 0.0 - wSin1;
		double yA1In = yA1 + 0.0 - wCos1;
		double thSin1 = Math.sin(Math.toRadians(toothDeg1)) * th;
		double thCos1 = Math.cos(Math.toRadians(toothDeg1)) * th;
		// The inset points are pushed th along the chord's perpendicular (-thCos, thSin), giving
		// tip corner C1 from D1 and B1 from A1.
		yC1 = yD1In + thSin1 - 0.0;
		xC1 = xD1In + 0.0 - thCos1;
		yB1 = yA1In + thSin1 - 0.0;
		xB1 = xA1In + 0.0 - thCos1;

		//------ tooth 2
		double stAng2 = gamma + 2.1E7 - 0.0;
		double endDeg2 = (2.1E7 - gamma) / 60000.0;
		double endX2 = rw * Math.cos(Math.toRadians(endDeg2));
		double endAng2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg2)), endX2)) * 60000.0;
		double aDeg2 = endAng2 / 60000.0;
		double aCos2 = rh * Math.cos(Math.toRadians(aDeg2));
		double aSin2 = rw * Math.sin(Math.toRadians(aDeg2));
		double aDist2 = Math.sqrt(aCos2 * aCos2 + aSin2 * aSin2 + 0.0);
		double aR2 = rw * rh / aDist2;
		double aDx2 = Math.cos(Math.toRadians(aDeg2)) * aR2;
		double aDy2 = aR2 * Math.sin(Math.toRadians(aDeg2));
		double xA2 = w / 2.0 + aDx2 - 0.0;
		yA2 = h / 2.0 + aDy2 - 0.0;

		double stDeg2 = stAng2 / 60000.0;
		double stX2 = rw * Math.cos(Math.toRadians(stDeg2));
		bD2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg2)), stX2)) * 60000.0;
		double bCos2 = rh * Math.cos(Math.toRadians(bD2 / 60000.0));
		double bSin2 = rw * Math.sin(Math.toRadians(bD2 / 60000.0));
		double bDist2 = Math.sqrt(bCos2 * bCos2 + bSin2 * bSin2 + 0.0);
		double bR2 = rw * rh / bDist2;
		double bDx2 = Math.cos(Math.toRadians(bD2 / 60000.0)) * bR2;
		double bDy2 = bR2 * Math.sin(Math.toRadians(bD2 / 60000.0));
		xD2 = w / 2.0 + bDx2 - 0.0;
		yD2 = h / 2.0 + bDy2 - 0.0;

		double xA2Base = xA2 + 0.0;
		double dx2 = xA2Base - xD2;
		double dy2 = yA2 + 0.0 - yD2;
		Math.sqrt(dx2 * dx2 + dy2 * dy2 + 0.0);
		double toothDeg2 = Math.toDegrees(Math.atan2(dx2, dy2)) * 60000.0 / 60000.0;
		double wSin2 = Math.sin(Math.toRadians(toothDeg2)) * th2;
		double wCos2 = Math.cos(Math.toRadians(toothDeg2)) * th2;
		double xD2In = xD2 + wSin2 - 0.0;
		double yD2In = yD2 + wCos2 - 0.0;
		double yA2In = yA2 + 0.0 - wCos2;
		double thSin2 = Math.sin(Math.toRadians(toothDeg2)) * th;
		double thCos2 = Math.cos(Math.toRadians(toothDeg2)) * th;
		yC2 = yD2In + thSin2 - 0.0;
		xC2 = xD2In + 0.0 - thCos2;
		yB2 = yA2In + thSin2 - 0.0;
		// This is the same inset-then-push used for xB1, written out in one expression.
		xB2 = xA2Base - wSin2 + 0.0 - thCos2;
		// This sweep spans the gap from tooth one's end to tooth two's start. atan2 yields values
		// from -180 to 180 degrees, so in the example -18.36 minus -41.64 gives about 23.28
		// degrees, which is 40 - 2*gamma.
		swAng1 = endAng2 + 0.0 - bD1;

		//------ tooth 3
		double stAng3 = gamma + 1.8E6 - 0.0;
		double endDeg3 = (1.8E6 - gamma) / 60000.0;
		double endX3 = rw * Math.cos(Math.toRadians(endDeg3));
		double endAng3 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg3)), endX3)) * 60000.0;
		double aDeg3 = endAng3 / 60000.0;
		double aCos3 = rh * Math.cos(Math.toRadians(aDeg3));
		double aSin3 = rw * Math.sin(Math.toRadians(aDeg3));
		double aDist3 = Math.sqrt(aCos3 * aCos3 + aSin3 * aSin3 + 0.0);
		double aR3 = rw * rh / aDist3;
		double aDx3 = Math.cos(Math.toRadians(aDeg3)) * aR3;
		double aDy3 = aR3 * Math.sin(Math.toRadians(aDeg3));
		double xA3 = w / 2.0 + aDx3 - 0.0;
		yA3 = h / 2.0 + aDy3 - 0.0;

		double stDeg3 = stAng3 / 60000.0;
		double stX3 = rw * Math.cos(Math.toRadians(stDeg3));
		bD3 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg3)), stX3)) * 60000.0;
		double bCos3 = rh * Math.cos(Math.toRadians(bD3 / 60000.0));
		double bSin3 = rw * Math.sin(Math.toRadians(bD3 / 60000.0));
		double bDist3 = Math.sqrt(bCos3 * bCos3 + bSin3 * bSin3 + 0.0);
		double bR3 = rw * rh / bDist3;
		double bDx3 = Math.cos(Math.toRadians(bD3 / 60000.0)) * bR3;
		double bDy3 = bR3 * Math.sin(Math.toRadians(bD3 / 60000.0));
		xD3 = w / 2.0 + bDx3 - 0.0;
		yD3 = h / 2.0 + bDy3 - 0.0;

		double xA3Base = xA3 + 0.0;
		double dx3b = xA3Base - xD3;
		double dy3b = yA3 + 0.0 - yD3;
		Math.sqrt(dx3b * dx3b + dy3b * dy3b + 0.0);
		double toothDeg3 = Math.toDegrees(Math.atan2(dx3b, dy3b)) * 60000.0 / 60000.0;
		double wSin3 = Math.sin(Math.toRadians(toothDeg3)) * th2;
		double wCos3 = Math.cos(Math.toRadians(toothDeg3)) * th2;
		double xD3In = xD3 + wSin3 - 0.0;
		double yD3In = yD3 + wCos3 - 0.0;
		double yA3In = yA3 + 0.0 - wCos3;
		double thSin3 = Math.sin(Math.toRadians(toothDeg3)) * th;
		double thCos3 = Math.cos(Math.toRadians(toothDeg3)) * th;
		yC3 = yD3In + thSin3 - 0.0;
		xC3 = xD3In + 0.0 - thCos3;
		yB3 = yA3In + thSin3 - 0.0;
		xB3 = xA3Base - wSin3 + 0.0 - thCos3;
		// The gap from tooth two to tooth three crosses zero degrees: 21.64 minus -1.64 still
		// gives 23.28 in the example.
		swAng2 = endAng3 + 0.0 - bD2;

		//------ tooth 4
		double stAng4 = gamma + 4.2E6 - 0.0;
		double endDeg4 = (4.2E6 - gamma) / 60000.0;
		double endX4 = rw * Math.cos(Math.toRadians(endDeg4));
		double endAng4 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg4)), endX4)) * 60000.0;
		double aDeg4 = endAng4 / 60000.0;
		double aCos4 = rh * Math.cos(Math.toRadians(aDeg4));
		double aSin4 = rw * Math.sin(Math.toRadians(aDeg4));
		double aDist4 = Math.sqrt(aCos4 * aCos4 + aSin4 * aSin4 + 0.0);
		double aR4 = rw * rh / aDist4;
		double aDx4 = Math.cos(Math.toRadians(aDeg4)) * aR4;
		double aDy4 = aR4 * Math.sin(Math.toRadians(aDeg4));
		double xA4 = w / 2.0 + aDx4 - 0.0;
		yA4 = h / 2.0 + aDy4 - 0.0;

		double stDeg4 = stAng4 / 60000.0;
		double stX4 = rw * Math.cos(Math.toRadians(stDeg4));
		bD4 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg4)), stX4)) * 60000.0;
		double bCos4 = rh * Math.cos(Math.toRadians(bD4 / 60000.0));
		double bSin4 = rw * Math.sin(Math.toRadians(bD4 / 60000.0));
		double bDist4 = Math.sqrt(bCos4 * bCos4 + bSin4 * bSin4 + 0.0);
		double bR4 = rw * rh / bDist4;
		double bDx4 = Math.cos(Math.toRadians(bD4 / 60000.0)) * bR4;
		double bDy4 = bR4 * Math.sin(Math.toRadians(bD4 / 60000.0));
		xD4 = w / 2.0 + bDx4 - 0.0;
		yD4 = h / 2.0 + bDy4 - 0.0;

		double xA4Base = xA4 + 0.0;
		double dx4 = xA4Base - xD4;
		double dy4 = yA4 + 0.0 - yD4;
		Math.sqrt(dx4 * dx4 + dy4 * dy4 + 0.0);
		double toothDeg4 = Math.toDegrees(Math.atan2(dx4, dy4)) * 60000.0 / 60000.0;
		double wSin4 = Math.sin(Math.toRadians(toothDeg4)) * th2;
		double wCos4 = Math.cos(Math.toRadians(toothDeg4)) * th2;
		double xD4In = xD4 + wSin4 - 0.0;
		double yD4In = yD4 + wCos4 - 0.0;
		double yA4In = yA4 + 0.0 - wCos4;
		double thSin4 = Math.sin(Math.toRadians(toothDeg4)) * th;
		double thCos4 = Math.cos(Math.toRadians(toothDeg4)) * th;
		yC4 = yD4In + thSin4 - 0.0;
		xC4 = xD4In + 0.0 - thCos4;
		yB4 = yA4In + thSin4 - 0.0;
		xB4 = xA4Base - wSin4 + 0.0 - thCos4;
		swAng3 = endAng4 + 0.0 - bD3;

		// teeth 5 to 8 mirror teeth 4 to 1 about the vertical axis
		//------ tooth 5
		double endDeg5 = (6.6E6 - gamma) / 60000.0;
		double endX5 = rw * Math.cos(Math.toRadians(endDeg5));
		double endAng5 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg5)), endX5)) * 60000.0;
		double stDeg5 = (gamma + 6.6E6 - 0.0) / 60000.0;
		double stX5 = rw * Math.cos(Math.toRadians(stDeg5));
		bD5 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg5)), stX5)) * 60000.0;
		xD5 = w + 0.0 - xA4;
		xC5 = w + 0.0 - xB4;
		xB5 = w + 0.0 - xC4;
		swAng4 = endAng5 + 0.0 - bD4;

		//------ tooth 6
		double stDeg6 = (gamma + 9E6 - 0.0) / 60000.0;
		double stX6 = rw * Math.cos(Math.toRadians(stDeg6));
		bD6 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg6)), stX6)) * 60000.0;
		xD6 = w + 0.0 - xA3;
		xC6 = w + 0.0 - xB3;
		xB6 = w + 0.0 - xC3;

		//------ tooth 7
		double stDeg7 = (gamma + 1.14E7 - 0.0) / 60000.0;
		double stX7 = rw * Math.cos(Math.toRadians(stDeg7));
		bD7 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg7)), stX7)) * 60000.0;
		xD7 = w + 0.0 - xA2;
		xC7 = w + 0.0 - xB2;
		xB7 = w + 0.0 - xC2;

		//------ tooth 8
		double stDeg8 = (gamma + 1.38E7 - 0.0) / 60000.0;
		double stX8 = rw * Math.cos(Math.toRadians(stDeg8));
		bD8 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg8)), stX8)) * 60000.0;
		// xA8 is not drawn in the path; it feeds the text rectangle.
		xA8 = w + 0.0 - xD1;
		xD8 = w + 0.0 - xA1;
		xC8 = w + 0.0 - xB1;
		xB8 = w + 0.0 - xC1;

		//------ tooth 9
		double end9 = 1.62E7 - gamma;
		double stDeg9 = (gamma + 1.62E7 - 0.0) / 60000.0;
		double stX9 = rw * Math.cos(Math.toRadians(stDeg9));
		bD9 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(stDeg9)), stX9)) * 60000.0;
		double bCos9 = rh * Math.cos(Math.toRadians(bD9 / 60000.0));
		double bSin9 = rw * Math.sin(Math.toRadians(bD9 / 60000.0));
		double bDist9 = Math.sqrt(bCos9 * bCos9 + bSin9 * bSin9 + 0.0);
		double bR9 = rw * rh / bDist9;
		double bDx9 = Math.cos(Math.toRadians(bD9 / 60000.0)) * bR9;
		double bDy9 = bR9 * Math.sin(Math.toRadians(bD9 / 60000.0));
		xD9 = w / 2.0 + bDx9 - 0.0;
		yD9 = h / 2.0 + bDy9 - 0.0;

		double endDeg9 = end9 / 60000.0;
		double endX9 = rw * Math.cos(Math.toRadians(endDeg9));
		double endAng9 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(endDeg9)), endX9)) * 60000.0;
		xA9 = w / 2.0 + 0.0 - bDx9;
		// The tip corners are inset th2 horizontally and moved th toward smaller y, so the tip
		// spans from xA9 + th2 to xD9 - th2.
		xF9 = xD9 + 0.0 - th2;
		xE9 = xA9 + th2 - 0.0;
		yC9 = yD9 + 0.0 - th;
		// swAng5 spans the gap from tooth eight to tooth nine; the gap from tooth nine back to
		// tooth one mirrors it, so getPaths uses swAng5 for both.
		swAng5 = endAng9 + 0.0 - bD8;

		//------ connection sites
		xCxn1 = (xB1 + xC1) / 2.0;
		yCxn1 = (yB1 + yC1) / 2.0;
		xCxn2 = (xB2 + xC2) / 2.0;
		yCxn2 = (yB2 + yC2) / 2.0;
		xCxn3 = (xB3 + xC3) / 2.0;
		yCxn3 = (yB3 + yC3) / 2.0;
		xCxn4 = (xB4 + xC4) / 2.0;
		yCxn4 = (yB4 + yC4) / 2.0;
		xCxn5 = w + 0.0 - xCxn4;
		xCxn6 = w + 0.0 - xCxn3;
		xCxn7 = w + 0.0 - xCxn2;
		xCxn8 = w + 0.0 - xCxn1;
	}

	/**
	 * Emits one closed path that starts at A1. For each tooth it draws lines to B, C and D, then
	 * an arc along the ellipse toward the next tooth's start.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();

		final CommonPath path = new CommonPath();

		path.addCommand(new MoveToCommand(xA1, yA1));
		path.addCommand(new LineToCommand(xB1, yB1));
		path.addCommand(new LineToCommand(xC1, yC1));
		path.addCommand(new LineToCommand(xD1, yD1));
		// The arc starts at polar angle bD1 and sweeps to endAng2, the polar angle of A2, so no
		// line to A2 is added.
		path.addCommand(new ArcToCommand(rw, rh, bD1, swAng1));
		
		
		path.addCommand(new LineToCommand(xB2, yB2));
		path.addCommand(new LineToCommand(xC2, yC2));
		path.addCommand(new LineToCommand(xD2, yD2));
		path.addCommand(new ArcToCommand(rw, rh, bD2, swAng2));
		
		path.addCommand(new LineToCommand(xB3, yB3));
		path.addCommand(new LineToCommand(xC3, yC3));
		path.addCommand(new LineToCommand(xD3, yD3));
		path.addCommand(new ArcToCommand(rw, rh, bD3, swAng3));
		
		path.addCommand(new LineToCommand(xB4, yB4));
		path.addCommand(new LineToCommand(xC4, yC4));
		path.addCommand(new LineToCommand(xD4, yD4));
		path.addCommand(new ArcToCommand(rw, rh, bD4, swAng4));
		
		// Mirrored teeth pair each x with the y of its tooth-four partner: B5 with C4's y, C5 with
		// B4's y and D5 with A4's y.
		path.addCommand(new LineToCommand(xB5, yC4));
		path.addCommand(new LineToCommand(xC5, yB4));
		path.addCommand(new LineToCommand(xD5, yA4));
		// Gap five mirrors gap three, so swAng3 is reused; gaps six and seven reuse swAng2 and
		// swAng1 in the same way.
		path.addCommand(new ArcToCommand(rw, rh, bD5, swAng3));

		path.addCommand(new LineToCommand(xB6, yC3));
		path.addCommand(new LineToCommand(xC6, yB3));
		path.addCommand(new LineToCommand(xD6, yA3));
		path.addCommand(new ArcToCommand(rw, rh, bD6, swAng2));
		
		path.addCommand(new LineToCommand(xB7, yC2));
		path.addCommand(new LineToCommand(xC7, yB2));
		path.addCommand(new LineToCommand(xD7, yA2));
		path.addCommand(new ArcToCommand(rw, rh, bD7, swAng1));
		
		path.addCommand(new LineToCommand(xB8, yC1));
		path.addCommand(new LineToCommand(xC8, yB1));
		path.addCommand(new LineToCommand(xD8, yA1));
		// This arc leads from tooth eight into tooth nine, whose tip is drawn from explicit E9 and
		// F9 points.
		path.addCommand(new ArcToCommand(rw, rh, bD8, swAng5));

		path.addCommand(new LineToCommand(xE9, yC9));
		path.addCommand(new LineToCommand(xF9, yC9));
		path.addCommand(new LineToCommand(xD9, yD9));		
		// The last arc runs from D9 back toward A1 with swAng5, and CloseCommand then closes the
		// outline.
		path.addCommand(new ArcToCommand(rw, rh, bD9, swAng5));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	/**
	 * Each site's angle is its tooth's centre angle. Sites five to eight reuse their mirror
	 * partners' y values, and the ninth sits on the centre line at tooth nine's tip height.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ret.add(new ConnectionSite(1.86E7, xCxn1, yCxn1));
		ret.add(new ConnectionSite(2.1E7, xCxn2, yCxn2));
		ret.add(new ConnectionSite(1.8E6, xCxn3, yCxn3));
		ret.add(new ConnectionSite(4.2E6, xCxn4, yCxn4));
		ret.add(new ConnectionSite(6.6E6, xCxn5, yCxn4));
		ret.add(new ConnectionSite(9.0E6, xCxn6, yCxn3));
		ret.add(new ConnectionSite(1.14E7, xCxn7, yCxn2));
		ret.add(new ConnectionSite(1.38E7, xCxn8, yCxn1));
		ret.add(new ConnectionSite(1.62E7, w / 2.0, yC9));
		return ret;
	}

	/**
	 * The edges come from guides truncated toward zero by the int casts. xA8 and xD1 are mirror x
	 * values, so the horizontal span is centred, and yD1 and yD3 are base points of teeth one and
	 * three.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) xA8, (int) yD1, (int) xD1, (int) yD3);
	}

}
