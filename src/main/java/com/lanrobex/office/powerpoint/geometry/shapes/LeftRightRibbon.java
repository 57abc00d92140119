/*
 * Builds a ribbon with a point at each side and a fold in the middle, as three paths over the
 * inherited width w and height h. update() clamps the three adjust values into local copies and
 * writes every guide coordinate into fields. getPaths, getAdjustHandles, getConnectionSites and
 * getTextRectangle only read those fields, so update() must run after the size or adjust values
 * change and before any of them, or they see zeros or stale values.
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
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftRightRibbon extends Geometry {

	public static final double ADJ1 = 50000d;
	public static final double ADJ2 = 50000d;
	public static final double ADJ3 = 16667d;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	/**
	 * Stored adjust values, scaled against 100000 in update(); the defaults hold until a
	 * constructor overrides them.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	/**
	 * Guide coordinates written by update() and read by the path, handle, site and text methods.
	 */
	private double y1;
	private double y2;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double ly1;
	private double ry1;
	private double ly2;
	private double ry2;
	private double ly3;
	private double ry3;
	private double ly4;
	private double ry4;
	private double hR;
	/**
	 * Upper limits for adj1 and adj2 found in update() and reused as handle maxima.
	 */
	private double maxAdj1;
	private double maxAdj2;

	public LeftRightRibbon() {
	}

	public LeftRightRibbon(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Only keys present with a non-null value replace a default; a null map throws
	 * NullPointerException at the first get.
	 */
	public LeftRightRibbon(Map<String, Double> adjs) {
		this();
		Double adj1 = adjs.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjs.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = adjs.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
	}

	/**
	 * Positions and limits come from the last update(), while the refs are the stored, unclamped
	 * adjust values. ah1 moves vertically for adj1 within 0..maxAdj1, ah2 horizontally for adj2
	 * within 0..maxAdj2, and ah3 vertically for adj3 within 0..33333, the same cap update()
	 * applies.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();

		XYAdjustHandle ah1 = new XYAdjustHandle(x4, ry2);
		ah1.setRefY(adj1);
		ah1.setMinY(0);
		ah1.setMaxY(maxAdj1);
		ahs.add(ah1);

		XYAdjustHandle ah2 = new XYAdjustHandle(x1, 0d);
		ah2.setRefX(adj2);
		ah2.setMinX(0);
		ah2.setMaxX(maxAdj2);
		ahs.add(ah2);

		XYAdjustHandle ah3 = new XYAdjustHandle(w, ry3);
		ah3.setRefY(adj3);
		ah3.setMinY(0);
		ah3.setMaxY(33333);
		ahs.add(ah3);

		return ahs;
	}

	/**
	 * Angles are in 60000ths of a degree as in DrawingML, so 5400000 is 90 degrees; the sites sit
	 * at both tips and on the top and bottom edges next to each end.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> css = new ArrayList<ConnectionSite>();

		css.add(new ConnectionSite(0d, w, ry3));
		css.add(new ConnectionSite(5400000d, x4, h));
		css.add(new ConnectionSite(5400000d, x1, ly4));
		css.add(new ConnectionSite(10800000d, 0d, ly2));
		css.add(new ConnectionSite(16200000d, x1, 0d));
		css.add(new ConnectionSite(16200000d, x4, ry1));

		return css;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The int casts truncate fractional guides; the example in update() gives 200, 66, 800 and
		// 333.
		return new Rectangle((int) x1, (int) ly1, (int) x4, (int) ry4);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// cp1 fills the whole outline without a stroke: from the left tip over the top band edge,
		// through two arcs near w/2 that form the fold, out to the right tip and back along the
		// bottom.
		CommonPath cp1 = new CommonPath();
		cp1.setExtrusionOk(false);
		cp1.setStroke(false);
		cp1.addCommand(new MoveToCommand(0d, ly2));
		cp1.addCommand(new LineToCommand(x1, 0d));
		cp1.addCommand(new LineToCommand(x1, ly1));
		cp1.addCommand(new LineToCommand(w / 2, ly1));
		// Both arcs start at 270 degrees, the first sweeping +180 and the second -180, with w/32
		// and hR passed as the arc sizes.
		cp1.addCommand(new ArcToCommand(w / 32, hR, 16200000d, 10800000d));
		cp1.addCommand(new ArcToCommand(w / 32, hR, 16200000d, -10800000d));
		cp1.addCommand(new LineToCommand(x4, ry2));
		cp1.addCommand(new LineToCommand(x4, ry1));
		cp1.addCommand(new LineToCommand(w, ry3));
		cp1.addCommand(new LineToCommand(x4, h));
		cp1.addCommand(new LineToCommand(x4, ry4));
		cp1.addCommand(new LineToCommand(w / 2, ry4));
		cp1.addCommand(new ArcToCommand(w / 32, hR, 5400000d, 5400000d));
		cp1.addCommand(new LineToCommand(x2, ly3));
		cp1.addCommand(new LineToCommand(x1, ly3));
		cp1.addCommand(new LineToCommand(x1, ly4));
		cp1.addCommand(new CloseCommand());
		paths.add(cp1);

		// cp2 fills only the fold with DarkenLess so it shows darker; it starts at (x3, y1), hR
		// below ly1 on the fold's right side.
		CommonPath cp2 = new CommonPath();
		cp2.setExtrusionOk(false);
		cp2.setFill(CommonPath.Fill.DarkenLess);
		cp2.setStroke(false);
		cp2.addCommand(new MoveToCommand(x3, y1));
		cp2.addCommand(new ArcToCommand(w / 32, hR, 0d, 5400000d));
		cp2.addCommand(new ArcToCommand(w / 32, hR, 16200000d, -10800000d));
		cp2.addCommand(new LineToCommand(x3, ry2));
		cp2.addCommand(new CloseCommand());
		paths.add(cp2);

		// cp3 carries the stroke: the same outline as cp1, then two separate segments at x3 and x2
		// for the fold's vertical edges, which the fill paths leave unstroked.
		CommonPath cp3 = new CommonPath();
		cp3.setExtrusionOk(false);
		cp3.setFill(CommonPath.Fill.None);
		cp3.addCommand(new MoveToCommand(0d, ly2));
		cp3.addCommand(new LineToCommand(x1, 0d));
		cp3.addCommand(new LineToCommand(x1, ly1));
		cp3.addCommand(new LineToCommand(w / 2, ly1));
		cp3.addCommand(new ArcToCommand(w / 32, hR, 16200000d, 10800000d));
		cp3.addCommand(new ArcToCommand(w / 32, hR, 16200000d, -10800000d));
		cp3.addCommand(new LineToCommand(x4, ry2));
		cp3.addCommand(new LineToCommand(x4, ry1));
		cp3.addCommand(new LineToCommand(w, ry3));
		cp3.addCommand(new LineToCommand(x4, h));
		cp3.addCommand(new LineToCommand(x4, ry4));
		cp3.addCommand(new LineToCommand(w / 2, ry4));
		cp3.addCommand(new ArcToCommand(w / 32, hR, 5400000d, 5400000d));
		cp3.addCommand(new LineToCommand(x2, ly3));
		cp3.addCommand(new LineToCommand(x1, ly3));
		cp3.addCommand(new LineToCommand(x1, ly4));
		cp3.addCommand(new CloseCommand());
		cp3.addCommand(new MoveToCommand(x3, y1));
		cp3.addCommand(new LineToCommand(x3, ry2));
		cp3.addCommand(new MoveToCommand(x2, y2));
		cp3.addCommand(new LineToCommand(x2, ly3));
		paths.add(cp3);

		return paths;
	}

	@Override
	public void update() {
		double k = 100000d;
		double k1 = 200000d;

		double wd32 = w / 32;
		double wd2 = w / 2;
		double hd2 = h / 2;
		double ta1;
		double dx2;

		// the clamped values are kept locally, the stored adjust values stay untouched
		double adj3 = this.adj3 < 0d ? 0d : (this.adj3 > 33333d ? 33333d : this.adj3);
		// adj1 may use whatever adj3 leaves of 100000, so adj3 16667 caps adj1 at 83333.
		maxAdj1 = k - adj3;

		double adj1 = this.adj1 < 0d ? 0d : (this.adj1 > maxAdj1 ? maxAdj1 : this.adj1);

		// This cap keeps x1 at or below w/2 - w/32, so the left end stops before the fold; w 1000,
		// h 400 gives 468.75 * 100000 / 400 = 117187.5.
		maxAdj2 = (wd2 + 0d - wd32) * k / Math.min(w, h);
		double adj2 = this.adj2 < 0d ? 0d : (this.adj2 > maxAdj2 ? maxAdj2 : this.adj2);

		// With w 1000, h 400 and the defaults: x1 200, x4 800, ta1 100, dx2 -33.334, ly1 66.666,
		// ry4 333.334.
		x1 = Math.min(w, h) * adj2 / k;
		x4 = w + 0d - x1;

		ta1 = h * adj1 / k1;
		// The -k1 divisor makes dx2 negative, so ly1 lies ta1 plus h*adj3/200000 above the middle
		// and ry4 the same distance below.
		dx2 = h * adj3 / -k1;
		ly1 = hd2 + dx2 - ta1;
		ry4 = hd2 + ta1 - dx2;

		// Each ry mirrors an ly about h/2; the example continues ly2 166.666, ly4 333.332, ly3
		// 266.666, ry3 233.334, ry1 66.668, ry2 133.334.
		ly2 = ly1 + ta1 - 0d;
		ry3 = h + 0d - ly2;
		ly4 = ly2 * 2 / 1;
		ry1 = h + 0d - ly4;
		ly3 = ly4 + 0d - ly1;
		ry2 = h + 0d - ly3;

		// hR is adj3/400000 of min(w, h), 16.667 in the example; y1 and y2 are offset by it,
		// 83.333 and 116.667.
		hR = adj3 * Math.min(w, h) / 400000d;

		// x2 and x3 sit w/32 either side of the centre, 468.75 and 531.25 in the example.
		x2 = wd2 + 0d - wd32;
		x3 = wd2 + wd32 - 0d;
		y1 = ly1 + hR - 0d;
		y2 = ry2 + 0d - hR;
	}

}
