/*
 * Draws a 24-point star inside a w-by-h box as one closed polygon: the tips lie on the ellipse
 * inscribed in the box, and the notches are pulled toward the centre in proportion to adj.
 * update() clamps adj to 0..50000 and turns it into inner half-axes. It then writes every vertex,
 * the text box edges and the handle position into instance fields, which getPaths,
 * getTextRectangle and getAdjustHandles only read. update() must therefore run after construction
 * and again after adj or the box size changes; otherwise the getters return stale or all-zero
 * coordinates.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

/**
 * 24 星。
 */
public class Star24 extends Geometry {

	public static final String NAME_ADJ = "adj";

	/**
	 * Default on the 0..50000 scale used by update(). 37500/50000 makes the inner half-axes three
	 * quarters of w/2 and h/2.
	 */
	public static final double ADJ = 37500;

	/**
	 * Stores adj as given. Out-of-range values are kept here and only clamped inside update().
	 */
	public Star24(double adj) {
		this();
		this.adj = adj;
	}

	public Star24() {

	}

	/**
	 * Reads only the "adj" entry, so a missing or null entry leaves the 37500 default. A null map
	 * makes map.get throw NullPointerException.
	 */
	public Star24(Map<String, Double> map) {
		this();

		Double d = map.get(NAME_ADJ);
		if (d != null) {
			adj = d;
		}

	}

	/**
	 * adj：0%~50%。默认值：37.5%。
	 */
	private double adj = ADJ;

	/**
	 * Written by update(). x/y are outer tip coordinates, sx/sy inner notch coordinates,
	 * il/it/ir/ib the text box edges, and yAdj the handle height. All of them stay 0 until
	 * update() runs.
	 */
	private double ib;
	private double il;
	private double ir;
	private double it;
	private double x1;
	private double x10;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double x9;
	private double y1;
	private double y10;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y7;
	private double y8;
	private double y9;
	private double yAdj;
	private double sx1;
	private double sx10;
	private double sx11;
	private double sx12;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;
	private double sx7;
	private double sx8;
	private double sx9;
	private double sy1;
	private double sy10;
	private double sy11;
	private double sy12;
	private double sy2;
	private double sy3;
	private double sy4;
	private double sy5;
	private double sy6;
	private double sy7;
	private double sy8;
	private double sy9;

