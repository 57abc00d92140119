/*
 * Builds an octagon by cutting the four corners of the box off at 45 degrees, drawn as one closed
 * 8-point outline. update clamps adj to 0..50000 and turns it into the corner cut cornerX. The
 * same cut is measured from the top, left, right and bottom edges. The path, eight connection
 * sites, text box and handle all read those fields, so update must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.XYAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Path in Octagon.
 */
public class Octagon extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 29289;

	private double adj = ADJ;

	/**
	 * Set by update: cornerX is the cut length and also the y of the upper side corners, and the
	 * others mirror it from the right or bottom edge.
	 */
	private double cornerX;
	private double lowerCornerY;
	private double rightCornerX;
	private double textLeft;
	private double textRight;
	private double textBottom;

	public Octagon(double adj) {
		this();
		this.adj = adj;
	}

	public Octagon() {
	}

	public Octagon(Map<String, Double> adjustValues) {
		this();
		Double v = adjustValues.get(NAME_ADJ);
		if (v != null) {
			adj = v;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		// One horizontal handle at the top-left cut, limited to 0..50000 like the clamp in update.
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle = new XYAdjustHandle(cornerX, cornerX);
		handle.setRefX(adj);
		handle.setMinX(0);
		handle.setMaxX(50000);
		ret.add(handle);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		// Two sites per side, at each cut corner, facing outward: right, down, left and up.
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ret.add(new ConnectionSite(0, w, cornerX));
		ret.add(new ConnectionSite(0, w, lowerCornerY));
		ret.add(new ConnectionSite(5400000, rightCornerX, h));
		ret.add(new ConnectionSite(5400000, cornerX, h));
		ret.add(new ConnectionSite(10800000, 0, lowerCornerY));
		ret.add(new ConnectionSite(10800000, 0, cornerX));
		ret.add(new ConnectionSite(16200000, cornerX, 0));
		ret.add(new ConnectionSite(16200000, rightCornerX, 0));
		return ret;
	}

	/**
	 * The text box is inset by half the cut on every side, so textLeft serves as both left and
	 * top.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) textLeft, (int) textLeft, (int) textRight,
				(int) textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, cornerX));
		path.addCommand(new LineToCommand(cornerX, 0));
		path.addCommand(new LineToCommand(rightCornerX, 0));
		path.addCommand(new LineToCommand(w, cornerX));
		path.addCommand(new LineToCommand(w, lowerCornerY));
		path.addCommand(new LineToCommand(rightCornerX, h));
		path.addCommand(new LineToCommand(cornerX, h));
		path.addCommand(new LineToCommand(0, lowerCornerY));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		double a = adj;
		if (a < 0) {
			a = 0;
		} else if (a > 50000) {
			a = 50000;
		}
		// Example with w = 200, h = 100 and adj = 29289: cornerX = 29.289, rightCornerX = 170.711
		// and lowerCornerY = 70.711. The text box then spans 14.6445 to 185.3555 across and
		// 14.6445 to 85.3555 down.
		this.cornerX = Math.min(w, h) * a / 100000;
		rightCornerX = w - cornerX;
		lowerCornerY = h - cornerX;
		this.textLeft = cornerX * 1 / 2;
		this.textRight = w - textLeft;
		this.textBottom = h - textLeft;
	}
}
