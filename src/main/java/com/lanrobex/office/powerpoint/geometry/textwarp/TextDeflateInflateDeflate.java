/*
 * Builds a text-warp outline of six horizontal paths: straight lines on the y = 0 and y = h edges,
 * plus two pairs of quadratic curves. The outer pair of curves is drawn toward dy measured from y
 * = 0, and the inner pair toward dy measured from y = h. update() clamps adj to 3000..47000 and
 * derives every guide from h. getPaths() reads those guides with w and h, so update() has to run
 * after sizing and before getPaths(). One Y adjust handle carries adj with the same bounds as the
 * clamp.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * This class represents TextDeflateInflateDeflate geometry.
 * </p>
 * <p>
 * Adjustment values:
 * <ol>
 * <li>adj: 25000 (between 3000 and 47000)</li>
 * </ol>
 * </p>
 */
public class TextDeflateInflateDeflate extends Geometry {

	/**
	 * Adjustment value (between 3000 and 47000): 25000
	 */
	public static final double ADJ = 25000;

	public static final String NAME_ADJ = "adj";

	// adjustment values
	private double adj;

	// guides
	private double dy;
	private double ey1;
	private double ey2;
	private double ey3;
	private double ey4;
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	/**
	 * Default constructor with default adjustment values
	 */
	public TextDeflateInflateDeflate() {
		this.adj = ADJ;
	}

	/**
	 * Constructor with custom adjustment values
	 */
	public TextDeflateInflateDeflate(double adj) {
		this();

		this.adj = adj;
	}

	/**
	 * Contstructor with adjustment values specified in a map
	 */
	public TextDeflateInflateDeflate(Map<String, Double> adj) {
		this();

		// A missing key leaves the default from this() in place.
		final Double a1 = adj.get(NAME_ADJ);
		if (a1 != null) {
			this.adj = a1.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle adjustHandle = new XYAdjustHandle(w / 2.0, w / 2.0);
		adjustHandle.setRefY(adj);
		adjustHandle.setMinY(3000.0);
		adjustHandle.setMaxY(47000.0);
		result.add(adjustHandle);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		return result;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath path1 = new CommonPath();
		path1.addCommand(new MoveToCommand(0.0, 0.0));
		path1.addCommand(new LineToCommand(w, 0.0));
		result.add(path1);

		CommonPath path2 = new CommonPath();
		path2.addCommand(new MoveToCommand(0.0, ey1));
		path2.addCommand(new QuadBezToCommand(w / 2.0, y1, w, ey1));
		result.add(path2);

		CommonPath path3 = new CommonPath();
		path3.addCommand(new MoveToCommand(0.0, ey2));
		path3.addCommand(new QuadBezToCommand(w / 2.0, y2, w, ey2));
		result.add(path3);

		CommonPath path4 = new CommonPath();
		path4.addCommand(new MoveToCommand(0.0, ey3));
		path4.addCommand(new QuadBezToCommand(w / 2.0, y3, w, ey3));
		result.add(path4);

		CommonPath path5 = new CommonPath();
		path5.addCommand(new MoveToCommand(0.0, ey4));
		path5.addCommand(new QuadBezToCommand(w / 2.0, y4, w, ey4));
		result.add(path5);

		CommonPath path6 = new CommonPath();
		path6.addCommand(new MoveToCommand(0.0, h));
		path6.addCommand(new LineToCommand(w, h));
		result.add(path6);

		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		// The clamp applies to a local copy, so the field and the handle reference keep the value
		// as given.
		double adj = this.adj;
		if (adj < 3000.0) {
			adj = 3000.0;
		}
		// At the 47000 bound dy4 = 0.5h = dy5, so the two inner curves meet at mid-height. At the
		// 3000 bound dy3 = 0, so the first curve's middle touches y = 0.
		if (adj > 47000.0) {
			adj = 47000.0;
		}
		dy = adj * h / 100000.0;
		double c1 = 3.0 * h / 100.0;
		ey1 = h * 30.0 / 100.0;
		ey2 = h * 36.0 / 100.0;
		ey3 = h * 63.0 / 100.0;
		ey4 = h * 70.0 / 100.0;
		// dy1 mirrors dy from the y = h edge. dy3 and dy4 sit c1 = 3% of h on either side of dy,
		// and dy5 and dy6 sit c1 on either side of dy1.
		double dy1 = h + 0.0 - dy;
		double dy3 = dy + 0.0 - c1;
		double dy4 = dy + c1 - 0.0;
		double dy5 = dy1 + 0.0 - c1;
		double dy6 = dy1 + c1 - 0.0;
		// Each control y is twice the wanted middle minus the end y, because a quadratic's middle
		// lies halfway between end and control. Example with h = 1000 and adj = 25000: dy = 250,
		// dy1 = 750, dy3..dy6 = 220, 280, 720, 780, which gives y1..y4 = 140, 200, 810, 860. The
		// first two curves bend toward y = 0 and the last two toward y = h.
		y1 = dy3 + dy3 - ey1;
		y2 = dy4 + dy4 - ey2;
		y3 = dy5 + dy5 - ey3;
		y4 = dy6 + dy6 - ey4;
	}
}
