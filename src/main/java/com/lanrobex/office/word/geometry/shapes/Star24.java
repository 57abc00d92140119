/*
 * Builds a 24-point star outline scaled to the inherited width w and height h, with its text box,
 * one adjust handle and four connection sites. update() clamps the adj value and then fills every
 * coordinate field that the other methods read. It must therefore run after w, h or adj change and
 * before getPaths, getTextRectangle or getAdjustHandles, since until then those fields hold 0.
 * Outer tips lie on the ellipse that spans the box, inner vertices move toward the centre as adj
 * shrinks, and getPaths joins them alternately into one closed polygon.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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

public class Star24 extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 37500;

	/**
	 * Raw adjust value on a 0-to-50000 scale; it is stored unclamped and only limited inside
	 * update().
	 */
	private double adj = ADJ;
	public Star24(double adj) {
		this();
		this.adj = adj;
	}
	public Star24() {

	}
	public Star24(Map<String, Double> avLst) {
		this();


		Double d;

		// When the map has no "adj" entry the default 37500 is kept.
		d = (Double) avLst.get(NAME_ADJ);
		if (d != null)
			this.adj = (double) d;

	}
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// The position uses yAdj, which update() derives from the clamped value, while setRefY
		// receives the raw field. So a stored adj of 60000 draws the handle at the top edge but
		// reports 60000.
		XYAdjustHandle ah = new XYAdjustHandle(w / (double) 2, yAdj);
		ah.setRefY(this.adj);
		ah.setMinY(0);
		ah.setMaxY(50000);
		result.add(ah);

		return result;
	}
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Sites sit at the top, left, bottom and right midpoints and read only w and h, so they do
		// not depend on update().
		result.add(new ConnectionSite(16200000.00, w / (double) 2, (double) 0));
		result.add(new ConnectionSite(10800000.00, (double) 0, h / (double) 2));
		result.add(new ConnectionSite(5400000.00, w / (double) 2, h ));
		result.add(new ConnectionSite((double) 0, w , h / (double) 2));
		return result;
	}
	/**
	 * Outer tip coordinates: x1-x5 lie left of centre and x6-x10 mirror them to the right, while
	 * y1-y5 lie above and y6-y10 below.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double x6;
	private double x7;
	private double x8;
	private double x9;
	private double x10;
	private double y6;
	private double y7;
	private double y8;
	private double y9;
	private double y10;
	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;
	private double sx7;
	private double sx8;
	private double sx9;
	private double sx10;
	private double sx11;
	private double sx12;
	private double sy1;
	private double sy2;
	private double sy3;
	private double sy4;
	private double sy5;
	private double sy6;
	private double sy7;
	private double sy8;
	private double sy9;
	private double sy10;
	private double sy11;
	private double sy12;
	private double il;
	private double it;
	private double ir;
	private double ib;
	private double yAdj;
	@Override
	public Rectangle getTextRectangle() {
		// The int casts truncate toward zero: with w=200, h=100 and adj 37500 the edges 46.97,
		// 23.48, 153.03 and 76.52 become 46, 23, 153 and 76.
		return new Rectangle((int)il, (int)it, (int)ir, (int)ib);
	}
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// From the left midpoint the outline runs clockwise through top, right and bottom
		// midpoints, alternating inner (sx, sy) and outer (x, y) points. Five tips per quadrant
		// plus the four midpoints give 24 tips and 24 inner vertices.
		path.addCommand(new MoveToCommand(0, h / (double) 2));
		// This pairs the largest inner x offset with the smallest y offset, so the vertex lies
		// just above the axis: (25.64, 45.11) for w=200, h=100, adj 37500.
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
		path.addCommand(new LineToCommand(w / (double) 2, (double) 0));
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
		path.addCommand(new LineToCommand(w, h / (double) 2));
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
		path.addCommand(new LineToCommand(w / (double) 2, h));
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
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}
	@Override
	public void update() {
		// Clamping a local copy leaves the field unchanged. At 0 every inner vertex collapses onto
		// (w/2, h/2).
		double adj = this.adj;
		if (adj < (double) 0) {
			adj = (double) 0;
		} else if (adj > (double) 50000) {
			adj = (double) 50000;
		}// end if
		double a2 = adj;
		// With w=200, x1 = 100 - 100*cos 15° = 3.41, and x10 mirrors it at 196.59.
		double swd2 = w / (double) 2 * Math.cos(Math.toRadians((double) 15));
		x1 = ((w) / (double) 2) + ((double) 0 - swd2);
		double swd3 = w / (double) 2 * Math.cos(Math.toRadians((double) 30));
		x2 = ((w) / (double) 2) + ((double) 0 - swd3);
		double swd4 = w / (double) 2 * Math.cos(Math.toRadians((double) 45));
		x3 = ((w) / (double) 2) + ((double) 0 - swd4);
		double swd5 = w / (double) 4;
		x4 = ((w) / (double) 2) + ((double) 0 - swd5);
		double swd6 = w / (double) 2 * Math.cos(Math.toRadians((double) 75));
		x5 = ((w) / (double) 2) + ((double) 0 - swd6);
		x6 = ((w) / (double) 2) + (swd6 - (double) 0);
		x7 = ((w) / (double) 2) + (swd5 - (double) 0);
		x8 = ((w) / (double) 2) + (swd4 - (double) 0);
		x9 = ((w) / (double) 2) + (swd3 - (double) 0);
		x10 = ((w) / (double) 2) + (swd2 - (double) 0);
		double shd3 = h / (double) 2 * Math.sin(Math.toRadians((double) 75));
		y1 = ((h) / (double) 2) + ((double) 0 - shd3);
		double shd6 = h / (double) 2 * Math.sin(Math.toRadians((double) 60));
		y2 = ((h) / (double) 2) + ((double) 0 - shd6);
		double shd9 = h / (double) 2 * Math.sin(Math.toRadians((double) 45));
		y3 = ((h) / (double) 2) + ((double) 0 - shd9);
		double shd12 = h / (double) 4;
		y4 = ((h) / (double) 2) + ((double) 0 - shd12);
		double shd15 = h / (double) 2 * Math.sin(Math.toRadians((double) 15));
		y5 = ((h) / (double) 2) + ((double) 0 - shd15);
		y6 = ((h) / (double) 2) + (shd15 - (double) 0);
		y7 = ((h) / (double) 2) + (shd12 - (double) 0);
		y8 = ((h) / (double) 2) + (shd9 - (double) 0);
		y9 = ((h) / (double) 2) + (shd6 - (double) 0);
		y10 = ((h) / (double) 2) + (shd3 - (double) 0);
		// These are the inner half-axes, linear in the clamped value: w=200, h=100, adj 37500 give
		// a = 75 and b = 37.5.
		double a = w / (double) 2 * a2 / (double) 50000;
		double b = h / (double) 2 * a2 / (double) 50000;
		// The same six factors over 100000 scale a for x and b for y, so inner vertices stretch
		// with the box's aspect ratio.
		double x4y4 = a * (double) 99144 / (double) 100000;
		double x3y3 = a * (double) 92388 / (double) 100000;
		double x2y2 = a * (double) 79335 / (double) 100000;
		double x1y1 = a * (double) 60876 / (double) 100000;
		double x0y0 = a * (double) 38268 / (double) 100000;
		double x1y5 = a * (double) 13053 / (double) 100000;
		double x4y = b * (double) 99144 / (double) 100000;
		double x3y = b * (double) 92388 / (double) 100000;
		double x2y = b * (double) 79335 / (double) 100000;
		double x1y = b * (double) 60876 / (double) 100000;
		double x0y = b * (double) 38268 / (double) 100000;
		double x1y0 = b * (double) 13053 / (double) 100000;
		// sx1-sx6 subtract offsets from w/2 and sx7-sx12 add them back in reverse order, making
		// the inner x values mirror-symmetric; sy follows the same pattern about h/2.
		sx1 = ((w) / (double) 2) + ((double) 0 - x4y4);
		sx2 = ((w) / (double) 2) + ((double) 0 - x3y3);
		sx3 = ((w) / (double) 2) + ((double) 0 - x2y2);
		sx4 = ((w) / (double) 2) + ((double) 0 - x1y1);
		sx5 = ((w) / (double) 2) + ((double) 0 - x0y0);
		sx6 = ((w) / (double) 2) + ((double) 0 - x1y5);
		sx7 = ((w) / (double) 2) + (x1y5 - (double) 0);
		sx8 = ((w) / (double) 2) + (x0y0 - (double) 0);
		sx9 = ((w) / (double) 2) + (x1y1 - (double) 0);
		sx10 = ((w) / (double) 2) + (x2y2 - (double) 0);
		sx11 = ((w) / (double) 2) + (x3y3 - (double) 0);
		sx12 = ((w) / (double) 2) + (x4y4 - (double) 0);
		sy1 = ((h) / (double) 2) + ((double) 0 - x4y);
		sy2 = ((h) / (double) 2) + ((double) 0 - x3y);
		sy3 = ((h) / (double) 2) + ((double) 0 - x2y);
		sy4 = ((h) / (double) 2) + ((double) 0 - x1y);
		sy5 = ((h) / (double) 2) + ((double) 0 - x0y);
		sy6 = ((h) / (double) 2) + ((double) 0 - x1y0);
		sy7 = ((h) / (double) 2) + (x1y0 - (double) 0);
		sy8 = ((h) / (double) 2) + (x0y - (double) 0);
		sy9 = ((h) / (double) 2) + (x1y - (double) 0);
		sy10 = ((h) / (double) 2) + (x2y - (double) 0);
		sy11 = ((h) / (double) 2) + (x3y - (double) 0);
		sy12 = ((h) / (double) 2) + (x4y - (double) 0);
		double wd8 = a * Math.cos(Math.toRadians((double) 45));
		double hd8 = b * Math.sin(Math.toRadians((double) 45));
		il = ((w) / (double) 2) + ((double) 0 - wd8);
		it = ((h) / (double) 2) + ((double) 0 - hd8);
		ir = ((w) / (double) 2) + (wd8 - (double) 0);
		ib = ((h) / (double) 2) + (hd8 - (double) 0);
		// This moves the handle from the centre at adj 0 to the top edge at adj 50000; h=100 and
		// adj 37500 give 12.5.
		yAdj = ((h) / (double) 2) + ((double) 0 - b);
	}


}
