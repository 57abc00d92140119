/*
 * Builds two cubic curves: a top one from (0, ty) to (w, ty) and a bottom one from (0, by) to (w,
 * by). Each has control points at one third and two thirds of w, pushed out past 0 or h by a third
 * of the inset. update derives every coordinate from h and a clamped adj, and getPaths only reads
 * them, so update has to run first. Before that, all of them are 0.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextInflate extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 18750;

	private double adj = ADJ;

	public TextInflate(double adj) {
		this();
		this.adj = adj;
	}

	public TextInflate() {
		super();
	}

	public TextInflate(Map<String, Double> adjustValues) {
		this();
		// A missing "adj" entry leaves ADJ in place; a null map throws on get.
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double ty;
	private double by;

	private double x0;
	private double y0;
	private double x1;
	private double y1;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, ty));
			line.addCommand(new CubicBezToCommand(x0, y0, x1, y0, w, ty));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, by));
			line.addCommand(new CubicBezToCommand(x0, y1, x1, y1, w, by));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0)
			adj = 0;
		// The cap of 20000 keeps sliding at most a fifth of h, so ty stays well below by.
		if (adj > 20000)
			adj = 20000;

		// Example: adj 18750 with h 160 gives sliding 30, so ty is 30, by 130, y0 -10 and y1 170.
		double sliding = (adj * h) / 100000;

		x0 = 0 + w / 3 - 0;
		x1 = w + 0 - w / 3;

		// ydiff is negative, so y0 falls below 0 and y1 exceeds h, bending each curve away from
		// the middle.
		double ydiff = -1 * sliding / 3;

		y0 = 0 + ydiff - 0;
		y1 = h + 0 - ydiff;

		ty = 0 + sliding - 0;
		by = h + 0 - sliding;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(0, 0);
		// The handle reports the stored adj rather than update's clamped copy, with the same 0 to
		// 20000 limits.
		s.setRefY(adj);
		s.setMinY(0);
		s.setMaxY(20000);
		result.add(s);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

}
