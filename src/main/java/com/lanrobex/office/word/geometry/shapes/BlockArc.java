/*
 * Builds a curved band between two concentric ellipses: the outer ellipse fills the w by h box,
 * and the inner one is inset by a thickness taken from adj3. adj1 and adj2 are start angles on the
 * outer and inner ellipse, in 60000ths of a degree measured clockwise from the positive x axis
 * with y pointing down. update() clamps them, computes the sweep between them and the points where
 * both angle rays meet both ellipses, and uses the axis directions the sweep passes to size the
 * text box. It also places connection sites on the two end faces; the getters only read these
 * fields, so update() must run first.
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

public class BlockArc extends Geometry {

	/**
	 * This is 180 degrees, so with adj2 at 0 the band by default starts at the left middle and
	 * sweeps half a turn over the top to the right.
	 */
	public static final double ADJ1 = 10800000;

	public static final double ADJ2 = 0;

	public static final double ADJ3 = 25000;

	public static final String NAME_ADJ1 = "adj1";

	public static final String NAME_ADJ2 = "adj2";

	public static final String NAME_ADJ3 = "adj3";

	private double adj1 = ADJ1;

	private double adj2 = ADJ2;

	private double adj3 = ADJ3;

	/**
	 * These are the connection-site angles for the two end faces and the centre.
	 */
	private double cang1;

	private double cang2;

	private double cang3;

	/**
	 * The text box edges are set by update() from either the band's end points or the box sides
	 * the sweep crosses.
	 */
	private double ib;

	/**
	 * The inner half-height; together with iwd2 these are the outer half-axes minus dx1, and at
	 * adj3=50000 the one on the shorter axis reaches zero.
	 */
	private double ihd2;

	private double il;

	private double ir;

	private double istAng;

	// 内弧旋转角
	private double iswAng;

	private double it;

	private double iwd2;

	private double stAng;

	/**
	 * The sweep runs from stAng clockwise to istAng and stays within (0, 21600000]; equal start
	 * angles give a full turn.
	 */
	private double swAng;

	/**
	 * x1, y1 hold the outer ellipse point at stAng, and x2, y2 the inner ellipse point at istAng;
	 * update() also declares locals with these names that hold the opposite end points.
	 */
	private double x1;

	private double x2;

	private double x5;

	private double x6;

	private double y1;

	private double y2;

	private double y5;

	private double y6;

	public BlockArc(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BlockArc() {
	}

	public BlockArc(Map<String, Double> params) {
		this();
		Double val = params.get(NAME_ADJ1);
		if (val != null) {
			this.adj1 = val;
		}
		val = params.get(NAME_ADJ2);
		if (val != null) {
			this.adj2 = val;
		}
		val = params.get(NAME_ADJ3);
		if (val != null) {
			this.adj3 = val;
		}
	}

	/**
	 * The first handle follows the outer start point and changes adj1; the second follows the
	 * inner start point and changes both adj3 (radially) and adj2 (angle). Both report the raw
	 * fields.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		PolarAdjustHandle ah = new PolarAdjustHandle(x1, y1);
		ah.setRefAngle(adj1);
		ah.setMinAngle(0);
		ah.setMaxAngle(21599999);
		handles.add(ah);
		ah = new PolarAdjustHandle(x2, y2);
		ah.setRefRadial(adj3);
		ah.setMinRadial(0);
		ah.setMaxRadial(50000);
		ah.setRefAngle(adj2);
		ah.setMinAngle(0);
		ah.setMaxAngle(21599999);
		handles.add(ah);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		// Sites sit at the middle of each end face, and at the centre with the average of those
		// two angles.
		sites.add(new ConnectionSite(cang1, x5, y5));
		sites.add(new ConnectionSite(cang2, x6, y6));
		sites.add(new ConnectionSite(cang3, w / 2f, h / 2f));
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
		// Traces the outer arc from stAng through swAng, draws a line inward to the inner point at
		// istAng, then runs the inner arc by the negative sweep back to the start face.
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new ArcToCommand(w / 2f, h / 2f, stAng,
				swAng));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new ArcToCommand(iwd2, ihd2, istAng, iswAng));
		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// 外弧起始角
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 21599999) {
			adj1 = 21599999;
		}
		stAng = adj1;
		// 内弧起始角
		double adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > 21599999) {
			adj2 = 21599999;
		}
		istAng = adj2;
		double adj3 = this.adj3;
		if (adj3 < 0) {
			adj3 = 0;
		} else if (adj3 > 50000) {
			adj3 = 50000;
		}
		// Adding a full turn when the difference is zero or negative keeps the sweep positive; the
		// defaults give 0-10800000+21600000 = 10800000, half a turn.
		swAng = 0 + istAng - stAng;
		if (!(swAng > 0)) {
			swAng = swAng + 21600000 - 0;
		}
		// The sign is negated so the inner arc runs from istAng back toward stAng.
		iswAng = 0 - swAng;
		// Taking sin for x and cos for y, then atan2 of that pair and the cos and sin of the
		// result, gives the point where a ray at that angle from the centre meets the ellipse; for
		// stAng of 180 degrees on a 200 by 100 box this is (0, 50).
		double idx1 = w / 2f * Math.sin(Math.toRadians(stAng / 60000));
		double idy1 = h / 2f
				* Math.cos(Math.toRadians(stAng / 60000));
		double idx2 = w / 2f * Math.sin(Math.toRadians(istAng / 60000));
		double idy2 = h / 2f
				* Math.cos(Math.toRadians(istAng / 60000));
		double idr1 = Math.cos(Math.atan2(idx1, idy1));
		double idr2 = Math.sin(Math.atan2(idx1, idy1));
		double idr3 = Math.cos(Math.atan2(idx2, idy2));
		double idr4 = Math.sin(Math.atan2(idx2, idy2));
		idx1 = w / 2f * idr1;
		idy1 = h / 2f * idr2;
		idx2 = w / 2f * idr3;
		idy2 = h / 2f * idr4;
		// These two lines set the fields; the next two declare locals that shadow them and hold
		// the outer point at istAng, which is (200, 50) with the defaults.
		x1 = w / 2f + idx1 - 0;
		y1 = h / 2f + idy1 - 0;
		double x1 = w / 2f + idx2 - 0;
		double y1 = h / 2f + idy2 - 0;
		// dx1 is the band thickness; the defaults on a 200 by 100 box give 25, so the inner
		// half-axes are 75 and 25.
		double dx1 = Math.min(w, h) * adj3 / 100000;
		iwd2 = w / 2f + 0 - dx1;
		ihd2 = h / 2f + 0 - dx1;
		double idx3 = iwd2 * Math.sin(Math.toRadians(istAng / 60000));
		double idy3 = ihd2 * Math.cos(Math.toRadians(istAng / 60000));
		double idx4 = iwd2 * Math.sin(Math.toRadians(stAng / 60000));
		double idy4 = ihd2 * Math.cos(Math.toRadians(stAng / 60000));
		double idr5 = Math.cos(Math.atan2(idx3, idy3));
		double idr6 = Math.sin(Math.atan2(idx3, idy3));
		double idr7 = Math.cos(Math.atan2(idx4, idy4));
		double idr8 = Math.sin(Math.atan2(idx4, idy4));
		idx3 = iwd2 * idr5;
		idy3 = ihd2 * idr6;
		idx4 = iwd2 * idr7;
		idy4 = ihd2 * idr8;
		// The fields get the inner point at istAng, (175, 50) by default, while the shadowing
		// locals get the inner point at stAng, (25, 50).
		x2 = w / 2f + idx3 - 0;
		y2 = h / 2f + idy3 - 0;
		double x2 = w / 2f + idx4 - 0;
		double y2 = h / 2f + idy4 - 0;
		// Each cmpAng is positive only when the sweep from stAng runs past one axis direction:
		// cmpAng1 past 0 (right), cmpAng2 past 90 degrees (bottom), cmpAng3 past 270 (top) and
		// cmpAng4 past 180 (left). A non-positive distance has a full turn added, so it is
		// measured forward.
		double dswAng = 21600000 - stAng;
		double cmpAng1 = 0 + swAng - dswAng;
		double dstAng = 5400000 - stAng;
		if (!(dstAng > 0)) {
			dstAng = 27000000 - stAng;
		}
		double cmpAng2 = 0 + swAng - dstAng;
		dstAng = 16200000 - stAng;
		if (!(dstAng > 0)) {
			dstAng = 37800000 - stAng;
		}
		double cmpAng3 = 0 + swAng - dstAng;
		dstAng = 10800000 - stAng;
		if (!(dstAng > 0)) {
			dstAng = 32400000 - stAng;
		}
		double cmpAng4 = 0 + swAng - dstAng;
		// The extremes combine all four end points, mixing the fields with the shadowing locals.
		double maxX = Math.max(Math.max(this.x1, this.x2), Math.max(x1, x2));
		double maxY = Math.max(Math.max(this.y1, this.y2), Math.max(y1, y2));
		double minX = Math.min(Math.min(this.x1, this.x2), Math.min(x1, x2));
		double minY = Math.min(Math.min(this.y1, this.y2), Math.min(y1, y2));

		// A crossed axis direction pushes that edge out to the box side; otherwise the extreme end
		// point is used. With the defaults only cmpAng3 (10800000-5400000) is positive, which
		// gives the box 0, 0, 200, 50.
		ir = (cmpAng1 > 0) ? w : maxX;
		ib = (cmpAng2 > 0) ? h : maxY;
		il = (cmpAng4 > 0) ? 0 : minX;
		it = (cmpAng3 > 0) ? 0 : minY;
		// These are the middles of the two end faces: x5, y5 joins the points at stAng, (12.5, 50)
		// by default, and x6, y6 joins those at istAng, (187.5, 50).
		x5 = (this.x1 + x2) / 2f;
		y5 = (this.y1 + y2) / 2f;
		x6 = (x1 + this.x2) / 2f;
		y6 = (this.y2 + y1) / 2f;
		// The end sites face a quarter turn back from stAng and a quarter turn forward from
		// istAng; the defaults give 5400000 for both and for the centre.
		cang1 = 0 + stAng - 5400000;
		cang2 = 0 + istAng - -5400000;
		cang3 = (cang1 + cang2) / 2f;
	}
}