	/**
	 * The single handle sits at (w/2, yAdj), the top of the inner ellipse. With h = 1000 and the
	 * default adj, yAdj is 500 − 375 = 125.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle = new XYAdjustHandle(w / 2, yAdj);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(50000);
		adjustHandles.add(handle);
		return adjustHandles;
	}

	/**
	 * Places the four sites at the midpoints of the top, left, bottom and right edges. They depend
	 * only on w and h, not on adj or update().
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(1.62E07, w / 2, 0));
		connectionSites.add(new ConnectionSite(1.08E07, 0, h / 2));
		connectionSites.add(new ConnectionSite(5.4E06, w / 2, h));
		connectionSites.add(new ConnectionSite(0.0, w, h / 2));
		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The int casts drop the fractional parts of the edges from update(). For w = h = 1000 and
		// adj 37500, il ≈ 234.8 becomes 234 and ir ≈ 765.2 becomes 765.
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Starts at the left midpoint and runs through the top, right and bottom midpoints,
		// alternating an inner notch (sx, sy) with an outer tip (x, y). The upper half uses
		// sy1..sy6 with y1..y5.
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new LineToCommand(sx1, sy6));
		path.addCommand(new LineToCommand(x1, y5));
		path.addCommand(new LineToCommand(sx2, sy5));
		path.addCommand(new LineToCommand(x2, y4));
		path.addCommand(new LineToCommand(sx3, sy4));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(sx4, sy3));
		path.addCommand(new LineToCommand(x4, y2));
		path.addCommand(new LineToCommand(sx5, sy2));
		path.addCommand(new LineToCommand(x5, y1));
		path.addCommand(new LineToCommand(sx6, sy1));
		path.addCommand(new LineToCommand(w / 2, 0));
		path.addCommand(new LineToCommand(sx7, sy1));
		path.addCommand(new LineToCommand(x6, y1));
		path.addCommand(new LineToCommand(sx8, sy2));
		path.addCommand(new LineToCommand(x7, y2));
		path.addCommand(new LineToCommand(sx9, sy3));
		path.addCommand(new LineToCommand(x8, y3));
		path.addCommand(new LineToCommand(sx10, sy4));
		path.addCommand(new LineToCommand(x9, y4));
		path.addCommand(new LineToCommand(sx11, sy5));
		path.addCommand(new LineToCommand(x10, y5));
		path.addCommand(new LineToCommand(sx12, sy6));
		// Right midpoint. From here the same x columns are revisited in reverse, paired with the
		// mirrored y values below the centre (sy7..sy12, y6..y10).
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(sx12, sy7));
		path.addCommand(new LineToCommand(x10, y6));
		path.addCommand(new LineToCommand(sx11, sy8));
		path.addCommand(new LineToCommand(x9, y7));
		path.addCommand(new LineToCommand(sx10, sy9));
		path.addCommand(new LineToCommand(x8, y8));
		path.addCommand(new LineToCommand(sx9, sy10));
		path.addCommand(new LineToCommand(x7, y9));
		path.addCommand(new LineToCommand(sx8, sy11));
		path.addCommand(new LineToCommand(x6, y10));
		path.addCommand(new LineToCommand(sx7, sy12));
		path.addCommand(new LineToCommand(w / 2, h));
		path.addCommand(new LineToCommand(sx6, sy12));
		path.addCommand(new LineToCommand(x5, y10));
		path.addCommand(new LineToCommand(sx5, sy11));
		path.addCommand(new LineToCommand(x4, y9));
		path.addCommand(new LineToCommand(sx4, sy10));
		path.addCommand(new LineToCommand(x3, y8));
		path.addCommand(new LineToCommand(sx3, sy9));
		path.addCommand(new LineToCommand(x2, y7));
		path.addCommand(new LineToCommand(sx2, sy8));
		path.addCommand(new LineToCommand(x1, y6));
		path.addCommand(new LineToCommand(sx1, sy7));
		// Closes the polygon from the last notch (sx1, sy7) back to the left midpoint.
		path.addCommand(new CloseCommand());
		commonPaths.add(path);
		return commonPaths;
	}

	@Override
	public void update() {

		// Clamps a local copy, so adj itself is unchanged. At 0 every notch collapses onto the
		// centre and the text box has zero size; at 50000 the inner half-axes equal w/2 and h/2.
		double nval = adj;

		if (nval < 0) {
			nval = 0;
		} else if (nval > 50000) {
			nval = 50000;
		}

		// offsets of the outer points from the center
		double dx1 = w / 2 * Math.cos(Math.toRadians(15));
		// The dx values are horizontal offsets for tips at 15°, 30°, 45°, 60° and 75° from the
		// horizontal axis, and the dy values are vertical offsets listed from 75° down to 15°.
		// getPaths pairs x1 with y5, x2 with y4 and so on. w/4 and h/4 are the half-axes times
		// 0.5, that is, cos 60° and sin 30°.
		double dx2 = w / 2 * Math.cos(Math.toRadians(30));
		double dx3 = w / 2 * Math.cos(Math.toRadians(45));
		double dx4 = w / 4;
		double dx5 = w / 2 * Math.cos(Math.toRadians(75));
		double dy1 = h / 2 * Math.sin(Math.toRadians(75));
		double dy2 = h / 2 * Math.sin(Math.toRadians(60));
		double dy3 = h / 2 * Math.sin(Math.toRadians(45));
		double dy4 = h / 4;
		double dy5 = h / 2 * Math.sin(Math.toRadians(15));

		// Indices 1–5 lie left of centre and 6–10 to the right; likewise y1–y5 lie above and
		// y6–y10 below. For example, with w = 1000, x1 = 500 − 500·cos 15° ≈ 17.0.
		x1 = w / 2 + 0 - dx1;
		x2 = w / 2 + 0 - dx2;
		x3 = w / 2 + 0 - dx3;
		x4 = w / 2 + 0 - dx4;
		x5 = w / 2 + 0 - dx5;
		x6 = w / 2 + dx5 - 0;
		x7 = w / 2 + dx4 - 0;
		x8 = w / 2 + dx3 - 0;
		x9 = w / 2 + dx2 - 0;
		x10 = w / 2 + dx1 - 0;
		y1 = h / 2 + 0 - dy1;
		y2 = h / 2 + 0 - dy2;
		y3 = h / 2 + 0 - dy3;
		y4 = h / 2 + 0 - dy4;
		y5 = h / 2 + 0 - dy5;
		y6 = h / 2 + dy5 - 0;
		y7 = h / 2 + dy4 - 0;
		y8 = h / 2 + dy3 - 0;
		y9 = h / 2 + dy2 - 0;
		y10 = h / 2 + dy1 - 0;

		// inner radii scaled by the adjust value
		double iwd2 = w / 2 * nval / 50000;
		double ihd2 = h / 2 * nval / 50000;
		double sdx1 = iwd2 * 99144 / 100000;
		double sdx2 = iwd2 * 92388 / 100000;
		double sdx3 = iwd2 * 79335 / 100000;
		double sdx4 = iwd2 * 60876 / 100000;
		double sdx5 = iwd2 * 38268 / 100000;
		double sdx6 = iwd2 * 13053 / 100000;
		double sdy1 = 99144 * ihd2 / 100000;
		double sdy2 = 92388 * ihd2 / 100000;
		double sdy3 = 79335 * ihd2 / 100000;
		double sdy4 = 60876 * ihd2 / 100000;
		double sdy5 = 38268 * ihd2 / 100000;
		double sdy6 = 13053 * ihd2 / 100000;
		// sx1–sx6 lie left of centre and sx7–sx12 mirror them on the right; the sy values split
		// the same way above and below.
		sx1 = w / 2 + 0 - sdx1;
		sx2 = w / 2 + 0 - sdx2;
		sx3 = w / 2 + 0 - sdx3;
		sx4 = w / 2 + 0 - sdx4;
		sx5 = w / 2 + 0 - sdx5;
		sx6 = w / 2 + 0 - sdx6;
		sx7 = w / 2 + sdx6 - 0;
		sx8 = w / 2 + sdx5 - 0;
		sx9 = w / 2 + sdx4 - 0;
		sx10 = w / 2 + sdx3 - 0;
		sx11 = w / 2 + sdx2 - 0;
		sx12 = w / 2 + sdx1 - 0;
		sy1 = h / 2 + 0 - sdy1;
		sy2 = h / 2 + 0 - sdy2;
		sy3 = h / 2 + 0 - sdy3;
		sy4 = h / 2 + 0 - sdy4;
		sy5 = h / 2 + 0 - sdy5;
		sy6 = h / 2 + 0 - sdy6;
		sy7 = h / 2 + sdy6 - 0;
		sy8 = h / 2 + sdy5 - 0;
		sy9 = h / 2 + sdy4 - 0;
		sy10 = h / 2 + sdy3 - 0;
		sy11 = h / 2 + sdy2 - 0;
		sy12 = h / 2 + sdy1 - 0;

		// text rectangle inscribed in the inner ellipse
		double idx = iwd2 * Math.cos(Math.toRadians(45));
		double idy = Math.sin(Math.toRadians(45)) * ihd2;
		il = w / 2 + 0 - idx;
		it = h / 2 + 0 - idy;
		ir = w / 2 + idx - 0;
		ib = h / 2 + idy - 0;
		// The top of the inner ellipse on the vertical axis, read by getAdjustHandles.
		yAdj = h / 2 + 0 - ihd2;
	}
}
