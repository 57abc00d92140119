/*
 * Describes an unfilled three-segment elbow connector: across the top from (0, 0) to x1, down to
 * the bottom edge, then across to (w, h). update turns adj1, a fraction of the width in units of
 * 1/100000, into x1. It must run after the size is set and before getPaths or getAdjustHandles
 * read x1, which is 0 until then. With w = 200 and the default adj1 of 50000, x1 = 100, so the
 * vertical leg sits at mid-width.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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

/**
 * bentConnector3
 */
public class BentConnector3 extends Geometry {
	/**
	 * The first adjustable value.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * Default value of the first adjustable value.
	 */
	public static final double ADJ1 = 50000;

	/**
	 * x1 is the horizontal position of the vertical leg, and only update writes it.
	 */
	private double adj1 = ADJ1, x1;

	public BentConnector3(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public BentConnector3() {
		super();
	}

	public BentConnector3(Map<String, Double> adjValues) {
		this();
		Double v1 = adjValues.get(NAME_ADJ1);
		if (v1 != null)
			this.adj1 = v1;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle adj1 = new XYAdjustHandle(x1, x1);
		adj1.setRefX(this.adj1);
		// The limits are the int extremes, so the handle's x reference is in effect unbounded.
		// adj1 is not pinned either, so values below 0 or above 100000 put the leg outside the
		// box.
		adj1.setMinX(-2147483647);
		adj1.setMaxX(2147483647);
		result.add(adj1);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		path0.setFill(CommonPath.Fill.None);
		path0.addCommand(new MoveToCommand(0, 0));
		path0.addCommand(new LineToCommand(x1, 0));
		path0.addCommand(new LineToCommand(x1, h));
		path0.addCommand(new LineToCommand(w, h));
		result.add(path0);

		return result;
	}

	@Override
	public void update() {
		// let x1 =w*adj1 / 100000
		x1 = w * adj1 / 100000;
	}

}
