/*
 * Builds a 32-point star as a single closed polygon within the w-by-h box, alternating outer tips
 * with inner notches whose distance from the centre follows adj. The tip offsets are the half-axes
 * scaled by fixed ratios over 100000 (the 45° pair uses trigonometry directly). The notch offsets
 * apply a second set of ratios to half-axes reduced by the clamped adj. update() computes and
 * stores all of these, plus the text box and handle height, in fields. The path, text and handle
 * getters read those fields without recomputing, so update() has to run first and after every
 * change to adj or size.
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
 * 32 星。
 */
public class Star32 extends Geometry {

	public static final String NAME_ADJ = "adj";

	/**
	 * Default on the 0..50000 scale used by update(). 37500 gives inner half-axes of 0.75·w/2 and
	 * 0.75·h/2.
	 */
	public static final double ADJ = 37500;

	/**
	 * No range check here. Values below 0 or above 50000 are stored and only clamped when update()
	 * runs.
	 */
	public Star32(double adj) {
		this();
		this.adj = adj;
	}

	public Star32() {

	}

	/**
	 * Only the "adj" key is consulted. If it is absent or maps to null, the default stays; a null
	 * map throws NullPointerException from map.get.
	 */
	public Star32(Map<String, Double> map) {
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
	 * Filled by update(). x/y hold the 28 non-axis outer tip coordinates, sx/sy the notch
	 * coordinates, il/it/ir/ib the text box edges, and yAdj the handle height. Until update()
	 * runs, all are 0.
	 */
	private double ib;
	private double il;
	private double ir;
	private double it;
	private double x1;
	private double x10;
	private double x11;
	private double x12;
	private double x13;
	private double x14;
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
	private double y11;
	private double y12;
	private double y13;
	private double y14;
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
	private double sx13;
	private double sx14;
	private double sx15;
	private double sx16;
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
	private double sy13;
	private double sy14;
	private double sy15;
	private double sy16;
	private double sy2;
	private double sy3;
	private double sy4;
	private double sy5;
	private double sy6;
	private double sy7;
	private double sy8;
	private double sy9;

	/**
	 * Places one handle at (w/2, yAdj) with a 0..50000 Y range. For h = 1000 and adj 37500, yAdj =
	 * 500 − 375 = 125.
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
	 * The four sites are the edge midpoints: top, left, bottom and right. They use only w and h,
	 * so they are valid even before update().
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
		// Casting truncates each edge toward zero. For example, with w = h = 1000 and adj 37500,
		// it ≈ 234.8 becomes 234 and ib ≈ 765.2 becomes 765.
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Begins at the left midpoint. Each step alternates a notch and a tip, through the top
		// midpoint, using sy1..sy8 and y1..y7 for the upper half.
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new LineToCommand(sx1, sy8));
		path.addCommand(new LineToCommand(x1, y7));
		path.addCommand(new LineToCommand(sx2, sy7));
		path.addCommand(new LineToCommand(x2, y6));
		path.addCommand(new LineToCommand(sx3, sy6));
		path.addCommand(new LineToCommand(x3, y5));
		path.addCommand(new LineToCommand(sx4, sy5));
		path.addCommand(new LineToCommand(x4, y4));
		path.addCommand(new LineToCommand(sx5, sy4));
		path.addCommand(new LineToCommand(x5, y3));
		path.addCommand(new LineToCommand(sx6, sy3));
		path.addCommand(new LineToCommand(x6, y2));
		path.addCommand(new LineToCommand(sx7, sy2));
		path.addCommand(new LineToCommand(x7, y1));
		path.addCommand(new LineToCommand(sx8, sy1));
		// Top midpoint. The right-hand columns (x8..x14, sx9..sx16) now take the same y rows in
		// reverse order down to the right midpoint.
		path.addCommand(new LineToCommand(w / 2, 0));
		path.addCommand(new LineToCommand(sx9, sy1));
		path.addCommand(new LineToCommand(x8, y1));
		path.addCommand(new LineToCommand(sx10, sy2));
		path.addCommand(new LineToCommand(x9, y2));
		path.addCommand(new LineToCommand(sx11, sy3));
		path.addCommand(new LineToCommand(x10, y3));
		path.addCommand(new LineToCommand(sx12, sy4));
		path.addCommand(new LineToCommand(x11, y4));
		path.addCommand(new LineToCommand(sx13, sy5));
		path.addCommand(new LineToCommand(x12, y5));
		path.addCommand(new LineToCommand(sx14, sy6));
		path.addCommand(new LineToCommand(x13, y6));
		path.addCommand(new LineToCommand(sx15, sy7));
		path.addCommand(new LineToCommand(x14, y7));
		path.addCommand(new LineToCommand(sx16, sy8));
		// Right midpoint. The lower half mirrors the upper one with sy9..sy16 and y8..y14, passing
		// through the bottom midpoint back toward the left.
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(sx16, sy9));
		path.addCommand(new LineToCommand(x14, y8));
		path.addCommand(new LineToCommand(sx15, sy10));
		path.addCommand(new LineToCommand(x13, y9));
		path.addCommand(new LineToCommand(sx14, sy11));
		path.addCommand(new LineToCommand(x12, y10));
		path.addCommand(new LineToCommand(sx13, sy12));
		path.addCommand(new LineToCommand(x11, y11));
		path.addCommand(new LineToCommand(sx12, sy13));
		path.addCommand(new LineToCommand(x10, y12));
		path.addCommand(new LineToCommand(sx11, sy14));
		path.addCommand(new LineToCommand(x9, y13));
		path.addCommand(new LineToCommand(sx10, sy15));
		path.addCommand(new LineToCommand(x8, y14));
		path.addCommand(new LineToCommand(sx9, sy16));
		path.addCommand(new LineToCommand(w / 2, h));
		path.addCommand(new LineToCommand(sx8, sy16));
		path.addCommand(new LineToCommand(x7, y14));
		path.addCommand(new LineToCommand(sx7, sy15));
		path.addCommand(new LineToCommand(x6, y13));
		path.addCommand(new LineToCommand(sx6, sy14));
		path.addCommand(new LineToCommand(x5, y12));
		path.addCommand(new LineToCommand(sx5, sy13));
		path.addCommand(new LineToCommand(x4, y11));
		path.addCommand(new LineToCommand(sx4, sy12));
		path.addCommand(new LineToCommand(x3, y10));
		path.addCommand(new LineToCommand(sx3, sy11));
		path.addCommand(new LineToCommand(x2, y9));
		path.addCommand(new LineToCommand(sx2, sy10));
		path.addCommand(new LineToCommand(x1, y8));
		path.addCommand(new LineToCommand(sx1, sy9));
		// Closes from the final notch (sx1, sy9) back to the starting left midpoint, giving 32
		// tips and 32 notches in total.
		path.addCommand(new CloseCommand());
		commonPaths.add(path);
		return commonPaths;
	}

	@Override
	public void update() {

		// Only the local nval is clamped, so adj keeps whatever was set. At 0 all notches sit at
		// the centre and the text box shrinks to a point; at 50000 the notch half-axes reach w/2
		// and h/2.
		double nval = adj;

		if (nval < 0) {
			nval = 0;
		} else if (nval > 50000) {
			nval = 50000;
		}

		// offsets of the outer points from the center
		double dx1 = w / 2 * 98079 / 100000;
		double dx2 = w / 2 * 92388 / 100000;
		double dx3 = w / 2 * 83147 / 100000;
		double dx4 = w / 2 * Math.cos(Math.toRadians(45));
		double dx5 = w / 2 * 55557 / 100000;
		double dx6 = w / 2 * 38268 / 100000;
		double dx7 = w / 2 * 19509 / 100000;
		double dy1 = h / 2 * 98079 / 100000;
		double dy2 = h / 2 * 92388 / 100000;
		double dy3 = h / 2 * 83147 / 100000;
		double dy4 = h / 2 * Math.sin(Math.toRadians(45));
		double dy5 = h / 2 * 55557 / 100000;
		double dy6 = h / 2 * 38268 / 100000;
		double dy7 = h / 2 * 19509 / 100000;

		// x1–x7 lie left of centre and x8–x14 mirror them to the right. For example, with w =
		// 1000, x1 = 500 − 500·98079/100000 ≈ 9.6.
		x1 = w / 2 + 0 - dx1;
		x2 = w / 2 + 0 - dx2;
		x3 = w / 2 + 0 - dx3;
		x4 = w / 2 + 0 - dx4;
		x5 = w / 2 + 0 - dx5;
		x6 = w / 2 + 0 - dx6;
		x7 = w / 2 + 0 - dx7;
		x8 = w / 2 + dx7 - 0;
		x9 = w / 2 + dx6 - 0;
		x10 = w / 2 + dx5 - 0;
		x11 = w / 2 + dx4 - 0;
		x12 = w / 2 + dx3 - 0;
		x13 = w / 2 + dx2 - 0;
		x14 = w / 2 + dx1 - 0;

		// y1–y7 lie above the centre and y8–y14 are their mirror images below it.
		y1 = h / 2 + 0 - dy1;
		y2 = h / 2 + 0 - dy2;
		y3 = h / 2 + 0 - dy3;
		y4 = h / 2 + 0 - dy4;
		y5 = h / 2 + 0 - dy5;
		y6 = h / 2 + 0 - dy6;
		y7 = h / 2 + 0 - dy7;
		y8 = h / 2 + dy7 - 0;
		y9 = h / 2 + dy6 - 0;
		y10 = h / 2 + dy5 - 0;
		y11 = h / 2 + dy4 - 0;
		y12 = h / 2 + dy3 - 0;
		y13 = h / 2 + dy2 - 0;
		y14 = h / 2 + dy1 - 0;

		// inner radii scaled by the adjust value
		double iwd2 = w / 2 * nval / 50000;
		double ihd2 = h / 2 * nval / 50000;
		double sdx1 = iwd2 * 99518 / 100000;
		double sdx2 = iwd2 * 95694 / 100000;
		double sdx3 = iwd2 * 88192 / 100000;
		double sdx4 = iwd2 * 77301 / 100000;
		double sdx5 = 63439 * iwd2 / 100000;
		double sdx6 = 47140 * iwd2 / 100000;
		double sdx7 = 29028 * iwd2 / 100000;
		double sdx8 = 9802 * iwd2 / 100000;
		double sdy1 = 99518 * ihd2 / 100000;
		double sdy2 = 95694 * ihd2 / 100000;
		double sdy3 = 88192 * ihd2 / 100000;
		double sdy4 = 77301 * ihd2 / 100000;
		double sdy5 = 63439 * ihd2 / 100000;
		double sdy6 = 47140 * ihd2 / 100000;
		double sdy7 = 29028 * ihd2 / 100000;
		double sdy8 = 9802 * ihd2 / 100000;
		// sx1–sx8 lie left of centre and sx9–sx16 to the right; sy1–sy8 lie above and sy9–sy16
		// below.
		sx1 = w / 2 + 0 - sdx1;
		sx2 = w / 2 + 0 - sdx2;
		sx3 = w / 2 + 0 - sdx3;
		sx4 = w / 2 + 0 - sdx4;
		sx5 = w / 2 + 0 - sdx5;
		sx6 = w / 2 + 0 - sdx6;
		sx7 = w / 2 + 0 - sdx7;
		sx8 = w / 2 + 0 - sdx8;
		sx9 = w / 2 + sdx8 - 0;
		sx10 = w / 2 + sdx7 - 0;
		sx11 = w / 2 + sdx6 - 0;
		sx12 = w / 2 + sdx5 - 0;
		sx13 = w / 2 + sdx4 - 0;
		sx14 = w / 2 + sdx3 - 0;
		sx15 = w / 2 + sdx2 - 0;
		sx16 = w / 2 + sdx1 - 0;
		sy1 = h / 2 + 0 - sdy1;
		sy2 = h / 2 + 0 - sdy2;
		sy3 = h / 2 + 0 - sdy3;
		sy4 = h / 2 + 0 - sdy4;
		sy5 = h / 2 + 0 - sdy5;
		sy6 = h / 2 + 0 - sdy6;
		sy7 = h / 2 + 0 - sdy7;
		sy8 = h / 2 + 0 - sdy8;
		sy9 = h / 2 + sdy8 - 0;
		sy10 = h / 2 + sdy7 - 0;
		sy11 = h / 2 + sdy6 - 0;
		sy12 = h / 2 + sdy5 - 0;
		sy13 = h / 2 + sdy4 - 0;
		sy14 = h / 2 + sdy3 - 0;
		sy15 = h / 2 + sdy2 - 0;
		sy16 = h / 2 + sdy1 - 0;

		// text rectangle inscribed in the inner ellipse
		double idx = iwd2 * Math.cos(Math.toRadians(45));
		double idy = Math.sin(Math.toRadians(45)) * ihd2;
		il = w / 2 + 0 - idx;
		it = h / 2 + 0 - idy;
		ir = w / 2 + idx - 0;
		ib = h / 2 + idy - 0;
		// The vertical position of the top of the inner ellipse; getAdjustHandles uses it as the
		// handle's y.
		yAdj = h / 2 + 0 - ihd2;
	}
}
