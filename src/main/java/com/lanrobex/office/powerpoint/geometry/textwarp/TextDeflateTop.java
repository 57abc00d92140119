/*
 * Builds a text-warp outline of two paths: a quadratic curve anchored at both corners of the y = 0
 * edge that bends toward larger y by an adjustable depth, and a straight line along the y = h
 * edge. update() clamps adj to 0..93750 and derives the control point from h. getPaths() reads
 * that control point with w and h, so update() must follow any size change and come before
 * getPaths(). A single Y handle carries adj within the same bounds.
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
 * This class represents TextDeflateTop geometry.
 * </p>
 * <p>
 * Adjustment values:
 * <ol>
 * <li>adj: 50000 (between 0 and 93750)</li>
 * </ol>
 * </p>
 */
public class TextDeflateTop extends Geometry {

	/**
	 * Adjustment value (between 0 and 93750): 50000
	 */
	public static final double ADJ = 50000;

	public static final String NAME_ADJ = "adj";

	// adjustment values
	private double adj;

	// guides
	private double cp;
	private double y1;

	/**
	 * Default constructor with default adjustment values
	 */
	public TextDeflateTop() {
		this.adj = ADJ;
	}

	/**
	 * Constructor with custom adjustment values
	 */
	public TextDeflateTop(double adj) {
		this();

		this.adj = adj;
	}

	/**
	 * Contstructor with adjustment values specified in a map
	 */
	public TextDeflateTop(Map<String, Double> adj) {
		this();

		final Double a1 = adj.get(NAME_ADJ);
		if (a1 != null) {
			this.adj = a1.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle adjustHandle = new XYAdjustHandle(w / 2.0, w / 2.0);
		adjustHandle.setRefY(adj);
		adjustHandle.setMinY(0.0);
		adjustHandle.setMaxY(93750.0);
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
		path1.addCommand(new QuadBezToCommand(w / 2.0, cp, w, 0.0));
		result.add(path1);

		CommonPath path2 = new CommonPath();
		path2.addCommand(new MoveToCommand(0.0, h));
		path2.addCommand(new LineToCommand(w, h));
		result.add(path2);

		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		// Only this local copy is clamped; the field and the handle reference keep the raw value.
		double adj = this.adj;
		if (adj < 0.0) {
			adj = 0.0;
		}
		if (adj > 93750.0) {
			adj = 93750.0;
		}
		// The depth is taken from the height, not the width: adj is thousandths of a percent of h.
		final double dx = adj * h / 100000.0;
		y1 = 0.0 + dx - 0.0;
		// The control is twice the depth because a quadratic's middle lies halfway between its
		// ends (both at y = 0) and its control. Example with h = 1000 and adj = 50000: dx = 500
		// and cp = 1000, so the curve's deepest point is at y = 500. The 93750 cap keeps that
		// point at 0.9375h, short of the line at h.
		cp = 0.0 + y1 + dx - 0.0;
	}
}
