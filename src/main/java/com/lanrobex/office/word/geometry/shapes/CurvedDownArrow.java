/*
 * Builds a curved band rising from the bottom-left that ends in a downward arrow head on the
 * right, from three adjust values in 1/100000ths of the shorter side. adj1 sets the band
 * thickness, adj2 the head width and adj3 the head length. update clamps these and derives the
 * points and angles into fields; getPaths, getAdjustHandles and getConnectionSites only read those
 * fields, so update must run after each size or adjustment change and before them. Angles are in
 * 60000ths of a degree, so 5400000 is 90° and 16200000 is 270°.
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

public class CurvedDownArrow extends Geometry {
	public static final double ADJ1 = 25000d;
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ2 = 50000d;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ3 = 25000d;
	public static final String NAME_ADJ3 = "adj3";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	/**
	 * These hold the upper bounds that update clamps adj2 and adj3 to; getAdjustHandles reuses
	 * them as handle limits.
	 */
	private double maxAdj2;
	private double maxAdj3;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double y1;
	private double widthRadius;
	private double startAngle;
	private double mswAng;
	private double iy;
	private double ix;
	private double swingAngle;
	private double stAng2;
	private double swAng2;
	private double swAng3;
	/**
	 * Holds half the band thickness (a2/2). It places the bottom-left connection site and feeds
	 * the angle at which the inner arc meets the base.
	 */
	private double q12;

	public CurvedDownArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedDownArrow() {
		super();
	}

	public CurvedDownArrow(Map<String, Double> adjustments) {
		this();
		Double d = adjustments.get(NAME_ADJ1);
		if (d != null)
			this.adj1 = d;
		d = adjustments.get(NAME_ADJ2);
		if (d != null)
			this.adj2 = d;
		d = adjustments.get(NAME_ADJ3);
		if (d != null)
			this.adj3 = d;
	}

	@Override
	public void update() {
		// At adj2=maxAdj2, a equals w/2, so the head is at most half the frame width. For w=200
		// and h=100, maxAdj2=100000.
		maxAdj2 = 50000 * w / Math.min(w, h);
		double adj2Cpy = this.adj2;
		if (adj2Cpy < 0)
			adj2Cpy = 0;
		else if (adj2Cpy > maxAdj2)
			adj2Cpy = maxAdj2;
		double adj1Cpy = this.adj1;
		if (adj1Cpy < 0) {
			adj1Cpy = 0;
		} else if (adj1Cpy > 100000) {
			adj1Cpy = 100000;
		}
		// For w=200, h=100 and the defaults: a2=25 is the band thickness and a=50 is the head
		// width.
		double a2 = Math.min(w, h) * adj1Cpy / 100000;
		double a = Math.min(w, h) * adj2Cpy / 100000;

		// Leaves room for the band and half the head within w/2. In the example this is
		// 100-75/4=81.25.
		widthRadius = (w/2 + 0) - (a2 + a) / 4;
		double h1 = 2 * widthRadius / 1;
		// In the example h1=162.5 and q10=sqrt(162.5²-25²)*100/162.5≈98.81, which gives
		// maxAdj3≈98810.
		double q10 = Math.sqrt(h1 * h1 / 1 + 0 * 0 - a2 * a2 / 1) * h / h1;
		maxAdj3 = 100000 * q10 / Math.min(w, h);
		// adj3 is clamped to 0..maxAdj3
		double adj3Val = this.adj3;
		if (adj3Val < 0) {
			adj3Val = 0;
		} else if (adj3Val > maxAdj3) {
			adj3Val = maxAdj3;
		}
		// Clamping keeps adj3Cpy within 0..q10, so it does not exceed h and q11 stays defined.
		double adj3Cpy = Math.min(w, h) * adj3Val / 100000;

		// x3 is the band's outer edge at the top. In the example, adj3Cpy=25 gives x3=106.25,
		// q11≈78.67, x5≈159.92 and x7≈184.92.
		x3 = (widthRadius + a2) - 0;
		double q11 = Math.sqrt(h * h / 1 + 0 * 0 - adj3Cpy * adj3Cpy / 1) * widthRadius / h;
		x5 = (widthRadius + q11) - 0;
		x7 = (x3 + q11) - 0;

		// This local shadows the field and is how far the head overhangs the band on each side:
		// (50-25)/2=12.5. So x4≈147.42 and x8≈197.42, and the head spans a=50 at y1.
		double q12 = (a + 0 - a2) * 1 / 2;
		x4 = (x5 + 0) - q12;
		x8 = (x7 + q12) - 0;

		// x6 is the tip's x, centred in the head: 200-25=175. y1=75 is the head's base line.
		x6 = (w + 0) - (a * 1 / 2);

		y1 = h + 0 - adj3Cpy;

		double a3 = q11;
		double a4 = adj3Cpy;

		// atan2 degrees are scaled by 60000 into the angle unit used by every arc and connection
		// site in this class.
		swingAngle = Math.toDegrees(Math.atan2(a3, a4)) * 60000;

		mswAng = 0 - swingAngle;

		iy = h + 0 - q10;
		ix = (widthRadius + x3) / 2;

		// The field q12 is set here to a2/2, separately from the local above; angl is the angle of
		// (q12, q10).
		this.q12 = 1 * a2 / 2;
		double a6 = this.q12;
		double a7 = q10;

		double angl = Math.toDegrees(Math.atan2(a6, a7)) * 60000;

		// startAngle begins the first arc of the outline swingAngle past 270°, and mswAng sweeps
		// it back by the same amount.
		startAngle = (swingAngle + 16200000) - 0;
		stAng2 = 16200000 - angl;
		swAng2 = angl + 0 - 5400000;
		swAng3 = angl + 5400000 - 0;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<>();

		XYAdjustHandle adjustHandle1 = new XYAdjustHandle(x7, x7);
		adjustHandle1.setRefX(adj1);
		adjustHandle1.setMinX(0);
		// Handle 1's upper limit is the current adj2, tying band thickness to head width. Handle 3
		// uses the same 0..maxAdj3 range that update clamps to.
		adjustHandle1.setMaxX(adj2);
		result.add(adjustHandle1);

		XYAdjustHandle adjustHandle2 = new XYAdjustHandle(x4, x4);
		adjustHandle2.setRefX(adj2);
		adjustHandle2.setMinX(0);
		adjustHandle2.setMaxX(maxAdj2);
		result.add(adjustHandle2);

		XYAdjustHandle adjustHandle3 = new XYAdjustHandle(w, w);
		adjustHandle3.setRefY(adj3);
		adjustHandle3.setMinY(0);
		adjustHandle3.setMaxY(maxAdj3);
		result.add(adjustHandle3);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> rst = new ArrayList<ConnectionSite>();

		// Sites face up (270°) at the top of the band and down (90°) at the bottom-left, the left
		// head corner and the tip. The last site faces right (0) at the right head corner.
		rst.add(new ConnectionSite(16200000, ix, 0));
		rst.add(new ConnectionSite(5400000, q12, h));
		rst.add(new ConnectionSite(5400000, x4, y1));
		rst.add(new ConnectionSite(5400000, x6, h));
		rst.add(new ConnectionSite(0, x8, y1));

		return rst;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathList = new ArrayList<>();

		CommonPath path = new CommonPath();
		// The first path is the band-and-head shape with stroke off and the fill left at
		// CommonPath's default. It runs from the tip to the left head corner, up an arc, across to
		// (x3,0), down a second arc and on to the right head corner.
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(x6, h));
		path.addCommand(new LineToCommand(x4, y1));
		path.addCommand(new LineToCommand(x5, y1));

		path.addCommand(new ArcToCommand(widthRadius, h, startAngle, mswAng));

		path.addCommand(new LineToCommand(x3, 0));
		path.addCommand(new ArcToCommand(widthRadius, h, 16200000, swingAngle));
		path.addCommand(new LineToCommand(x8, y1));
		path.addCommand(new CloseCommand());

		pathList.add(path);

		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		// The second path covers the back part of the band from (ix, iy) to the bottom-left corner
		// and back, filled DarkenLess and not stroked.
		path2.setFill(CommonPath.Fill.DarkenLess);
		path2.setStroke(false);

		path2.addCommand(new MoveToCommand(ix, iy));
		path2.addCommand(new ArcToCommand(widthRadius, h, stAng2, swAng2));
		path2.addCommand(new LineToCommand(0, h));

		path2.addCommand(new ArcToCommand(widthRadius, h, 10800000, swAng3));
		path2.addCommand(new CloseCommand());

		pathList.add(path2);

		CommonPath path3 = new CommonPath();
		path3.setExtrusionOk(false);
		path3.setFill(CommonPath.Fill.None);
	
		// The third path has no fill and is the only one of the three that leaves stroke on. It
		// retraces the second path's edges and then the first path's outline, so all visible edges
		// come from it.
		path3.addCommand(new MoveToCommand(ix, iy));
		path3.addCommand(new ArcToCommand(widthRadius, h, stAng2, swAng2));
		path3.addCommand(new LineToCommand(0, h));

		// Here the sweep is a fixed 90° rather than swAng3, so the outline continues to the top
		// before the line to (x3,0).
		path3.addCommand(new ArcToCommand(widthRadius, h, 10800000, 5400000));
		path3.addCommand(new LineToCommand(x3, 0));
		
		path3.addCommand(new ArcToCommand(widthRadius, h, 16200000, swingAngle));
		path3.addCommand(new LineToCommand(x8, y1));
		path3.addCommand(new LineToCommand(x6, h));
		path3.addCommand(new LineToCommand(x4, y1));
		path3.addCommand(new LineToCommand(x5, y1));
		path3.addCommand(new ArcToCommand(widthRadius, h, startAngle, mswAng));
		
		pathList.add(path3);
		return pathList;
	}
}
