/*
 * Describes a rectangular frame whose border width x1 comes from adj1. update clamps adj1 and
 * derives x1, x4 and y4, which the path, the text rectangle and the adjust handle all read. Until
 * update runs those fields are 0.0, so it must follow any change to w, h or adj1.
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

public class Frame extends Geometry {
	private double x1;
	private double x4;
	private double y4;

	private double adj1 = ADJ1;

	public Frame(final double adj1) {
		this();
		this.adj1 = adj1;
	}

	public Frame() {
		super();
	}

	/**
	 * A map without an "adj1" key keeps ADJ1. A null map throws NullPointerException at get.
	 */
	public Frame(final Map<String, Double> adjusts) {
		this();

		final Double a = adjusts.get(NAME_ADJ1);

		if (a != null) {
			adj1 = a;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		final List<AdjustHandle> l = new ArrayList<AdjustHandle>();
		// The handle sits at (x1, x1), the inner top-left corner, so it moves along the diagonal
		// as the border width changes.
		final XYAdjustHandle h = new XYAdjustHandle(x1, x1);

		h.setRefX(adj1);
		h.setMinX(0.0f);
		h.setMaxX(50000.0f);
		l.add(h);
		return l;
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> l = new ArrayList<ConnectionSite>();
		l.add(new ConnectionSite(16200000.0, w / 2.0, 0));
		l.add(new ConnectionSite(10800000.0, 0, h / 2.0));
		l.add(new ConnectionSite(5400000.0, w / 2.0, h));
		l.add(new ConnectionSite(0, w, h / 2.0));
		return l;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) x1, (int) x1,
				(int) x4, (int) y4);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.addCommand(new MoveToCommand(0, 0));
		p0.addCommand(new LineToCommand(w, 0));
		p0.addCommand(new LineToCommand(w, h));
		p0.addCommand(new LineToCommand(0, h));
		p0.addCommand(new CloseCommand());
		// The inner rectangle is a second closed subpath in the same path. It is traced in the
		// opposite direction to the outer one: down, then right, then up.
		p0.addCommand(new MoveToCommand(x1, x1));
		p0.addCommand(new LineToCommand(x1, y4));
		p0.addCommand(new LineToCommand(x4, y4));
		p0.addCommand(new LineToCommand(x4, x1));
		p0.addCommand(new CloseCommand());
		l.add(p0);
		return l;
	}

	@Override
	public void update() {
		double adj2 = adj1;

		if (adj2 < 0.0f) {
			adj2 = 0.0f;
		} else if (adj2 > 50000.0f) {
			adj2 = 50000.0f;
		}

		// The same width x1 applies on all four sides. With w = 200, h = 100 and adj1 = 12500, x1
		// = 12.5, x4 = 187.5 and y4 = 87.5, and the text rectangle gets 12, 12, 187 and 87.
		x1 = adj2 * Math.min(w, h) / 100000.0f;
		x4 = w + 0 - x1;
		y4 = h + 0 - x1;
	}

	public static final double ADJ1 = 12500.0f;
	public static final String NAME_ADJ1 = "adj1";
}
