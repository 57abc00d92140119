/*
 * Builds a pentagon arrow: a rectangular body whose right end narrows to a point at (w, h/2), with
 * adj setting how far back from the right edge the slant starts. update() clamps adj and derives
 * the shoulder x1, the right edge of the text box and the x used by the top and bottom connection
 * sites. The other methods read these fields, so update() must run after the size or adj changes.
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

public class HomePlate extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 50000;

	private double adj = ADJ;

	private double maxAdj;
	private double ir;
	private double x1;
	private double x2;

	public HomePlate(double adj) {
		this();
		this.adj = adj;
	}

	public HomePlate() {
		super();
	}

	public HomePlate(Map<String, Double> refs) {
		this();
		Double t = refs.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	@Override
	public void update() {
		// adj is a fraction of min(w, h) in units of 100000, capped so that x1 never falls below
		// 0; for example w = 300, h = 100 gives maxAdj = 300000, and the default 50000 gives a =
		// 50, x1 = 250, ir = 275 and x2 = 125.
		maxAdj = w * 100000 / Math.min(w, h);
		double dx1 = Math.min(w, h);
		double adj2 = adj;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > maxAdj) {
			adj2 = maxAdj;
		}
		double a = dx1 * adj2 / 100000.0;
		x1 = w + 0 - a;
		// The text box ends halfway along the slanted point, and x2 centres the top and bottom
		// connection sites on the body.
		ir = (x1 + w) / 2.0;
		x2 = x1 * 1.0 / 2.0;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The local h hides the height field in this method, and the handle reports the unclamped
		// adj.
		XYAdjustHandle h = new XYAdjustHandle(x1, x1);
		h.setRefX(adj);
		h.setMinX(0.0);
		h.setMaxX(maxAdj);
		list.add(h);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(5400000 * 3.0, x2, 0));
		list.add(new ConnectionSite(5400000 * 2.0, 0, h / 2.0));
		list.add(new ConnectionSite(5400000 * 1.0, x2, h));
		list.add(new ConnectionSite(5400000 * 0.0, w, h / 2.0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) ir, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(x1, 0));
		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

}
