/*
 * Draws an ellipse filling the w by h box, two small ellipses inside it and a quadratic curve that
 * one adjust value bends either way. update() clamps adj and derives every point, radius and text
 * inset from w and h. getPaths(), getTextRectangle() and getConnectionSites() read those fields,
 * so update() must run before them. getPaths() returns four paths in order: the filled outer
 * ellipse with stroke off, the two small ellipses, the unfilled curve, and last the outer ellipse
 * again, unfilled.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.QuadBezToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SmileyFace extends Geometry {
	/**
	 * adj : <code>4653</code>.
	 */
	public static final double ADJ = 4653;

	/**
	 * adj name : <code>"adj"</code>.
	 */
	public static final String NAME_ADJ = "adj";

	/**
	 * adj value<br>
	 * <code>=4653</code>
	 */
	private double adj;

	private double x1;

	private double y1;

	private double x2;

	private double y2;

	private double x3;

	private double x4;

	private double y4;

	private double y5;

	private double il;

	private double it;

	private double ir;

	private double ib;

	private double heightRadius;

	private double widthRadius;

	/**
	 * Constructor.
	 * 
	 * @param adj
	 */
	public SmileyFace(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Constructor.
	 */
	public SmileyFace() {
		adj = ADJ;
	}

	/**
	 * Constructor.
	 * 
	 * @param adjustValueList
	 *            <code>Map&lt;String, Double&gt;</code>
	 */
	public SmileyFace(Map<String, Double> adjustValueList) {
		this();
		Double value;
		// An absent or null entry keeps the default 4653.
		value = adjustValueList.get(NAME_ADJ);
		if (value != null)
			adj = value.doubleValue();
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle adjHandle;

		adjHandle = new XYAdjustHandle(this.w / 2, this.w / 2);
		adjHandle.setRefY(adj);
		adjHandle.setMinY(-4653);
		adjHandle.setMaxY(4653);
		handles.add(adjHandle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(16200000, this.w / 2, 0));
		// These sites sit on the text-box corners, so unlike the side midpoints they depend on
		// update().
		sites.add(new ConnectionSite(16200000, this.il, this.it));
		sites.add(new ConnectionSite(10800000, 0, this.h / 2));
		sites.add(new ConnectionSite(5400000, this.il, this.ib));
		sites.add(new ConnectionSite(5400000, this.w / 2, this.h));
		sites.add(new ConnectionSite(5400000, this.ir, this.ib));
		sites.add(new ConnectionSite(0, this.w, this.h / 2));
		sites.add(new ConnectionSite(16200000, this.ir, this.it));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) this.il, (int) this.it, (int) this.ir, (int) this.ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();

		CommonPath commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);
		commonPath.addCommand(new MoveToCommand(0, this.h / 2));
		// The arc starts at the left end (0, h/2) at angle 10800000 and swings 21600000, four
		// quarter turns, making a full turn around the box centre.
		commonPath.addCommand(new ArcToCommand(this.w / 2, this.h / 2, 10800000, 21600000));
		commonPath.addCommand(new CloseCommand());
		commonPaths.add(commonPath);

		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.DarkenLess);
		// Each small ellipse starts at its leftmost point, so its centre lies widthRadius to the
		// right of x2 or x3, at height y1.
		commonPath.addCommand(new MoveToCommand(this.x2, this.y1));
		commonPath.addCommand(new ArcToCommand(this.widthRadius, this.heightRadius, 10800000, 21600000));
		commonPath.addCommand(new MoveToCommand(this.x3, this.y1));
		commonPath.addCommand(new ArcToCommand(this.widthRadius, this.heightRadius, 10800000, 21600000));
		commonPaths.add(commonPath);

		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.addCommand(new MoveToCommand(this.x1, this.y2));
		commonPath.addCommand(new QuadBezToCommand(this.w / 2, this.y5, this.x4, this.y2));
		commonPaths.add(commonPath);

		commonPath = new CommonPath();
		commonPath.setFill(CommonPath.Fill.None);
		commonPath.addCommand(new MoveToCommand(0, this.h / 2));
		commonPath.addCommand(new ArcToCommand(this.w / 2, this.h / 2, 10800000, 21600000));
		commonPath.addCommand(new CloseCommand());
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double adjust;

		// check adjust range
		adjust = adj;
		// The handle still passes the raw adj; only this copy is clamped to ±4653.
		if (adjust < -4653)
			adjust = -4653;
		else if (adjust > 4653)
			adjust = 4653;

		this.x1 = this.w * 4969 / 21699;
		this.x2 = this.w * 6215 / 21600;
		this.x3 = this.w * 13135 / 21600;
		this.x4 = this.w * 16640 / 21600;
		this.y1 = this.h * 7570 / 21600;

		// Example: h=21600, adj=4653 gives h*adj/100000≈1005.05, so the curve ends are at
		// y2≈15509.95 and the control point y5≈19530.15 has the larger y. With adj=0, y2 equals y5
		// and the curve is straight; a negative adj puts the control point on the other side.
		this.y2 = this.h * 16515 / 21600 + 0 - this.h * adjust / 100000;
		this.y4 = this.h * 16515 / 21600 + this.h * adjust / 100000 - 0;
		this.y5 = this.y4 + this.h * adjust / 50000 - 0;

		int angle = 45;
		// The text-box corners are the points at 45 degrees on the ellipse. For example, w=h=200
		// gives ix=iy≈70.71, so il=it≈29.29 and ir=ib≈170.71.
		double ix = this.w / 2 * Math.cos(Math.toRadians(angle));
		double iy = this.h / 2 * Math.sin(Math.toRadians(angle));
		this.il = this.w / 2 + 0 - ix;
		this.ir = this.w / 2 + ix - 0;
		this.it = this.h / 2 + 0 - iy;
		this.ib = this.h / 2 + iy - 0;

		// Both small-ellipse radii are 1125/21600 of the matching side, so they scale with the
		// box.
		this.widthRadius = this.w * 1125 / 21600;
		this.heightRadius = this.h * 1125 / 21600;
	}
}
