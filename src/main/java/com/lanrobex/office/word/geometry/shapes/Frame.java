/*
 * Describes a rectangular frame: an outer rectangle with an inner rectangle cut out, where adj1
 * sets a border of equal thickness on every side. update() clamps adj1 and derives the inset x1
 * and the inner far corner (x4, y4). The handle, the text box and the path all read these values,
 * and they are zero until update() runs.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Frame extends Geometry {
	private double x1, x4, y4;

	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 12500;

	private double adj1 = ADJ1;

	public Frame(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public Frame() {
		super();
	}

	/**
	 * Reads adj1 from the "adj1" key, and an absent key keeps the default. A null map throws
	 * NullPointerException on the get call.
	 */
	public Frame(Map<String, Double> geom) {
		this();
		Double r;
		if ((r = geom.get(NAME_ADJ1)) != null) {
			adj1 = r;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		// The handle sits at the inner top-left corner. That corner lies at x1 on both axes
		// because the border is the same on every side. The handle carries the unclamped adj1 with
		// the range 0..50000.
		XYAdjustHandle h = new XYAdjustHandle(x1, x1);
		h.setRefX(adj1);
		h.setMinX(0);
		h.setMaxX(50000);
		handles.add(h);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the inner opening only.
		return new Rectangle((int) x1, (int) x1, (int) x4, (int) y4);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		// The inner rectangle is a second subpath of the same path. It is traced down then right,
		// the opposite turning direction to the outer rectangle.
		path.addCommand(new MoveToCommand(x1, x1));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new LineToCommand(x4, y4));
		path.addCommand(new LineToCommand(x4, x1));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The clamp works on a local copy, so the field keeps the value that was passed in.
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 50000) {
			adj1 = 50000;
		}
		// frame thickness
		x1 = Math.min(w, h) * adj1 / 100000;
		// Because of the clamp, the border is at most half the shorter side, which keeps x1 no
		// greater than x4 or y4. For w = 400, h = 200 and the default 12500, x1 = 25, x4 = 375 and
		// y4 = 175.
		x4 = (0 + w) - x1;
		y4 = (0 + h) - x1;
	}

}
