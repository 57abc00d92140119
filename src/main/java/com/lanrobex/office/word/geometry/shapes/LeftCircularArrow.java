/*
 * Draws a curved arrow: a band between two concentric ellipses centred on the w by h box, ending
 * in an arrowhead whose tip lies on the band's centre ellipse. update() clamps the five adjust
 * values, then fills every cached field: the ellipse radii, the tail points E and D, the tip A,
 * the head base points, the arc start and sweep angles, the connection sites and the text box.
 * getPaths, getAdjustHandles, getConnectionSites and getTextRectangle only read those fields, so
 * update() must run after the size or any adjust value changes, or they return stale or zero
 * geometry. Angles are in 60000ths of a degree, so 21600000 is a full turn.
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
import com.lanrobex.office.word.geometry.PolarAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftCircularArrow extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 12500;
	private double adj1= ADJ1;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = -1142319;
	private double adj2= ADJ2;
	public static final String NAME_ADJ3 = "adj3";
	public static final double ADJ3 = 1142319;
	private double adj3= ADJ3;
	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ4 = 10800000;
	private double adj4= ADJ4;
	public static final String NAME_ADJ5 = "adj5";
	public static final double ADJ5 = 12500;
	private double adj5= ADJ5;
	/**
	 * stAng0 and swAng0 hold the start and sweep of the outer arc that runs from F back to the
	 * tail point E.
	 */
	private double stAng0;
	private double swAng0;
	/**
	 * istAng and iswAng hold the start and sweep of the inner arc from D to the inner head base;
	 * update() makes the sweep negative.
	 */
	private double istAng;
	private double iswAng;
	/**
	 * Lowest allowed tip offset from adj3, never positive; it bounds both the adj2 clamp and the
	 * first handle's angle range.
	 */
	private double minAng;
	/**
	 * Twice the clamped adj5; it caps adj1 and the third handle's radial range.
	 */
	private double maxAdj1;
	private double xB;
	private double yB;
	private double xA;
	private double yA;
	private double xE;
	private double yE;
	private double xD;
	private double yD;
	private double xF;
	private double yF;
	/**
	 * xGp/yGp and xBp/yBp are the head base points the path really uses: either the ellipse
	 * intersections F and Bi or the raw points G and B.
	 */
	private double xGp;
	private double yGp;
	private double xBp;
	private double yBp;
	private double aA;
	private double aB;
	private double aI;
	private double xI;
	private double yI;
	/**
	 * rw1/rh1 are the outer ellipse radii and rw2/rh2 the inner ones.
	 */
	private double rw1;
	private double rh1;
	private double rw2;
	private double rh2;
	private double ptAng;
	/**
	 * Text rectangle edges, truncated to int only when the rectangle is built.
	 */
	private double il;
	private double it;
	private double ir;
	private double ib;

	public LeftCircularArrow() {
	}

	public LeftCircularArrow(double adj1, double adj2, double adj3, double adj4,
			double adj5) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
	}

	/**
	 * Keys missing from the map keep the class defaults; the keys are the same strings as the
	 * NAME_ADJ constants.
	 */
	public LeftCircularArrow(Map<String, Double> adjustValues) {
		this();
		Double v1 = adjustValues.get("adj1");
		if (v1 != null) {
			adj1 = v1;
		}
		Double v2 = adjustValues.get("adj2");
		if (v2 != null) {
			adj2 = v2;
		}
		Double v3 = adjustValues.get("adj3");
		if (v3 != null) {
			adj3 = v3;
		}
		Double v4 = adjustValues.get("adj4");
		if (v4 != null) {
			adj4 = v4;
		}
		Double v5 = adjustValues.get("adj5");
		if (v5 != null) {
			adj5 = v5;
		}
	}

	/**
	 * The first handle swings the tip A within [minAng, 0] around adj2, the second moves the tail
	 * end E through a full turn, the third ties adj1 (radial, up to maxAdj1) and adj3 to F, and
	 * the fourth sets the head half-width adj5 at B up to 25000.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> res = new ArrayList<AdjustHandle>();
		PolarAdjustHandle h1;
		res.add(h1 = new PolarAdjustHandle(xA, yA));
		h1.setRefAngle(adj2);
		h1.setMinAngle(minAng);
		h1.setMaxAngle(0);
		PolarAdjustHandle h2;
		res.add(h2 = new PolarAdjustHandle(xE, yE));
		h2.setRefAngle(adj4);
		h2.setMinAngle(0);
		h2.setMaxAngle(21599999);
		PolarAdjustHandle h3;
		res.add(h3 = new PolarAdjustHandle(xF, yF));
		h3.setRefRadial(adj1);
		h3.setMinRadial(0);
		h3.setMaxRadial(maxAdj1);
		h3.setRefAngle(adj3);
		h3.setMinAngle(0);
		h3.setMaxAngle(21599999);
		PolarAdjustHandle h4;
		res.add(h4 = new PolarAdjustHandle(xB, yB));
		h4.setRefRadial(adj5);
		h4.setMinRadial(0);
		h4.setMaxRadial(25000);
		return res;
	}

	/**
	 * Sites sit at the tail centre I, the outer head base, the tip A and the inner head base;
	 * update() sets their angles at its end.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> res = new ArrayList<ConnectionSite>();
		res.add(new ConnectionSite(aI, xI, yI));
		res.add(new ConnectionSite(ptAng, xGp, yGp));
		res.add(new ConnectionSite(aA, xA, yA));
		res.add(new ConnectionSite(aB, xBp, yBp));
		return res;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		// The outline goes from outer tail point E to inner tail point D, along the inner ellipse
		// to the inner head base, out to the tip A, back to the outer head base and F, then along
		// the outer ellipse to E. Each arc carries only radii and angles, so it continues from the
		// previous command's end point.
		List<CommonPath> pathList = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		MoveToCommand c1 = new MoveToCommand(xE, yE);
		path.addCommand(c1);
		LineToCommand c2 = new LineToCommand(xD, yD);
		path.addCommand(c2);
		ArcToCommand c3 = new ArcToCommand(rw2, rh2, istAng, iswAng);
		path.addCommand(c3);
		LineToCommand c25 = new LineToCommand(xBp, yBp);
		path.addCommand(c25);
		LineToCommand c6 = new LineToCommand(xA, yA);
		path.addCommand(c6);
		LineToCommand c7 = new LineToCommand(xGp, yGp);
		path.addCommand(c7);
		LineToCommand c8 = new LineToCommand(xF, yF);
		path.addCommand(c8);
		ArcToCommand c85 = new ArcToCommand(rw1, rh1, stAng0, swAng0);
		path.addCommand(c85);
		CloseCommand c9 = new CloseCommand();
		path.addCommand(c9);
		pathList.add(path);
		return pathList;
	}

	@Override
	public void update() {
		// adj1 is clamped to twice the clamped adj5, so the band is never thicker than twice the
		// head half-width; adj2 is not clamped here because only its magnitude is used below.
		double adj5New = adj5 < 0 ? 0 : (adj5 > 25000 ? 25000 : adj5);
		maxAdj1 = 2.0 * adj5New / 1.0;
		double adj1New = adj1 < 0 ? 0 : (adj1 > maxAdj1 ? maxAdj1 : adj1);
		double adj2New = adj2;
		double adj3New = adj3 < 1 ? 1 : (adj3 > 21599999 ? 21599999 : adj3);
		double adj4New = adj4 < 0 ? 0 : (adj4 > 21599999 ? 21599999 : adj4);
		// arc thickness and arrowhead half-width
		double madCalc1 = Math.min(w, h) * adj1New / 100000.0;
		double maxAdj7 = Math.min(w, h) * adj5New / 100000.0;
		double halfThickness = madCalc1 * 1.0 / 2.0;
		// Outer radius is half the box plus half the band minus the head half-width, so the centre
		// line radius plus maxAdj7 is exactly half the box. With w = h = 200 and defaults: band
		// 25, half-width 25, rw1 = 87.5, rw2 = 62.5, centre radius 75.
		rw1 = w / 2.0 + halfThickness - maxAdj7;
		rh1 = h / 2.0 + halfThickness - maxAdj7;
		rw2 = rw1 + 0.0 - madCalc1;
		rh2 = rh1 + 0.0 - madCalc1;
		// radii of the arc centre line
		double midRx = rw2 + halfThickness - 0.0;
		double midRy = rh2 + halfThickness - 0.0;
		double arrowAngleDeg = adj3New / 60000.0;
		double endSin = midRx * Math.sin(Math.toRadians(arrowAngleDeg));
		double endCos = Math.cos(Math.toRadians(arrowAngleDeg)) * midRy;
		double dxH = Math.cos(Math.atan2(endSin, endCos)) * midRx;
		double dyH = Math.sin(Math.atan2(endSin, endCos)) * midRy;
		double xH = w / 2.0 + dxH - 0.0;
		double yH = h / 2.0 + dyH - 0.0;
		double innerRadius = Math.min(rw2, rh2);
		double dxHSq = dxH * dxH / 1.0;
		double dyHSq = dyH * dyH / 1.0;
		double innerRadiusSq = innerRadius * innerRadius / 1.0;
		double dxHSqDiff = dxHSq + 0.0 - innerRadiusSq;
		// tangentAng is a direction derived from H's offsets and the inner radius; the lines below
		// turn its difference from adj3 into minAng.
		double tangentAng = Math.toDegrees(Math.atan2((Math.sqrt(1.0 - (dyHSq + 0.0 - innerRadiusSq) * dxHSqDiff / dxHSq * 1.0 / dyHSq) + 1.0)
				/ (dxHSqDiff * 1.0 / dxH * 1.0 / dyH), 1.0)) * 60000.0;
		double minAngDiff = (!(tangentAng > 0.0) ? tangentAng + 21600000.0 - 0.0 : tangentAng) + 0.0 - adj3New;
		double minAngDiffWrapped = minAngDiff + 21600000.0 - 0.0;
		if (!(minAngDiff > 0.0)) {
			minAngDiff = minAngDiffWrapped;
		}
		double minAngDiffSame = minAngDiff + 0.0;
		// A difference over a half turn is replaced by its equivalent below zero, then the
		// magnitude is negated, so minAng lies between −10800000 and 0; for example 15000000 gives
		// −6600000 and 3000000 gives −3000000.
		minAng = Math.abs(minAngDiffSame - 10800000.0 > 0.0 ? minAngDiffSame - 21600000.0 : minAngDiff) * -1.0 / 1.0;
		// Only the magnitude of adj2 matters. It is negated and clamped into [minAng, 0], so ptAng
		// is never above adj3; the default −1142319 passes unchanged unless minAng is above it.
		double ptAngOffset = Math.abs(adj2New) * -1.0 / 1.0;
		ptAngOffset = ptAngOffset < minAng ? minAng : (ptAngOffset > 0 ? 0 : ptAngOffset);
		ptAng = adj3New + ptAngOffset - 0.0;
		double ptSin = Math.sin(Math.toRadians(ptAng / 60000.0)) * midRx;
		double ptCos = Math.cos(Math.toRadians(ptAng / 60000.0)) * midRy;
		double dxA = Math.cos(Math.atan2(ptSin, ptCos)) * midRx;
		double dyA = Math.sin(Math.atan2(ptSin, ptCos)) * midRy;
		xA = w / 2.0 + dxA - 0.0;
		yA = h / 2.0 + dyA - 0.0;
		double startAngleDeg = adj4New / 60000.0;
		double outerStartSin = rw1 * Math.sin(Math.toRadians(startAngleDeg));
		double outerStartCos = rh1 * Math.cos(Math.toRadians(startAngleDeg));
		double dxE = rw1 * Math.cos(Math.atan2(outerStartSin, outerStartCos));
		double dyE = rh1 * Math.sin(Math.atan2(outerStartSin, outerStartCos));
		xE = w / 2.0 + dxE - 0.0;
		yE = h / 2.0 + dyE - 0.0;
		double innerStartSin = rw2 * Math.sin(Math.toRadians(startAngleDeg));
		double innerStartCos = rh2 * Math.cos(Math.toRadians(startAngleDeg));
		double dxD = rw2 * Math.cos(Math.atan2(innerStartSin, innerStartCos));
		double dyD = rh2 * Math.sin(Math.atan2(innerStartSin, innerStartCos));
		xD = w / 2.0 + dxD - 0.0;
		yD = h / 2.0 + dyD - 0.0;
		// arrowhead base corners on both sides of the arc centre line
		double headDx = Math.cos(Math.toRadians(ptAng / 60000.0)) * maxAdj7;
		double headDy = Math.sin(Math.toRadians(ptAng / 60000.0)) * maxAdj7;
		double xG = xH + headDx - 0.0;
		double yG = yH + headDy - 0.0;
		double headDx2 = Math.cos(Math.toRadians(ptAng / 60000.0)) * maxAdj7;
		double headDy2 = Math.sin(Math.toRadians(ptAng / 60000.0)) * maxAdj7;
		xB = xH + 0.0 - headDx2;
		yB = yH + 0.0 - headDy2;
		double dxB = xB + 0.0 - w / 2.0;
		double dyB = yB + 0.0 - h / 2.0;
		double dxG = xG + 0.0 - w / 2.0;
		double dyG = yG + 0.0 - h / 2.0;
		// intersection of the line B-G with the outer ellipse
		double outerRadius = Math.min(rw1, rh1);
		double xB1 = dxB * outerRadius / rw1;
		double yB1 = dyB * outerRadius / rh1;
		double xG1 = dxG * outerRadius / rw1;
		double yG1 = dyG * outerRadius / rh1;
		double xG2 = xG1 + 0.0;
		double dxBG = xG2 - xB1;
		double yG2 = yG1 + 0.0;
		double dyBG = yG2 - yB1;
		double lenBG = Math.sqrt(dxBG * dxBG + dyBG * dyBG + 0.0);
		double crossBG = xB1 * yG1 / 1.0 + 0.0 - xG1 * yB1 / 1.0;
		double lenBGSq = lenBG * lenBG / 1.0;
		// Clamping at zero makes a line that misses the circle yield one point instead of NaN from
		// a negative square root.
		double discr = Math.sqrt(Math.max(outerRadius * outerRadius / 1.0 * lenBGSq / 1.0 + 0.0 - crossBG * crossBG / 1.0, 0.0));
		double sign;
		// sign is sgn(dyBG), with zero counted as positive; the inner intersection below reuses
		// it.
		if (dyBG * -1.0 / 1.0 > 0.0) {
			sign = -1.0;
		} else {
			sign = 1.0;
		}
		double sdx = sign * dxBG / 1.0 * discr / 1.0;
		double crossDy = crossBG * dyBG / 1.0;
		double xC1 = (crossDy + sdx) / lenBGSq;
		double xC2 = (crossDy + 0.0 - sdx) * 1.0 / lenBGSq;
		double sdy = Math.abs(dyBG) * discr / 1.0;
		double crossDx = crossBG * dxBG / -1.0;
		double yC1 = (crossDx + sdy) / lenBGSq;
		double yC2 = (crossDx + 0.0 - sdy) * 1.0 / lenBGSq;
		double distX1 = xG2 - xC1;
		double distX2 = xG2 - xC2;
		double distY1 = yG2 - yC1;
		double distY2 = yG2 - yC2;
		double dist1 = Math.sqrt(distX1 * distX1 + distY1 * distY1 + 0.0);
		double distDiff = Math.sqrt(distX2 * distX2 + distY2 * distY2 + 0.0) + 0.0 - dist1;
		// The intersection nearer G is kept, with ties going to C2; scaling back by rw1 and rh1
		// gives F.
		double yC = !(distDiff > 0.0) ? yC2 : yC1;
		double dxF = (!(distDiff > 0.0) ? xC2 : xC1) * rw1 / outerRadius;
		double dyF = yC * rh1 / outerRadius;
		xF = w / 2.0 + dxF - 0.0;
		yF = h / 2.0 + dyF - 0.0;
		// intersection of the line B-G with the inner ellipse
		double xBIn = dxB * innerRadius / rw2;
		double yBIn = dyB * innerRadius / rh2;
		double xGIn = dxG * innerRadius / rw2;
		double yGIn = dyG * innerRadius / rh2;
		double dxBGIn = xGIn + 0.0 - xBIn;
		double dyBGIn = yGIn + 0.0 - yBIn;
		double lenBGIn = Math.sqrt(dxBGIn * dxBGIn + dyBGIn * dyBGIn + 0.0);
		double crossBGIn = yGIn * xBIn / 1.0 + 0.0 - xGIn * yBIn / 1.0;
		double lenBGInSq = lenBGIn * lenBGIn / 1.0;
		double discrIn = Math.sqrt(Math.max(innerRadiusSq * lenBGInSq / 1.0 + 0.0 - crossBGIn * crossBGIn / 1.0, 0.0));
		double sdxIn = sign * dxBGIn / 1.0 * discrIn / 1.0;
		double crossDyIn = crossBGIn * dyBGIn / 1.0;
		double xCIn1 = (crossDyIn + sdxIn) / lenBGInSq;
		double xCIn2 = (crossDyIn + 0.0 - sdxIn) * 1.0 / lenBGInSq;
		double sdyIn = Math.abs(dyBGIn) * discrIn / 1.0;
		double crossDxIn = crossBGIn * dxBGIn / -1.0;
		double yCIn1 = (crossDxIn + sdyIn) / lenBGInSq;
		double yCIn2 = (crossDxIn + 0.0 - sdyIn) * 1.0 / lenBGInSq;
		double xBIn2 = xBIn + 0.0;
		double distXIn1 = xBIn2 - xCIn1;
		double distXIn2 = xBIn2 - xCIn2;
		double yBIn2 = yBIn + 0.0;
		double distYIn1 = yBIn2 - yCIn1;
		double distYIn2 = yBIn2 - yCIn2;
		double distIn1 = Math.sqrt(distXIn1 * distXIn1 + distYIn1 * distYIn1 + 0.0);
		double distDiffIn = Math.sqrt(distXIn2 * distXIn2 + distYIn2 * distYIn2 + 0.0) + 0.0 - distIn1;
		double yCIn = !(distDiffIn > 0.0) ? yCIn2 : yCIn1;
		double dxBi = (distDiffIn > 0.0 ? xCIn1 : xCIn2) * rw2 / innerRadius;
		double dyBi = yCIn * rh2 / innerRadius;
		double xBi = w / 2.0 + dxBi - 0.0;
		double yBi = h / 2.0 + dyBi - 0.0;
		// innerAng is Bi's polar angle wrapped into (0, full turn]. innerSweep is how far adj4
		// lies beyond it, also wrapped positive, so the inner arc starts at adj4 (plus a turn if
		// needed) and sweeps negatively back to Bi.
		double innerAng = Math.toDegrees(Math.atan2(dyBi, dxBi)) * 60000.0;
		double innerAngWrapped = innerAng + 21600000.0 - 0.0;
		if (!(innerAng > 0.0)) {
			innerAng = innerAngWrapped;
		}
		double innerSweepRaw = adj4New + 0.0 - innerAng;
		double innerSweep = innerSweepRaw + 21600000.0 - 0.0;
		if (innerSweepRaw > 0.0) {
			innerSweep = innerSweepRaw;
		}
		istAng = innerAng + innerSweep - 0.0;
		iswAng = 0.0 - innerSweep;
		// decide whether the arrowhead base is prolonged to the ellipses
		double dxFBi = xF + 0.0 - xBi;
		double dyFBi = yF + 0.0 - yBi;
		// headOverlap is half the F–Bi distance minus the head half-width. When it is positive, F
		// and Bi replace G and B as the head base, so the base reaches both ellipses.
		double headOverlap = Math.sqrt(dxFBi * dxFBi + dyFBi * dyFBi + 0.0) * 1.0 / 2.0 + 0.0 - maxAdj7;
		xGp = headOverlap > 0.0 ? xF : xG;
		yGp = headOverlap > 0.0 ? yF : yG;
		xBp = !(headOverlap > 0.0) ? xB : xBi;
		yBp = !(headOverlap > 0.0) ? yB : yBi;
		double outerAng = Math.toDegrees(Math.atan2(dyF, dxF)) * 60000.0;
		// outerSweep is F's angle minus adj4, lowered by a turn when positive. stAng0 then equals
		// F's angle and swAng0 is a non-negative sweep that ends at E.
		double outerSweep = (!(outerAng > 0.0) ? outerAng + 21600000.0 - 0.0 : outerAng) + 0.0 - adj4New;
		double outerSweepWrapped = outerSweep + 0.0 - 21600000.0;
		if (outerSweep > 0.0) {
			outerSweep = outerSweepWrapped;
		}
		stAng0 = adj4New + outerSweep - 0.0;
		swAng0 = 0.0 - outerSweep;
		double midStartSin = Math.sin(Math.toRadians(startAngleDeg)) * midRx;
		double midStartCos = midRy * Math.cos(Math.toRadians(startAngleDeg));
		double dxI = Math.cos(Math.atan2(midStartSin, midStartCos)) * midRx;
		double dyI = midRy * Math.sin(Math.atan2(midStartSin, midStartCos));
		xI = w / 2.0 + dxI - 0.0;
		yI = h / 2.0 + dyI - 0.0;
		// Connection angles are a quarter turn past adj4 at I, a quarter turn before ptAng at A,
		// and half a turn past ptAng at the inner head base.
		aI = adj4New + 5400000.0 - 0.0;
		aA = ptAng + 0.0 - 5400000.0;
		aB = ptAng + 10800000.0 - 0.0;
		// The text box corners are the 45° points of the outer ellipse; with w = 200 and rw1 =
		// 87.5, textDx ≈ 61.87, so il ≈ 38.13 and ir ≈ 161.87.
		double textDx = rw1 * Math.cos(Math.toRadians(45.0));
		double textDy = rh1 * Math.sin(Math.toRadians(45.0));
		il = w / 2.0 + 0.0 - textDx;
		ir = w / 2.0 + textDx - 0.0;
		it = h / 2.0 + 0.0 - textDy;
		ib = h / 2.0 + textDy - 0.0;
	}
}
