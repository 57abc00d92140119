/*
 * Computes a diagonal band: a four-point polygon whose inner edge runs from (0, offsetY) to
 * (offsetX, 0) and whose outer edge runs from (w, 0) to (0, h). update() clamps adj to 0..100000
 * and derives the offsets and midpoints that getPaths(), getAdjustHandles(), getConnectionSites()
 * and getTextRectangle() read, so it must run first.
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

public class DiagStripe extends Geometry {
	public static final String NAME_ADJ = "adj"; //$NON-NLS-1$
	public static final double ADJ = 50000.0;

	/**
	 * Raw value; update() clamps a local copy and leaves this field unchanged.
	 */
	private double adj = ADJ;

	private double offsetY;
	private double offsetX;
	private double midEndY;
	private double midEndX;
	private double halfOffsetY;
	private double halfOffsetX;

	public DiagStripe(double adj) {
		this();
		this.adj = adj;
	}

	public DiagStripe() {
	}

	public DiagStripe(Map<String, Double> map) {
		this();
		Double d = map.get(NAME_ADJ);
		if (d != null) {
			adj = d;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// Handle sits on the left edge at the inner-edge offset; only its y reference is bounded, 0..100000.
		XYAdjustHandle h = new XYAdjustHandle(0.0, offsetY);
		h.setRefY(adj);
		h.setMinY(0);
		h.setMaxY(100000.0);
		list.add(h);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, w / 2.0, h / 2.0));
		list.add(new ConnectionSite(10800000, 0, midEndY));
		list.add(new ConnectionSite(10800000, halfOffsetX, halfOffsetY));
		list.add(new ConnectionSite(16200000, midEndX, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area runs from the origin to midEndX and midEndY, the midpoints between the
		// inner offsets and w and h.
		return new Rectangle(0, 0, (int) midEndX, (int) midEndY);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// With adj at 0, offsetX and offsetY are 0, so the first two points coincide at the origin
		// and the band becomes a triangle.
		path.addCommand(new MoveToCommand(0, offsetY));
		path.addCommand(new LineToCommand(offsetX, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// Example with w = 200, h = 100 and adj = 50000: offsetX = 100, halfOffsetX = 50, midEndX
		// = 150, offsetY = 50, halfOffsetY = 25, midEndY = 75; any adj above 100000 acts as
		// 100000.
		double pinnedAdj = this.adj < 0 ? 0 : (this.adj > 100000.0 ? 100000.0 : this.adj);
		offsetX = w * pinnedAdj / 100000.0;
		halfOffsetX = offsetX * 1.0 / 2.0;
		midEndX = (offsetX + w) / 2.0;
		offsetY = h * pinnedAdj / 100000.0;
		halfOffsetY = offsetY * 1.0 / 2.0;
		midEndY = (offsetY + h) / 2.0;
	}
}
