/*
 * Builds a straight top line along y 0 and, below it, a quadratic curve from (0, ty) to (w, ty)
 * with its control point at (w / 2, h). Only ty depends on adj: update sets it as a clamped share
 * of h, and getPaths reads it. getPaths must therefore follow update, and before any update ty is
 * 0.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextInflateBottom extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 60000;

	private double adj = ADJ;

	public TextInflateBottom(double adj) {
		this();
		this.adj = adj;
	}

	public TextInflateBottom() {
		super();
	}

	public TextInflateBottom(Map<String, Double> adjustValues) {
		this();
		// Without an "adj" entry the default of 60000 is kept.
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double ty;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, 0));
			line.addCommand(new LineToCommand(w, 0));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, ty));
			line.addCommand(new QuadBezToCommand(w / 2, h, w, ty));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		double adj = this.adj;
		// Any adj under 60000, including 0 and negatives, is raised to 60000, so ty never drops
		// below 0.6 of h.
		if (adj < 60000)
			adj = 60000;
		if (adj > 100000)
			adj = 100000;

		// Example: adj 80000 with h 50 gives sliding 40, so the curve ends sit at y 40 and bow
		// toward y 50. At adj 100000, ty equals h and the curve lies flat on y = h.
		double sliding = (adj * h) / 100000;

		ty = 0 + sliding - 0;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(0, 0);
		// The reference is the stored adj, which update only clamps locally, paired with the same
		// 60000 to 100000 limits.
		s.setRefY(adj);
		s.setMinY(60000);
		s.setMaxY(100000);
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
