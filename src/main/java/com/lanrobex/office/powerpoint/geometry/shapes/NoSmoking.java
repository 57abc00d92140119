/*
 * Builds the outline of an outer ellipse plus two inner arc segments placed either side of a
 * diagonal band, scaled to the inherited width w and height h. update() turns the single adjust
 * value into every derived radius, angle and point. The handle, connection-site, text and path
 * getters only read those fields, so update() must run after any change to adj, w or h and before
 * the getters; otherwise they read stale or zero values. Angles given to handles, sites and arcs
 * are in 60000ths of a degree.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoSmoking extends Geometry {

	public static final String NAME_ADJ = "adj";
	/**
	 * update() clamps adj to 0..50000 and divides it by 100000, so this default makes the ring
	 * 18.75% of the shorter side thick.
	 */
	public static final double ADJ = 18750;

	private double adj = ADJ;
	/**
	 * Ring thickness in shape units; the inner radii below are the outer radii w / 2 and h / 2
	 * less this value.
	 */
	private double cornerRadius;
	private double innerHalfWidth;
	private double innerHalfHeight;
	private double startX1;
	private double startY1;
	private double startX2;
	private double startY2;
	/**
	 * startAngle2 is startAngle1 turned by 180 degrees, so the two inner segments mirror each
	 * other through the centre.
	 */
	private double startAngle1;
	private double startAngle2;
	/**
	 * Negative sweep shared by both inner arcs.
	 */
	private double swingAngle;

	/**
	 * Text box edges, taken from the points at 45 degrees on the outer ellipse.
	 */
	private double textLeft;
	private double textTop;
	private double textRight;
	private double textBottom;

	public NoSmoking(double adj) {
		this();
		this.adj = adj;
	}

	public NoSmoking() {
	}

	public NoSmoking(Map<String, Double> adjustValues) {
		this();
		Double v = adjustValues.get(NAME_ADJ);
		if (v != null) {
			adj = v;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		// The handle sits on the ring's left side, cornerRadius in from the edge at the
		// vertical centre.
		PolarAdjustHandle handle = new PolarAdjustHandle(cornerRadius,
				h / 2);
		// The radial range matches the clamp in update().
		handle.setRefRadial(adj);
		handle.setMinRadial(0);
		handle.setMaxRadial(50000);
		ret.add(handle);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		// The four outer extremes alternate with the text box corners, each paired with a
		// direction such as 16200000 (270 degrees) for the top.
		ret.add(new ConnectionSite(16200000, w / 2, 0));
		ret.add(new ConnectionSite(16200000, textLeft, textTop));
		ret.add(new ConnectionSite(10800000, 0, h / 2));
		ret.add(new ConnectionSite(5400000, textLeft, textBottom));
		ret.add(new ConnectionSite(5400000, w / 2, h));
		ret.add(new ConnectionSite(5400000, textRight, textBottom));
		ret.add(new ConnectionSite(0, w, h / 2));
		ret.add(new ConnectionSite(16200000, textRight, textTop));
		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) textLeft, (int) textTop, (int) textRight,
				(int) textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h / 2));
		// Four quarter-turn arcs from the leftmost point trace the whole outer ellipse: left, top,
		// right, bottom.
		path.addCommand(new ArcToCommand(w / 2, h / 2, 10800000,
				5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000,
				5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 0,
				5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 5400000,
				5400000));
		path.addCommand(new CloseCommand());
		// Each inner segment starts on the inner ellipse and sweeps swingAngle along it; the close
		// command draws a straight chord back to its start point.
		path.addCommand(new MoveToCommand(startX1, startY1));
		path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight,
				startAngle1, swingAngle));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(startX2, startY2));
		path.addCommand(new ArcToCommand(innerHalfWidth, innerHalfHeight,
				startAngle2, swingAngle));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// The clamp keeps the ring no thicker than half the shorter side; adj itself keeps the
		// caller's value.
		double a = adj;
		if (a < 0) {
			a = 0;
		} else if (a > 50000) {
			a = 50000;
		}
		cornerRadius = Math.min(w, h) * a / 100000;
		innerHalfWidth = w / 2 - cornerRadius;
		innerHalfHeight = h / 2 - cornerRadius;
		// angles are measured in 60000ths of a degree
		double angle = Math.toDegrees(Math.atan2(h, w)) * 60000;
		// v1, v2 and r give s, the inner ellipse's polar radius along the diagonal: the product of
		// the radii divided by the root of (b cos)^2 + (a sin)^2.
		double v1 = innerHalfHeight
				* Math.cos(Math.toRadians(angle / 60000));
		double v2 = innerHalfWidth
				* Math.sin(Math.toRadians(angle / 60000));
		double r = Math.sqrt((v1) * (v1) + (v2) * (v2) + 0);
		double s = innerHalfWidth * innerHalfHeight / r;
		// Half the band's width is cornerRadius / 2, so this is the angle that half-width subtends
		// at distance s from the centre.
		double halfSwingAngle = Math.toDegrees(Math.atan2(
				cornerRadius * 1 / 2, s)) * 60000;
		// Twice that minus 180 degrees gives a negative sweep covering the half of the inner
		// ellipse on one side of the band. For w = h = 200 and the default adj: cornerRadius 37.5,
		// inner radii 62.5, diagonal 45 degrees, halfSwingAngle = atan(18.75 / 62.5) ≈ 16.7
		// degrees, swingAngle ≈ −146.6 degrees and startAngle1 ≈ 28.3 degrees.
		this.swingAngle = halfSwingAngle * 2 / 1 - 10800000;
		this.startAngle1 = Math.toDegrees(Math.atan2(h, w)) * 60000
				- halfSwingAngle;
		this.startAngle2 = this.startAngle1 - 10800000;
		// e2, g2 and k2 repeat the polar-radius calculation at startAngle1, so the start point
		// lies on the inner ellipse; in the example it is about (155.0, 129.6).
		double e2 = innerHalfHeight
				* Math.cos(Math.toRadians(startAngle1 / 60000));
		double g2 = innerHalfWidth
				* Math.sin(Math.toRadians(startAngle1 / 60000));
		double k2 = Math.sqrt((e2) * (e2) + (g2) * (g2) + 0);
		double radius = innerHalfWidth * innerHalfHeight / k2;
		double dx = Math.cos(Math.toRadians(startAngle1 / 60000)) * radius;
		double dy = radius * Math.sin(Math.toRadians(startAngle1 / 60000));
		this.startX1 = w / 2 + dx;
		this.startY1 = h / 2 + dy;
		// The second start point is the first reflected through the centre, matching startAngle2.
		this.startX2 = w / 2 - dx;
		this.startY2 = h / 2 - dy;
		// For w = h = 200 the text box runs from about 29.3 to 170.7 on both axes.
		double a2 = w / 2 * Math.cos(Math.toRadians(45));
		double b2 = h / 2 * Math.sin(Math.toRadians(45));
		this.textLeft = w / 2 - a2;
		this.textRight = w / 2 + a2;
		this.textTop = h / 2 - b2;
		this.textBottom = h / 2 + b2;
	}
}
