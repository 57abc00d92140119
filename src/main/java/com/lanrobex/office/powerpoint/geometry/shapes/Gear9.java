/*
 * Builds a nine-tooth gear outline around an ellipse that fills the shape's w×h box, with tooth
 * height and tooth width set by two adjust values. update() clamps the adjust values, computes
 * every corner, arc angle and sweep, and stores them in fields. getPaths, getConnectionSites,
 * getTextRectangle and getAdjustHandles only read those fields, so update has to run after the
 * size or adjust values change and before any of them. Teeth 1–4 and tooth 9 are computed
 * directly. Teeth 5–8 reuse mirror images of teeth 4–1 across the vertical centre line x = w/2.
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

public class Gear9 extends Geometry {
	/**
	 * Vertical and horizontal radii of the ellipse the tooth bases sit on: half the box minus the
	 * tooth height. Every arc between teeth uses them as its radii.
	 */
	private double rh;

	private double rw;
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * Defaults for the adjust values. update clamps adj1 to 0..20000 (twice ADJ1) and adj2 to
	 * 0..2679, and the handles use the same ranges.
	 */
	public static final double ADJ1 = 10000.0;
	public static final double ADJ2 = 1763.0;
	private double adj1;
	private double adj2;
	/**
	 * Connection points at the middle of each tooth tip, between its B and C corners. Teeth 5–8
	 * use mirrored x values and reuse the y values of teeth 4–1.
	 */
	private double yCxn1;
	private double yCxn2;
	private double yCxn3;
	private double xCxn1;
	private double xCxn2;
	private double xCxn3;
	private double xCxn4;
	private double yCxn4;
	private double xCxn5;
	private double xCxn6;
	private double xCxn7;
	private double xCxn8;
	private double xA1;
	private double yA1;
	/**
	 * Start angles of the nine arcs, in 60000ths of a degree: the polar angle of each tooth's D
	 * corner.
	 */
	private double bD1;
	private double yA2;
	private double bD2;
	private double yA3;
	private double bD3;
	private double yA4;
	private double bD4;
	private double bD5;
	private double bD6;
	private double bD7;
	private double bD8;
	private double bD9;
	private double xD1;
	private double yD1;
	private double xD2;
	private double yD2;
	private double xD3;
	private double yD3;
	private double xD4;
	private double yD4;
	private double xD5;
	private double xD6;
	private double xD7;
	private double xD8;
	private double xD9;
	private double yD9;
	/**
	 * Arc sweeps in 60000ths of a degree. Mirroring lets five values cover all nine gaps between
	 * teeth.
	 */
	private double swAng5;
	private double xE9;
	private double xB1;
	private double xF9;
	private double yB1;
	private double swAng1;
	private double xB2;
	private double yB2;
	private double swAng2;
	private double xB3;
	private double yB3;
	private double swAng3;
	private double xB4;
	private double yB4;
	private double swAng4;
	private double xB5;
	private double xB6;
	private double xB7;
	private double xB8;
	private double xC1;
	private double yC1;
	private double xC2;
	private double yC2;
	private double xC3;
	private double yC3;
	private double xC4;
	private double yC4;
	private double xC5;
	private double xC6;
	private double xC7;
	private double xC8;
	/**
	 * Height of the flat tip of tooth 9. The tip's two corners and the ninth connection site share
	 * it.
	 */
	private double yC9;
	/**
	 * x of the D corner of tooth 1 mirrored about the centre; used as the left text bound.
	 */
	private double xA8;
	private double xA9;

	/**
	 * Sites follow the tooth order of the path. Each site's first argument is that tooth's centre
	 * angle in 60000ths: 1.86E07 is 310°, 2.1E07 is 350°, then 30°, 70°, 110°, 150°, 190°, 230°
	 * and 270°.
	 */
	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(1.86E07, xCxn1, yCxn1));

		sites.add(new ConnectionSite(2.1E07, xCxn2, yCxn2));
		sites.add(new ConnectionSite(1.8E06, xCxn3, yCxn3));
		sites.add(new ConnectionSite(4.2E06, xCxn4, yCxn4));
		sites.add(new ConnectionSite(6.6E06, xCxn5, yCxn4));
		sites.add(new ConnectionSite(9E06, xCxn6, yCxn3));
		sites.add(new ConnectionSite(1.14E07, xCxn7, yCxn2));
		sites.add(new ConnectionSite(1.38E07, xCxn8, yCxn1));
		// Tooth 9 is symmetric about the centre line, so its tip midpoint is at w/2.
		sites.add(new ConnectionSite(1.62E07, w / 2.0, yC9));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The casts truncate toward zero. Left is the mirror of right, so the box is centred
		// horizontally. Top comes from the D corner of tooth 1 and bottom from the D corner of
		// tooth 3.
		final int l = (int) xA8;
		final int t = (int) yD1;
		final int r = (int) xD1;
		final int b = (int) yD3;
		return new Rectangle(l, t, r, b);
	}

	@Override
	public List<CommonPath> getPaths() {
		// One closed outline. Each tooth is three lines, to B, C and D, followed by an arc on the
		// rw×rh ellipse that ends at the next tooth's A corner, so no move or line to A is needed
		// after the first tooth.
		final List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// The last arc, from D9, sweeps back to this point before the path closes.
		path.addCommand(new MoveToCommand(xA1, yA1));

		path.addCommand(new LineToCommand(xB1, yB1));
		path.addCommand(new LineToCommand(xC1, yC1));
		path.addCommand(new LineToCommand(xD1, yD1));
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

		// Mirroring reverses the corner order. B5 is the mirror of C4, C5 of B4 and D5 of A4, and
		// the y values carry over unchanged.
		path.addCommand(new LineToCommand(xB5, yC4));
		path.addCommand(new LineToCommand(xC5, yB4));
		path.addCommand(new LineToCommand(xD5, yA4));
		// The gap D5→A6 is the mirror of D3→A4, so it reuses swAng3. The next arcs reuse swAng2
		// and swAng1 for the same reason.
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
		// The gaps D8→A9 and D9→A1 mirror each other, so both arcs use swAng5.
		path.addCommand(new ArcToCommand(rw, rh, bD8, swAng5));

		// The tip of tooth 9 is a horizontal segment at height yC9.
		path.addCommand(new LineToCommand(xE9, yC9));
		path.addCommand(new LineToCommand(xF9, yC9));
		path.addCommand(new LineToCommand(xD9, yD9));
		path.addCommand(new ArcToCommand(rw, rh, bD9, swAng5));

		path.addCommand(new CloseCommand());
		paths.add(path);
		return paths;
	}

	public Gear9() {
		adj1 = ADJ1;
		adj2 = ADJ2;
	}

	/**
	 * The values are stored as given. Clamping happens only in update.
	 */
	public Gear9(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Missing keys keep the defaults from this(). A null map throws NullPointerException at get.
	 */
	public Gear9(Map<String, Double> adjs) {
		this();
		Double d = adjs.get(NAME_ADJ1);
		if (d != null) {
			adj1 = d;
		}
		d = adjs.get(NAME_ADJ2);
		if (d != null) {
			adj2 = d;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		final List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// This handle sits at the D corner of tooth 9.
		XYAdjustHandle h = new XYAdjustHandle(xD9, yD9);
		// The first handle moves vertically and drives adj1. Its range of 0..20000 matches the
		// clamp in update.
		h.setRefY(adj1);
		h.setMinY(0.0);
		h.setMaxY(ADJ1 * 2.0);
		list.add(h);

		// This handle sits at the A corner of tooth 9.
		h = new XYAdjustHandle(xA9, yD9);
		// The second handle moves horizontally and drives adj2 within 0..2679, the same clamp as
		// in update.
		h.setRefX(adj2);
		h.setMinX(0.0);
		h.setMaxX(2679.0);
		list.add(h);

		return list;
	}

	/**
	 * Works on local clamped copies, so the stored adj1 and adj2 keep the caller's raw values.
	 */
	@Override
	public void update() {

		// clamped adjust values
		double adj1 = this.adj1;
		if (adj1 < 0.0) {
			adj1 = 0.0;
		} else if (adj1 > 20000.0) {
			adj1 = 20000.0;
		}
		double adj2 = this.adj2;
		if (adj2 < 0.0) {
			adj2 = 0.0;
		} else if (adj2 > 2679.0) {
			adj2 = 2679.0;
		}

		// tooth height and tooth width
		final double maxAdj = (Math.min(w, h) * adj1) / 100000.0;
		// With w = h = 1000 and the default values: maxAdj = 100 (tooth height), minAdj = 17.63,
		// and rw = rh = 400.
		final double minAdj = (Math.min(w, h) * adj2) / 100000.0;

		// maxAdj is at most 0.2·min(w,h), so both radii stay at least 0.3·min(w,h). They are
		// positive whenever w and h are.
		this.rh = (h / 2.0) - maxAdj;
		this.rw = (w / 2.0) - maxAdj;

		// half of the angle covered by one tooth base
		final double ha = Math.toDegrees(Math.atan2(maxAdj / 2.0 + minAdj / 2.0, rw - rh > 0.0 ? rh : rw)) * 60000.0;

		// tooth 1
		final double aD1 = (1.86E07 + ha) / 60000.0;
		// Angles in degrees here, 60000ths elsewhere. ha is taken against the smaller radius. In
		// the example above ha ≈ 8.36°, so tooth 1's base runs from 301.64° to 318.36° around its
		// 310° centre.
		final double aA1 = (1.86E07 - ha) / 60000.0;
		// Converts the ellipse parameter aA1 into the polar angle of the point (rw·cos, rh·sin).
		// atan2 returns values in (-180°, 180°], so 301.64° comes out as -58.36° on a circle.
		final double ta1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA1)), rw * Math.cos(Math.toRadians(aA1)))) * 60000.0;
		final double ra1 = ta1 / 60000.0;
		final double dxA1 = rh * Math.cos(Math.toRadians(ra1));
		final double dyA1 = rw * Math.sin(Math.toRadians(ra1));
		// Polar radius of the ellipse at angle ra1, so A1 lies exactly on the ellipse.
		final double rA1 = rw * rh / Math.sqrt(dxA1 * dxA1 + dyA1 * dyA1);
		xA1 = w / 2.0 + Math.cos(Math.toRadians(ra1)) * rA1;
		yA1 = h / 2.0 + rA1 * Math.sin(Math.toRadians(ra1));
		// Kept in 60000ths because it becomes the start angle of the arc that leaves D1.
		bD1 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD1)), rw * Math.cos(Math.toRadians(aD1)))) * 60000.0;
		final double dxD1 = rh * Math.cos(Math.toRadians(bD1 / 60000.0));
		final double dyD1 = rw * Math.sin(Math.toRadians(bD1 / 60000.0));
		final double rD1 = rw * rh / Math.sqrt(dxD1 * dxD1 + dyD1 * dyD1);
		xD1 = w / 2.0 + Math.cos(Math.toRadians(bD1 / 60000.0)) * rD1;
		yD1 = h / 2.0 + rD1 * Math.sin(Math.toRadians(bD1 / 60000.0));
		final double dx1 = xA1 - xD1;
		final double dy1 = yA1 - yD1;
		// length of the tooth base, not used further
		Math.sqrt(dx1 * dx1 + dy1 * dy1);
		// The *60000/60000 cancels, so side1 is in degrees. sin(side1) and cos(side1) form the
		// unit vector from D1 toward A1.
		final double side1 = Math.toDegrees(Math.atan2(dx1, dy1)) * 60000.0 / 60000.0;
		final double xFD1 = Math.sin(Math.toRadians(side1)) * minAdj;
		final double yFD1 = Math.cos(Math.toRadians(side1)) * minAdj;
		// F and E move the base corners inward along the base by minAdj each, so the tip is
		// 2·minAdj narrower than the base.
		final double xF1 = xD1 + xFD1;
		final double yF1 = yD1 + yFD1;
		final double xE1 = xA1 - xFD1;
		final double yE1 = yA1 - yFD1;
		final double yTH1 = Math.sin(Math.toRadians(side1)) * maxAdj;
		final double xTH1 = Math.cos(Math.toRadians(side1)) * maxAdj;
		yC1 = yF1 + yTH1;
		xC1 = xF1 - xTH1;
		yB1 = yE1 + yTH1;
		xB1 = xE1 - xTH1;

		// tooth 2
		final double aD2 = (ha + 2.1E07) / 60000.0;
		final double aA2 = (2.1E07 - ha) / 60000.0;
		final double ta2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA2)), rw * Math.cos(Math.toRadians(aA2)))) * 60000.0;
		final double ra2 = ta2 / 60000.0;
		final double dxA2 = rh * Math.cos(Math.toRadians(ra2));
		final double dyA2 = rw * Math.sin(Math.toRadians(ra2));
		final double rA2 = rw * rh / Math.sqrt(dxA2 * dxA2 + dyA2 * dyA2);
		// xA2 stays local because tooth 7 needs only its mirror, and swAng1 needs ta2, not xA2.
		final double xA2 = w / 2.0 + Math.cos(Math.toRadians(ra2)) * rA2;
		yA2 = h / 2.0 + rA2 * Math.sin(Math.toRadians(ra2));
		bD2 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD2)), rw * Math.cos(Math.toRadians(aD2)))) * 60000.0;
		final double dxD2 = rh * Math.cos(Math.toRadians(bD2 / 60000.0));
		final double dyD2 = rw * Math.sin(Math.toRadians(bD2 / 60000.0));
		final double rD2 = rw * rh / Math.sqrt(dxD2 * dxD2 + dyD2 * dyD2);
		xD2 = w / 2.0 + Math.cos(Math.toRadians(bD2 / 60000.0)) * rD2;
		yD2 = h / 2.0 + rD2 * Math.sin(Math.toRadians(bD2 / 60000.0));
		final double dx2 = xA2 - xD2;
		final double dy2 = yA2 - yD2;
		// length of the tooth base, not used further
		Math.sqrt(dx2 * dx2 + dy2 * dy2);
		final double side2 = Math.toDegrees(Math.atan2(dx2, dy2)) * 60000.0 / 60000.0;
		final double xFD2 = Math.sin(Math.toRadians(side2)) * minAdj;
		final double yFD2 = Math.cos(Math.toRadians(side2)) * minAdj;
		final double xF2 = xD2 + xFD2;
		final double yF2 = yD2 + yFD2;
		final double yE2 = yA2 - yFD2;
		final double yTH2 = Math.sin(Math.toRadians(side2)) * maxAdj;
		final double xTH2 = Math.cos(Math.toRadians(side2)) * maxAdj;
		yC2 = yF2 + yTH2;
		xC2 = xF2 - xTH2;
		yB2 = yE2 + yTH2;
		xB2 = xA2 - xFD2 - xTH2;
		// Sweep from D1 to A2. On the example circle, ta2 = -18.36° and bD1 = -41.64°, so the
		// sweep is about 23.3°, which is 40° minus twice ha.
		swAng1 = ta2 - bD1;

		// tooth 3
		final double aD3 = (ha + 1.8E06) / 60000.0;
		final double aA3 = (1.8E06 - ha) / 60000.0;
		final double ta3 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA3)), rw * Math.cos(Math.toRadians(aA3)))) * 60000.0;
		final double ra3 = ta3 / 60000.0;
		final double dxA3 = rh * Math.cos(Math.toRadians(ra3));
		final double dyA3 = rw * Math.sin(Math.toRadians(ra3));
		final double rA3 = rw * rh / Math.sqrt(dxA3 * dxA3 + dyA3 * dyA3);
		final double xA3 = w / 2.0 + Math.cos(Math.toRadians(ra3)) * rA3;
		// Kept as a field because the D corner of tooth 6 reuses this height.
		yA3 = h / 2.0 + rA3 * Math.sin(Math.toRadians(ra3));
		bD3 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD3)), rw * Math.cos(Math.toRadians(aD3)))) * 60000.0;
		final double dxD3 = rh * Math.cos(Math.toRadians(bD3 / 60000.0));
		final double dyD3 = rw * Math.sin(Math.toRadians(bD3 / 60000.0));
		final double rD3 = rw * rh / Math.sqrt(dxD3 * dxD3 + dyD3 * dyD3);
		xD3 = w / 2.0 + Math.cos(Math.toRadians(bD3 / 60000.0)) * rD3;
		yD3 = h / 2.0 + rD3 * Math.sin(Math.toRadians(bD3 / 60000.0));
		final double dx3 = xA3 - xD3;
		final double dy3 = yA3 - yD3;
		// length of the tooth base, not used further
		Math.sqrt(dx3 * dx3 + dy3 * dy3);
		final double side3 = Math.toDegrees(Math.atan2(dx3, dy3)) * 60000.0 / 60000.0;
		final double xFD3 = Math.sin(Math.toRadians(side3)) * minAdj;
		final double yFD3 = Math.cos(Math.toRadians(side3)) * minAdj;
		final double xF3 = xD3 + xFD3;
		final double yF3 = yD3 + yFD3;
		final double yE3 = yA3 - yFD3;
		final double yTH3 = Math.sin(Math.toRadians(side3)) * maxAdj;
		final double xTH3 = Math.cos(Math.toRadians(side3)) * maxAdj;
		// The tip is offset from F and E by (-xTH, yTH), which is perpendicular to the base. On
		// the example circle, tooth 3 has dx ≈ 58.2 and dy ≈ -100.8, giving side ≈ 150°. The
		// offset is then (86.6, 50), pointing outward along 30°.
		yC3 = yF3 + yTH3;
		xC3 = xF3 - xTH3;
		yB3 = yE3 + yTH3;
		xB3 = xA3 - xFD3 - xTH3;
		// bD2 wraps to -1.64° while ta3 is 21.64°, so the difference is still the positive 23.3°
		// gap across 0°.
		swAng2 = ta3 - bD2;

		// tooth 4
		final double aD4 = (ha + 4.2E06) / 60000.0;
		final double aA4 = (4.2E06 - ha) / 60000.0;
		final double ta4 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA4)), rw * Math.cos(Math.toRadians(aA4)))) * 60000.0;
		final double ra4 = ta4 / 60000.0;
		final double dxA4 = rh * Math.cos(Math.toRadians(ra4));
		final double dyA4 = rw * Math.sin(Math.toRadians(ra4));
		final double rA4 = rw * rh / Math.sqrt(dxA4 * dxA4 + dyA4 * dyA4);
		final double xA4 = w / 2.0 + Math.cos(Math.toRadians(ra4)) * rA4;
		yA4 = h / 2.0 + rA4 * Math.sin(Math.toRadians(ra4));
		bD4 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD4)), rw * Math.cos(Math.toRadians(aD4)))) * 60000.0;
		final double dxD4 = rh * Math.cos(Math.toRadians(bD4 / 60000.0));
		final double dyD4 = rw * Math.sin(Math.toRadians(bD4 / 60000.0));
		final double rD4 = rw * rh / Math.sqrt(dxD4 * dxD4 + dyD4 * dyD4);
		xD4 = w / 2.0 + Math.cos(Math.toRadians(bD4 / 60000.0)) * rD4;
		yD4 = h / 2.0 + rD4 * Math.sin(Math.toRadians(bD4 / 60000.0));
		final double dx4 = xA4 - xD4;
		final double dy4 = yA4 - yD4;
		// length of the tooth base, not used further
		Math.sqrt(dx4 * dx4 + dy4 * dy4);
		final double side4 = Math.toDegrees(Math.atan2(dx4, dy4)) * 60000.0 / 60000.0;
		final double xFD4 = Math.sin(Math.toRadians(side4)) * minAdj;
		final double yFD4 = Math.cos(Math.toRadians(side4)) * minAdj;
		final double xF4 = xD4 + xFD4;
		final double yF4 = yD4 + yFD4;
		final double yE4 = yA4 - yFD4;
		final double yTH4 = Math.sin(Math.toRadians(side4)) * maxAdj;
		final double xTH4 = Math.cos(Math.toRadians(side4)) * maxAdj;
		yC4 = yF4 + yTH4;
		xC4 = xF4 - xTH4;
		yB4 = yE4 + yTH4;
		xB4 = xA4 - xFD4 - xTH4;
		swAng3 = ta4 - bD3;

		// tooth 5, mirrored from tooth 4
		final double aA5 = (6.6E06 - ha) / 60000.0;
		// Tooth 5 needs only its A angle, for swAng4, and its D angle, for bD5. Its points come
		// from mirroring tooth 4, because the ellipse is symmetric about x = w/2.
		final double ta5 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA5)), rw * Math.cos(Math.toRadians(aA5)))) * 60000.0;
		final double aD5 = (ha + 6.6E06) / 60000.0;
		bD5 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD5)), rw * Math.cos(Math.toRadians(aD5)))) * 60000.0;
		// Mirroring swaps corner roles: D5 is the mirror of A4.
		xD5 = w - xA4;
		xC5 = w - xB4;
		xB5 = w - xC4;
		// Sweep from D4 (78.36° on the example circle) to A5 (101.64°), across the bottom point of
		// the ellipse at 90°.
		swAng4 = ta5 - bD4;

		// tooth 6, mirrored from tooth 3
		final double aD6 = (ha + 9E06) / 60000.0;
		// Arc start angles are computed from scratch rather than mirrored, since only x
		// coordinates are reflected.
		bD6 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD6)), rw * Math.cos(Math.toRadians(aD6)))) * 60000.0;
		xD6 = w - xA3;
		xC6 = w - xB3;
		xB6 = w - xC3;

		// tooth 7, mirrored from tooth 2
		final double aD7 = (ha + 1.14E07) / 60000.0;
		bD7 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD7)), rw * Math.cos(Math.toRadians(aD7)))) * 60000.0;
		xD7 = w - xA2;
		xC7 = w - xB2;
		xB7 = w - xC2;

		// tooth 8, mirrored from tooth 1
		final double aD8 = (ha + 1.38E07) / 60000.0;
		bD8 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD8)), rw * Math.cos(Math.toRadians(aD8)))) * 60000.0;
		// Saved separately for getTextRectangle.
		xA8 = w - xD1;
		xD8 = w - xA1;
		xC8 = w - xB1;
		xB8 = w - xC1;

		// tooth 9
		final double angleA9 = 1.62E07 - ha;
		final double aD9 = (ha + 1.62E07) / 60000.0;
		bD9 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aD9)), rw * Math.cos(Math.toRadians(aD9)))) * 60000.0;
		final double dxD9 = rh * Math.cos(Math.toRadians(bD9 / 60000.0));
		final double dyD9 = rw * Math.sin(Math.toRadians(bD9 / 60000.0));
		final double rD9 = rw * rh / Math.sqrt(dxD9 * dxD9 + dyD9 * dyD9);
		final double xOffset9 = Math.cos(Math.toRadians(bD9 / 60000.0)) * rD9;
		final double yOffset9 = rD9 * Math.sin(Math.toRadians(bD9 / 60000.0));
		xD9 = w / 2.0 + xOffset9;
		// By symmetry yD9 is also the height of A9.
		yD9 = h / 2.0 + yOffset9;
		final double aA9 = angleA9 / 60000.0;
		final double ta9 = Math.toDegrees(Math.atan2(rh * Math.sin(Math.toRadians(aA9)), rw * Math.cos(Math.toRadians(aA9)))) * 60000.0;
		// A9 is the mirror of D9 about w/2.
		xA9 = w / 2.0 - xOffset9;
		// The tip corners move inward horizontally by minAdj, and the tip sits maxAdj below yD9 in
		// y.
		xF9 = xD9 - minAdj;
		xE9 = xA9 + minAdj;
		yC9 = yD9 - maxAdj;
		// Sweep from D8 to A9. The final arc, from D9 back to A1, has the same length.
		swAng5 = ta9 - bD8;

		// Each connection point is the average of the tooth's B and C corners.
		xCxn1 = xB1 + xC1;
		xCxn1 /= 2;

		yCxn1 = yB1 + yC1;
		yCxn1 /= 2;

		xCxn2 = xB2 + xC2;
		xCxn2 /=2;

		yCxn2 = yB2 + yC2;
		yCxn2 /=2;

		xCxn3 = xB3 + xC3;
		xCxn3 /=2;

		yCxn3 = yB3 + yC3;
		yCxn3 /=2;

		xCxn4 = xB4 + xC4;
		xCxn4 /=2;

		yCxn4 = yB4 + yC4;
		yCxn4 /=2;

		// mirrored connection points
		xCxn5 = w - xCxn4;

		// Mirrors of teeth 3, 2 and 1, matching the mirrored teeth 6, 7 and 8.
		xCxn6 = w - xCxn3;

		xCxn7 = w - xCxn2;

		xCxn8 = w - xCxn1;

	}

}
