/*
 * Describes a rectangle with a folded lower-right corner whose size comes from adj. update clamps
 * adj, scales it by the smaller of w and h, and stores the fold points x1, x2, y1 and y2, which
 * the paths, text rectangle and adjust handle all read. Those fields stay 0.0 until update runs,
 * so it has to follow any change to w, h or adj. getPaths stacks the body fill, the darker fold
 * triangle, and one unfilled outline over both.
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

public class FoldedCorner extends Geometry {
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	private double adj = ADJ;

	public FoldedCorner(final double adj) {
		this();
		this.adj = adj;
	}

	public FoldedCorner() {
		super();
	}

	/**
	 * A map without an "adj" key leaves the ADJ default in place. A null map throws
	 * NullPointerException at get.
	 */
	public FoldedCorner(final Map<String, Double> adjusts) {
		this();

		final Double a = adjusts.get(NAME_ADJ);

		if (a != null) {
			adj = a;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		final List<AdjustHandle> l = new ArrayList<AdjustHandle>();
		// The handle sits at (x1, h); before update has run it sits at 0.
		final XYAdjustHandle h = new XYAdjustHandle(x1, this.h);

		// The reference value is the raw adj, not the clamped value that update uses. The handle
		// limits are the same 0 to 50000 range.
		h.setRefX(adj);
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
		return new Rectangle(0, 0, (int) w, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setExtrusionOk(false);
		p0.setStroke(false);
		p0.addCommand(new MoveToCommand(0, 0));
		p0.addCommand(new LineToCommand(w, 0));
		// The body cuts the corner diagonally from (w, y2) to (x1, h), which leaves room for the
		// fold triangle drawn by p1.
		p0.addCommand(new LineToCommand(w, y2));
		p0.addCommand(new LineToCommand(x1, h));
		p0.addCommand(new LineToCommand(0, h));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		final CommonPath p1 = new CommonPath();

		p1.setExtrusionOk(false);
		p1.setFill(CommonPath.Fill.DarkenLess);
		p1.setStroke(false);
		p1.addCommand(new MoveToCommand(x1, h));
		p1.addCommand(new LineToCommand(x2, y1));
		p1.addCommand(new LineToCommand(w, y2));
		p1.addCommand(new CloseCommand());
		l.add(p1);

		final CommonPath p2 = new CommonPath();

		p2.setExtrusionOk(false);
		p2.setFill(CommonPath.Fill.None);
		p2.addCommand(new MoveToCommand(x1, h));
		p2.addCommand(new LineToCommand(x2, y1));
		p2.addCommand(new LineToCommand(w, y2));
		p2.addCommand(new LineToCommand(x1, h));
		p2.addCommand(new LineToCommand(0, h));
		p2.addCommand(new LineToCommand(0, 0));
		p2.addCommand(new LineToCommand(w, 0));
		p2.addCommand(new LineToCommand(w, y2));
		l.add(p2);

		return l;
	}

	@Override
	public void update() {
		double adj2 = adj;

		// adj outside 0 to 50000 is clamped, so the fold is at most half of min(w, h).
		if (adj2 < 0.0f) {
			adj2 = 0.0f;
		} else if (adj2 > 50000.0f) {
			adj2 = 50000.0f;
		}

		// With w = 200, h = 100 and adj = 16667, d ≈ 16.67 and d2 ≈ 3.33, giving x1 ≈ 183.33, x2 ≈
		// 186.67, y2 ≈ 83.33 and y1 ≈ 86.67.
		final double d = 1 * Math.min(w, h) * adj2
				/ 100000.0f;
		final double d2 = d / 5.0f;

		x1 = w + 0 - d;
		x2 = x1 + d2 - 0;
		y2 = h + 0 - d;
		y1 = y2 + d2 - 0;
	}

	public static final double ADJ = 16667.0f;
	public static final String NAME_ADJ = "adj";
}
