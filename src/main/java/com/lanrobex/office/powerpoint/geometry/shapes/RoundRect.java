/*
 * Builds a rectangle outline with all four corners rounded by one size taken from adj, as a
 * fraction of the shorter of the inherited w and h. update clamps adj and sets the guides x1, x2
 * and y2 and the text indents. getPaths, getAdjustHandles and getTextRectangle only read these, so
 * update must follow any change to w, h or adj.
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

public class RoundRect extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 16667;

	// Guides
	private double x1;
	private double x2;
	private double y2;

	// Adjust value
	private double adj = ADJ;

	// Indents for text
	private double il;
	private double ir;
	private double ib;

	public RoundRect() {
	}

	public RoundRect(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * A missing key leaves the default of 16667.
	 */
	public RoundRect(Map<String, Double> avList) {
		this();
		Double val = avList.get(NAME_ADJ);
		if (val != null) {
			adj = val;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// Built from x1 on both coordinates, but it reports the unclamped adj.
		XYAdjustHandle ah = new XYAdjustHandle(x1, x1);
		ah.setRefX(adj);
		ah.setMinX(0);
		ah.setMaxX(50000);
		result.add(ah);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// Sites run top, left, bottom, right, unlike the right-first order in the two Round2
		// shapes.
		result.add(new ConnectionSite(270 * 60000, w / 2, 0));
		// Angles are in 60000ths of a degree
		result.add(new ConnectionSite(180 * 60000, 0, h / 2));
		result.add(new ConnectionSite(90 * 60000, w / 2, h));
		result.add(new ConnectionSite(0, w, h / 2));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) il, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Starts on the left edge where the top-left arc begins. Each of the top, right and bottom
		// edges is then followed by its corner arc of size x1.
		path.addCommand(new MoveToCommand(0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 180 * 60000, 90 * 60000));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new ArcToCommand(x1, x1, 270 * 60000, 90 * 60000));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(x1, x1, 0, 90 * 60000));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new ArcToCommand(x1, x1, 90 * 60000, 90 * 60000));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double f;
		if (adj < 0) {
			f = 0;
		} else if (adj > 50000) {
			f = 50000;
		} else {
			f = adj;
		}

		// Example: w 100, h 100 and adj 16667 give x1 16.667, x2 and y2 83.333, il about 4.88, and
		// ir and ib about 95.12. Values above 50000 are clamped: with w 200, h 100 and adj 60000,
		// x1 is 50 and the right edge from (200, 50) to (200, 50) has length 0.
		x1 = Math.min(w, h) * f / 100000;
		x2 = 0 + w - x1;
		y2 = 0 + h - x1;
		il = x1 * 29289 / 100000;
		ir = 0 + w - il;
		ib = 0 + h - il;
	}
}
