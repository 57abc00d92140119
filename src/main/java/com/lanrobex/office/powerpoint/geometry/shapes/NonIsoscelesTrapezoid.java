/*
 * Outlines a trapezoid whose bottom edge spans the full width w, while each top corner is inset
 * from its side by its own adjust value. update() clamps both values to a width-dependent maximum
 * and derives every coordinate field. The handle, connection-site, text and path getters only read
 * those fields, so update() has to run after adj1, adj2, w or h change.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

/**
 * Path in Non-isosceles-trapezoid.
 */
public class NonIsoscelesTrapezoid extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	/**
	 * Adjust values are in thousandths of a percent of min(w, h): 25000 insets a top corner by a
	 * quarter of the shorter side.
	 */
	public static final double ADJ1 = 25000;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 25000;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double textLeft;
	private double textTop;
	private double textRight;
	private double topLeftX;
	private double topRightX;
	private double midTopX;
	private double midBottomX;
	/**
	 * Upper bound for both adjust values; at this bound a top corner reaches x = w / 2.
	 */
	private double maxAdj;

	public NonIsoscelesTrapezoid(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public NonIsoscelesTrapezoid() {
	}

	public NonIsoscelesTrapezoid(Map<String, Double> adjustValues) {
		this();
		Double v1 = adjustValues.get(NAME_ADJ1);
		if (v1 != null) {
			adj1 = v1;
		}
		Double v2 = adjustValues.get(NAME_ADJ2);
		if (v2 != null) {
			adj2 = v2;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		// Each handle moves its top corner along x over the same range that update() clamps to.
		XYAdjustHandle handle0 = new XYAdjustHandle(topLeftX, 0);
		handle0.setRefX(adj1);
		handle0.setMinX(0);
		handle0.setMaxX(maxAdj);
		ret.add(handle0);

		XYAdjustHandle handle1 = new XYAdjustHandle(topRightX, 0);
		handle1.setRefX(adj2);
		handle1.setMinX(0);
		handle1.setMaxX(maxAdj);
		ret.add(handle1);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		// These are the right side at mid-height, the bottom centre, the left side at mid-height
		// and the top centre, with directions 0, 90, 180 and 270 degrees.
		ret.add(new ConnectionSite(0, midBottomX, h / 2));
		ret.add(new ConnectionSite(5400000, w / 2, h));
		ret.add(new ConnectionSite(10800000, midTopX, h / 2));
		ret.add(new ConnectionSite(16200000, w / 2, 0));
		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box reaches down to the full height h.
		return new Rectangle((int) textLeft, (int) textTop, (int) textRight,
				(int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(topLeftX, 0));
		path.addCommand(new LineToCommand(topRightX, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// Chosen so that min(w, h) * maxAdj / 100000 equals w / 2. A zero min(w, h) makes this
		// double division infinite or NaN rather than throwing.
		maxAdj = w * 50000 / Math.min(w, h);

		double adjust1 = adj1;
		if (adjust1 < 0) {
			adjust1 = 0;
		} else if (adjust1 > maxAdj) {
			adjust1 = maxAdj;
		}

		double adjust2 = adj2;
		if (adjust2 < 0) {
			adjust2 = 0;
		} else if (adjust2 > maxAdj) {
			adjust2 = maxAdj;
		}

		// midTopX, half of topLeftX, is the left side's x at mid-height; midBottomX is likewise
		// the right side's x at mid-height.
		midTopX = Math.min(w, h) * adjust1 / 200000;
		topLeftX = Math.min(w, h) * adjust1 / 100000;
		topRightX = w - Math.min(w, h) * adjust2 / 100000;
		midBottomX = (w + topRightX) / 2;
		// For w = 200, h = 100 and the defaults: maxAdj 100000, topLeftX 25, topRightX 175,
		// midTopX 12.5, midBottomX 187.5, and text left ≈ 16.7, top ≈ 8.3, right ≈ 183.3. textTop
		// follows the larger inset, so the text box clears the more slanted side.
		textLeft = w / 3 * adjust1 / maxAdj;
		textTop = h / 3 * Math.max(adjust1, adjust2) / maxAdj;
		textRight = w - w / 3 * adjust2 / maxAdj;

	}

}
