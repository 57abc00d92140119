/*
 * Builds a text-warp outline of two straight lines that span the full height at x = w and close in
 * at x = 0. One line runs from (0, y1) to (w, 0) and the other from (0, y2) to (w, h). update()
 * clamps adj to 0..49999 and turns it into an inset as a share of h. getPaths() reads y1 and y2,
 * so update() must run after sizing and before getPaths().
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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
 * <p>
 * This class represents TextFadeLeft geometry.
 * </p>
 * <p>
 * Adjustment values:
 * <ol>
 * <li>adj: 33333 (between 0 and 49999)</li>
 * </ol>
 * </p>
 */
public class TextFadeLeft extends Geometry {

	/**
	 * Adjustment value (between 0 and 49999): 33333
	 */
	public static final double ADJ = 33333;

	public static final String NAME_ADJ = "adj";

	// adjustment values
	private double adj;

	// guides
	private double y1;
	private double y2;

	/**
	 * Default constructor with default adjustment values
	 */
	public TextFadeLeft() {
		this.adj = ADJ;
	}

	/**
	 * Constructor with custom adjustment values
	 */
	public TextFadeLeft(double adj) {
		this();

		this.adj = adj;
	}

	/**
	 * Contstructor with adjustment values specified in a map
	 */
	public TextFadeLeft(Map<String, Double> adj) {
		this();

		final Double a1 = adj.get(NAME_ADJ);
		if (a1 != null) {
			this.adj = a1.doubleValue();
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// Both constructor arguments are 0.0, and the handle moves adj along Y.
		XYAdjustHandle ah = new XYAdjustHandle(0.0, 0.0);
		ah.setRefY(adj);
		ah.setMinY(0.0);
		ah.setMaxY(49999.0);
		result.add(ah);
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
		path1.addCommand(new MoveToCommand(0.0, y1));
		path1.addCommand(new LineToCommand(w, 0.0));
		result.add(path1);

		CommonPath path2 = new CommonPath();
		path2.addCommand(new MoveToCommand(0.0, y2));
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
		// The clamp changes only a local copy, not the stored adj or the handle reference.
		double adj = this.adj;
		if (adj < 0.0) {
			adj = 0.0;
		}
		if (adj > 49999.0) {
			adj = 49999.0;
		}
		// Capping adj at 49999 keeps y1 below y2 at x = 0. Example with h = 1000 and adj = 33333:
		// y = 333.33, so the lines leave x = 0 at 333.33 and 666.67, a third of the height apart.
		// An adj of 0 gives the full height.
		final double y = adj * h / 100000.0;
		y1 = 0.0 + y - 0.0;
		y2 = 0.0 + h - y;
	}
}
