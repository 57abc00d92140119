/*
 * Computes an upward-curving arrow outline for a box of size w by h, driven by three adjust values
 * on a 100000 scale. update() clamps those values and derives every coordinate, arc radius and
 * angle into fields. getPaths(), getAdjustHandles() and getConnectionSites() only read those
 * fields, so update() must run after the adjust values or w and h change and before any of them is
 * called; otherwise they see stale values or Java's default 0. getPaths() builds three paths from
 * the same points: a filled body, a band with the DarkenLess fill, and an outline with Fill.None.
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

public class CurvedUpArrow extends Geometry {
	public static final String NAME_ADJ1 = "adj1"; //$NON-NLS-1$
	public static final double ADJ1 = 25000.0;

	public static final String NAME_ADJ2 = "adj2"; //$NON-NLS-1$
	public static final double ADJ2 = 50000.0;

	public static final String NAME_ADJ3 = "adj3"; //$NON-NLS-1$
	public static final double ADJ3 = 25000.0;

	/**
	 * Raw adjust values as given; update() clamps local copies and never writes these back, so a
	 * later update() re-clamps them against new w and h.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	/**
	 * Upper bounds set in update() and used as handle maxima; maxAdj2 depends on the ratio of w to
	 * h, and maxAdj3 depends on the arc height ah.
	 */
	private double maxAdj2;
	private double maxAdj3;

	private double thickness;
	private double arcRadiusX;
	private double arcCenterY;
	private double arcCenterX;
	private double pinnedAdj2;
	private double swAng;
	private double swAng2;
	private double swAng3;
	private double stAng2;
	private double stAng3;
	private double halfThickness;
	private double leftBaseX;
	private double innerRightX;
	private double rightBaseX;
	private double tipX;
	private double baseY;

	public CurvedUpArrow(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedUpArrow() {
	}

	/**
	 * Keys missing from the map keep their defaults; a null map throws a NullPointerException on
	 * the first get.
	 */
	public CurvedUpArrow(Map<String, Double> map) {
		this();
		Double d = map.get(NAME_ADJ1);
		if (d != null) {
			adj1 = d;
		}
		d = map.get(NAME_ADJ2);
		if (d != null) {
			adj2 = d;
		}
		d = map.get(NAME_ADJ3);
		if (d != null) {
			adj3 = d;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The adj1 handle is capped at pinnedAdj2, the clamped adj2, so the range of adj1 shrinks
		// as adj2 shrinks.
		XYAdjustHandle h = new XYAdjustHandle(leftBaseX, leftBaseX);
		h.setRefX(adj1);
		h.setMinX(0);
		h.setMaxX(pinnedAdj2);
		list.add(h);
		h = new XYAdjustHandle(innerRightX, innerRightX);
		h.setRefX(adj2);
		h.setMinX(0);
		h.setMaxX(maxAdj2);
		list.add(h);
		h = new XYAdjustHandle(w, w);
		h.setRefY(adj3);
		h.setMinY(0);
		h.setMaxY(maxAdj3);
		list.add(h);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, tipX, 0));
		list.add(new ConnectionSite(16200000, innerRightX, baseY));
		list.add(new ConnectionSite(16200000, halfThickness, 0));
		list.add(new ConnectionSite(5400000, arcCenterX, h));
		list.add(new ConnectionSite(0, rightBaseX, baseY));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(tipX, 0));
		path.addCommand(new LineToCommand(rightBaseX, baseY));
		path.addCommand(new LineToCommand(leftBaseX, baseY));
		// Both arcs reuse radii arcRadiusX and h, with start and sweep angles set at the end of
		// update(); each continues from where the previous command ended, so their order matters.
		path.addCommand(new ArcToCommand(arcRadiusX, h, stAng3, swAng3));
		path.addCommand(new ArcToCommand(arcRadiusX, h, stAng2, swAng2));
		path.addCommand(new LineToCommand(innerRightX, baseY));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(arcRadiusX, h));
		// In the units noted in update(), 5400000.0 and 10800000.0 are 90 and 180 degrees; the
		// second arc sweeps -90 degrees, the opposite way.
		path.addCommand(new ArcToCommand(arcRadiusX, h, 5400000.0, 5400000.0));
		path.addCommand(new LineToCommand(thickness, 0));
		path.addCommand(new ArcToCommand(arcRadiusX, h, 10800000.0, -5400000.0));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		// The outline starts at the arc height ah, midway between arcRadiusX and dx2, and has no
		// CloseCommand, so it stays open.
		path.addCommand(new MoveToCommand(arcCenterX, arcCenterY));
		path.addCommand(new ArcToCommand(arcRadiusX, h, stAng2, swAng2));
		path.addCommand(new LineToCommand(innerRightX, baseY));
		path.addCommand(new LineToCommand(tipX, 0));
		path.addCommand(new LineToCommand(rightBaseX, baseY));
		path.addCommand(new LineToCommand(leftBaseX, baseY));
		path.addCommand(new ArcToCommand(arcRadiusX, h, stAng3, swAng));
		path.addCommand(new LineToCommand(arcRadiusX, h));
		path.addCommand(new ArcToCommand(arcRadiusX, h, 5400000.0, 5400000.0));
		path.addCommand(new LineToCommand(thickness, 0));
		path.addCommand(new ArcToCommand(arcRadiusX, h, 10800000.0, -5400000.0));
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		// maxAdj2 is 50000 scaled by w / min(w, h): with w = h it is 50000, and with w twice h it
		// is 100000.
		maxAdj2 = w * 50000.0 / Math.min(w, h);
		pinnedAdj2 = adj2 < 0 ? 0 : (adj2 > maxAdj2 ? maxAdj2 : adj2);
		double adj1 = this.adj1 < 0 ? 0 : (this.adj1 > 100000.0 ? 100000.0 : this.adj1);
		// Worked with w = h = 1000 and the default adjusts: thickness = 250, q2 = 500, q3 = 187.5,
		// arcRadiusX = 312.5.
		thickness = Math.min(w, h) * adj1 / 100000.0;
		double q2 = Math.min(w, h) * pinnedAdj2 / 100000.0;
		double q3 = (q2 + thickness) / 4.0;
		arcRadiusX = 0 + w / 2.0 - q3;
		double q1 = arcRadiusX * 2.0;
		double by = q1 / 1.0;
		// q4 is the leg of a right triangle with hypotenuse q1 = 625 and side thickness = 250,
		// about 572.8; ah scales it by h / q1 to about 916.5, giving maxAdj3 of about 91650.
		double q4 = Math.sqrt(by * by / 1.0 + 0 - thickness * thickness / 1.0);
		double ah = q4 * h / q1;
		maxAdj3 = ah * 100000.0 / Math.min(w, h);
		// adj3 is clamped to 0..maxAdj3 before it sets dy2, so baseY stays at or below ah.
		double adj3 = this.adj3 < 0 ? 0 : (this.adj3 > maxAdj3 ? maxAdj3 : this.adj3);
		double dy2 = Math.min(w, h) * adj3 / 100000.0;
		double dx2 = arcRadiusX + thickness - 0;
		// In the example, dy2 = 250 and q8 = sqrt(1000² − 250²) ≈ 968.2, so q8 * arcRadiusX / h ≈
		// 302.6, leftBaseX ≈ 865.1, innerRightX ≈ 490.1, rightBaseX ≈ 990.1 and tipX = 750.
		double q8 = Math.sqrt(h * h / 1.0 + 0 - dy2 * dy2 / 1.0);
		double dx1 = arcRadiusX + q8 * arcRadiusX / h - 0;
		leftBaseX = 0 + dx2 + q8 * arcRadiusX / h - 0;
		double q6 = (0 + q2 - thickness) * 1.0 / 2.0;
		innerRightX = dx1 + 0 - q6;
		rightBaseX = 0 + leftBaseX + q6 - 0;
		tipX = 0 + w - q2 * 1.0 / 2.0;
		baseY = 0 + dy2 - 0;
		// angles are in 60000ths of a degree
		swAng = Math.toDegrees(Math.atan2(q8 * arcRadiusX / h, dy2)) * 60000.0;
		arcCenterY = ah;
		arcCenterX = (arcRadiusX + dx2) / 2.0;
		halfThickness = thickness * 1.0 / 2.0;

		// q13 is the angle of halfThickness against ah; the four assignments below combine it with
		// swAng, so swAng must be computed first, and both start angles are measured back from 90
		// degrees.
		double q13 = Math.toDegrees(Math.atan2(halfThickness, ah)) * 60000.0;
		swAng2 = q13 - swAng;
		stAng3 = 5400000.0 - swAng;
		swAng3 = swAng + q13;
		stAng2 = 5400000.0 - q13;
	}
}
