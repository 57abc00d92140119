/*
 * Builds a 32-point star outline inside the inherited width w and height h, plus a text box, one
 * vertical adjust handle and four connection sites. update() clamps adj to 0..50000 and fills
 * every coordinate field. getPaths, getTextRectangle and getAdjustHandles only read those fields,
 * so update() must run after w, h or adj change, and before then they return shapes built from
 * zeros. Outer tips depend only on w and h, whereas inner vertices, the text box and the handle
 * scale linearly with the clamped adj.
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

public class Star32 extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 37500;

	/**
	 * Holds the caller's value as given; values below 0 or above 50000 stay here and are clamped
	 * only inside update().
	 */
	private double adj = ADJ;
	public Star32(double adj) {
		this();
		this.adj = adj;
	}
	public Star32() {

	}
	public Star32(Map<String, Double> avLst) {
		this();


		Double d;

		// A missing "adj" key keeps the default 37500; a present value replaces it unclamped.
		d = (Double) avLst.get(NAME_ADJ);
		if (d != null)
			this.adj = (double) d;

	}
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// The handle sits at the top point of the inner ellipse.
		XYAdjustHandle ah = new XYAdjustHandle(w / (double) 2, yAdj);
		// The raw field is reported here even though yAdj was computed from the clamped copy, so
		// the two disagree when adj lies outside 0..50000.
		ah.setRefY(this.adj);
		ah.setMinY(0);
		ah.setMaxY(50000);
		result.add(ah);

		return result;
	}
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// The four midpoint sites read w and h directly, so unlike the other getters they are
		// correct before update() has run.
		result.add(new ConnectionSite(16200000.00, w / (double) 2, (double) 0));
		result.add(new ConnectionSite(10800000.00, (double) 0, h / (double) 2));
		result.add(new ConnectionSite(5400000.00, w / (double) 2, h ));
		result.add(new ConnectionSite((double) 0, w , h / (double) 2));
		return result;
	}
	/**
	 * Outer tip coordinates: x1-x7 lie left of w/2 with x8-x14 mirroring them, and y1-y7 lie above
	 * h/2 with y8-y14 mirroring below.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y7;
	private double x8;
	private double x9;
	private double x10;
	private double x11;
	private double x12;
	private double x13;
	private double x14;
	private double y8;
	private double y9;
	private double y10;
	private double y11;
	private double y12;
	private double y13;
	private double y14;
	/**
	 * Inner vertex coordinates; sx1-sx8 and sy1-sy8 sit on the near side of the centre and
	 * sx9-sx16 and sy9-sy16 mirror them.
	 */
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
	private double sx13;
	private double sx14;
	private double sx15;
	private double sx16;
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
	private double sy13;
	private double sy14;
	private double sy15;
	private double sy16;
	private double il;
	private double it;
	private double ir;
	private double ib;
	private double yAdj;
	@Override
	public Rectangle getTextRectangle() {
		// The int casts truncate toward zero: w=400, h=200, adj 25000 give edges 129.29, 64.64,
		// 270.71 and 135.36, passed as 129, 64, 270 and 135.
		return new Rectangle((int)il, (int)it, (int)ir, (int)ib);
	}
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The outline runs clockwise from the left midpoint through top, right and bottom
		// midpoints, alternating inner and outer points. Seven tips per quadrant plus the four
		// midpoints give 32 tips, matched by 32 inner vertices.
		path.addCommand(new MoveToCommand(0, h / (double) 2));
		// sx1 takes the largest inner x offset and sy8 the smallest y offset, so the first inner
		// vertex stays close to the horizontal axis: (100.48, 95.10) for w=400, h=200, adj 25000.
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
		// Each quadrant ends at a box midpoint, where the outline touches the box edge.
		path.addCommand(new LineToCommand(w / (double) 2, (double) 0));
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
		// The right midpoint is the turning point for the lower half, which reuses the same x
		// values with the mirrored y values.
		path.addCommand(new LineToCommand(w, h / (double) 2));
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
		path.addCommand(new LineToCommand(w / (double) 2, h));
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
		// Closing runs from (sx1, sy9), the mirror of the first inner vertex below the axis, back
		// to the start point.
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}
	@Override
	public void update() {
		// Clamping a local copy keeps the field intact. At 0 all inner vertices and the text box
		// collapse onto (w/2, h/2), and at 50000 the inner half-axes reach w/2 and h/2.
		double adj = this.adj;
		if (adj < (double) 0) {
			adj = (double) 0;
		} else if (adj > (double) 50000) {
			adj = (double) 50000;
		}// end if
		double a2 = adj;
		// Outer offsets are half-width and half-height times factors over 100000; both axes use
		// the same factors. With w=400, h=200, x1 = 200 - 196.158 = 3.842 and y7 = 100 - 19.509 =
		// 80.491.
		double swd2 = w / (double) 2 * (double) 98079 / (double) 100000;
		double swd3 = w / (double) 2 * (double) 92388 / (double) 100000;
		double swd4 = w / (double) 2 * (double) 83147 / (double) 100000;
		// Only this middle pair is computed with Math rather than a fixed factor, giving
		// half-width times cos 45°.
		double swd5 = w / (double) 2 * Math.cos(Math.toRadians((double) 45));
		double swd6 = w / (double) 2 * (double) 55557 / (double) 100000;
		double swd7 = w / (double) 2 * (double) 38268 / (double) 100000;
		double swd8 = w / (double) 2 * (double) 19509 / (double) 100000;
		double shd2 = h / (double) 2 * (double) 98079 / (double) 100000;
		double shd3 = h / (double) 2 * (double) 92388 / (double) 100000;
		double shd4 = h / (double) 2 * (double) 83147 / (double) 100000;
		double shd5 = h / (double) 2 * Math.sin(Math.toRadians((double) 45));
		double shd6 = h / (double) 2 * (double) 55557 / (double) 100000;
		double shd7 = h / (double) 2 * (double) 38268 / (double) 100000;
		double shd8 = h / (double) 2 * (double) 19509 / (double) 100000;
		// Left-side x values subtract the offsets from w/2 and x8-x14 add them in reverse order,
		// so each tip has a mirror partner.
		x1 = ((w) / (double) 2) + ((double) 0 - swd2);
		x2 = ((w) / (double) 2) + ((double) 0 - swd3);
		x3 = ((w) / (double) 2) + ((double) 0 - swd4);
		x4 = ((w) / (double) 2) + ((double) 0 - swd5);
		x5 = ((w) / (double) 2) + ((double) 0 - swd6);
		x6 = ((w) / (double) 2) + ((double) 0 - swd7);
		x7 = ((w) / (double) 2) + ((double) 0 - swd8);
		x8 = ((w) / (double) 2) + (swd8 - (double) 0);
		x9 = ((w) / (double) 2) + (swd7 - (double) 0);
		x10 = ((w) / (double) 2) + (swd6 - (double) 0);
		x11 = ((w) / (double) 2) + (swd5 - (double) 0);
		x12 = ((w) / (double) 2) + (swd4 - (double) 0);
		x13 = ((w) / (double) 2) + (swd3 - (double) 0);
		x14 = ((w) / (double) 2) + (swd2 - (double) 0);
		y1 = ((h) / (double) 2) + ((double) 0 - shd2);
		y2 = ((h) / (double) 2) + ((double) 0 - shd3);
		y3 = ((h) / (double) 2) + ((double) 0 - shd4);
		y4 = ((h) / (double) 2) + ((double) 0 - shd5);
		y5 = ((h) / (double) 2) + ((double) 0 - shd6);
		y6 = ((h) / (double) 2) + ((double) 0 - shd7);
		y7 = ((h) / (double) 2) + ((double) 0 - shd8);
		y8 = ((h) / (double) 2) + (shd8 - (double) 0);
		y9 = ((h) / (double) 2) + (shd7 - (double) 0);
		y10 = ((h) / (double) 2) + (shd6 - (double) 0);
		y11 = ((h) / (double) 2) + (shd5 - (double) 0);
		y12 = ((h) / (double) 2) + (shd4 - (double) 0);
		y13 = ((h) / (double) 2) + (shd3 - (double) 0);
		y14 = ((h) / (double) 2) + (shd2 - (double) 0);
		// These are the inner half-axes, linear in the clamped value: w=400, h=200, adj 25000 give
		// a = 100 and b = 50.
		double a = w / (double) 2 * a2 / (double) 50000;
		double b = h / (double) 2 * a2 / (double) 50000;
		// Eight shared factors over 100000 scale a for x and b for y, so inner vertices keep the
		// box's aspect ratio. For example, sx16 = 200 + 100*0.99518 = 299.518.
		double x7y7 = a * (double) 99518 / (double) 100000;
		double x6y6 = a * (double) 95694 / (double) 100000;
		double x5y5 = a * (double) 88192 / (double) 100000;
		double x4y4 = a * (double) 77301 / (double) 100000;
		double x3y3 = a * (double) 63439 / (double) 100000;
		double x2y2 = a * (double) 47140 / (double) 100000;
		double x1y1 = a * (double) 29028 / (double) 100000;
		double x0y0 = a * (double) 9802 / (double) 100000;
		double x7y = b * (double) 99518 / (double) 100000;
		double x6y = b * (double) 95694 / (double) 100000;
		double x5y = b * (double) 88192 / (double) 100000;
		double x4y = b * (double) 77301 / (double) 100000;
		double x3y = b * (double) 63439 / (double) 100000;
		double x2y = b * (double) 47140 / (double) 100000;
		double x1y = b * (double) 29028 / (double) 100000;
		double x0y = b * (double) 9802 / (double) 100000;
		// The same offsets are subtracted for sx1-sx8 and added in reverse for sx9-sx16, and
		// likewise for sy, so the inner ring is symmetric about both centre lines.
		sx1 = ((w) / (double) 2) + ((double) 0 - x7y7);
		sx2 = ((w) / (double) 2) + ((double) 0 - x6y6);
		sx3 = ((w) / (double) 2) + ((double) 0 - x5y5);
		sx4 = ((w) / (double) 2) + ((double) 0 - x4y4);
		sx5 = ((w) / (double) 2) + ((double) 0 - x3y3);
		sx6 = ((w) / (double) 2) + ((double) 0 - x2y2);
		sx7 = ((w) / (double) 2) + ((double) 0 - x1y1);
		sx8 = ((w) / (double) 2) + ((double) 0 - x0y0);
		sx9 = ((w) / (double) 2) + (x0y0 - (double) 0);
		sx10 = ((w) / (double) 2) + (x1y1 - (double) 0);
		sx11 = ((w) / (double) 2) + (x2y2 - (double) 0);
		sx12 = ((w) / (double) 2) + (x3y3 - (double) 0);
		sx13 = ((w) / (double) 2) + (x4y4 - (double) 0);
		sx14 = ((w) / (double) 2) + (x5y5 - (double) 0);
		sx15 = ((w) / (double) 2) + (x6y6 - (double) 0);
		sx16 = ((w) / (double) 2) + (x7y7 - (double) 0);
		sy1 = ((h) / (double) 2) + ((double) 0 - x7y);
		sy2 = ((h) / (double) 2) + ((double) 0 - x6y);
		sy3 = ((h) / (double) 2) + ((double) 0 - x5y);
		sy4 = ((h) / (double) 2) + ((double) 0 - x4y);
		sy5 = ((h) / (double) 2) + ((double) 0 - x3y);
		sy6 = ((h) / (double) 2) + ((double) 0 - x2y);
		sy7 = ((h) / (double) 2) + ((double) 0 - x1y);
		sy8 = ((h) / (double) 2) + ((double) 0 - x0y);
		sy9 = ((h) / (double) 2) + (x0y - (double) 0);
		sy10 = ((h) / (double) 2) + (x1y - (double) 0);
		sy11 = ((h) / (double) 2) + (x2y - (double) 0);
		sy12 = ((h) / (double) 2) + (x3y - (double) 0);
		sy13 = ((h) / (double) 2) + (x4y - (double) 0);
		sy14 = ((h) / (double) 2) + (x5y - (double) 0);
		sy15 = ((h) / (double) 2) + (x6y - (double) 0);
		sy16 = ((h) / (double) 2) + (x7y - (double) 0);
		// The text box reaches a and b times the 45° cosine and sine from the centre, so it grows
		// and shrinks with adj.
		double wd8 = a * Math.cos(Math.toRadians((double) 45));
		double hd8 = b * Math.sin(Math.toRadians((double) 45));
		il = ((w) / (double) 2) + ((double) 0 - wd8);
		it = ((h) / (double) 2) + ((double) 0 - hd8);
		ir = ((w) / (double) 2) + (wd8 - (double) 0);
		ib = ((h) / (double) 2) + (hd8 - (double) 0);
		// This puts the handle b above the centre: h=200 and adj 25000 give 50, and adj 50000 puts
		// it on the top edge.
		yAdj = ((h) / (double) 2) + ((double) 0 - b);
	}


}
