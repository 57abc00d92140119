/*
 * Builds a text-warp outline of four horizontal paths: straight lines on the y = 0 and y = h
 * edges, and two quadratic curves between them whose middles follow the single adjustment value.
 * update() clamps adj to 5000..95000, turns it into a share of the height h and fills the guide
 * fields. getPaths() then reads those guides together with w and h, so update() must run after the
 * size is set and before getPaths(); otherwise the curves use old or zero guides.
 * getAdjustHandles() exposes adj as one Y handle with the same bounds as the clamp.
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
 * This class represents TextDeflateInflate geometry.
 * </p>
 * <p>
 * Adjustment values:
 * <ol>
 * <li>adj: 35000 (between 5000 and 95000)</li>
 * </ol>
 * </p>
 */
public class TextDeflateInflate extends Geometry {

	/**
	 * Adjustment value (between 5000 and 95000): 35000
	 */
	public static final double ADJ = 35000;

	public static final String NAME_ADJ = "adj";

	// adjustment values
	private double adj;

	// guides
	private double dh1;
	/**
	 * Guides stay 0.0 until update() runs, because no constructor computes them.
	 */
	private double dh2;
	private double dy;
	private double y3;
	private double y4;

	/**
	 * Default constructor with default adjustment values
	 */
	public TextDeflateInflate() {
		this.adj = ADJ;
	}

	/**
	 * Constructor with custom adjustment values
	 */
	public TextDeflateInflate(double adj) {
		this();

		this.adj = adj;
	}

	/**
	 * Contstructor with adjustment values specified in a map
	 */
	public TextDeflateInflate(Map<String, Double> adj) {
		this();

		final Double a1 = adj.get(NAME_ADJ);
		if (a1 != null) {
			// A missing key keeps the default set by this(). A null map itself throws
			// NullPointerException at get.
			this.adj = a1.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle adjustHandle = new XYAdjustHandle(w / 2.0, w / 2.0);
		adjustHandle.setRefY(adj);
		adjustHandle.setMinY(5000.0);
		adjustHandle.setMaxY(95000.0);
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
		path2.addCommand(new MoveToCommand(0.0, dh1));
		path2.addCommand(new QuadBezToCommand(w / 2.0, y3, w, dh1));
		result.add(path2);

		CommonPath path3 = new CommonPath();
		path3.addCommand(new MoveToCommand(0.0, dh2));
		path3.addCommand(new QuadBezToCommand(w / 2.0, y4, w, dh2));
		result.add(path3);

		CommonPath path4 = new CommonPath();
		path4.addCommand(new MoveToCommand(0.0, h));
		path4.addCommand(new LineToCommand(w, h));
		result.add(path4);

		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		// Only a local copy is clamped, so the stored adj and the handle's reference keep any
		// out-of-range value.
		double adj = this.adj;
		if (adj < 5000.0) {
			adj = 5000.0;
		}
		if (adj > 95000.0) {
			adj = 95000.0;
		}
		dy = adj * h / 100000.0;
		double c1 = 5.0 * h / 100.0;
		dh1 = h * 45.0 / 100.0;
		dh2 = h * 55.0 / 100.0;
		double ct1 = dy + 0.0 - c1;
		double cb1 = dy + c1 - 0.0;
		// A quadratic's midpoint y lies halfway between its end y and its control y, so a control
		// of 2*ct1 - dh1 puts the curve's middle exactly at ct1. Example with h = 1000 and adj =
		// 35000: dy = 350, c1 = 50, dh1 = 450, ct1 = 300, y3 = 150; likewise cb1 = 400 and y4 =
		// 250. The curves therefore run from 450 and 550 at the sides to 300 and 400 at the
		// centre.
		y3 = ct1 + ct1 - dh1;
		y4 = cb1 + cb1 - dh2;
	}
}
