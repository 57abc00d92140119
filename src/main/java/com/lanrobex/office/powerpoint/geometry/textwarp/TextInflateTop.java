/*
 * Builds a quadratic curve from (0, ty) to (w, ty) with its control point at (w / 2, 0), plus a
 * straight line along y = h. Only ty varies: update computes it from h and a clamped adj, and
 * getPaths reads it, so getPaths must follow update. Before any update ty is 0 and the curve lies
 * flat on y 0.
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

public class TextInflateTop extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 40000;

	private double adj = ADJ;

	public TextInflateTop(double adj) {
		this();
		this.adj = adj;
	}

	public TextInflateTop() {
		super();
	}

	public TextInflateTop(Map<String, Double> adjustValues) {
		this();
		// A missing "adj" entry keeps the default of 40000; a null map throws on get.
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
			line.addCommand(new MoveToCommand(0, ty));
			line.addCommand(new QuadBezToCommand(w / 2, 0, w, ty));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, h));
			line.addCommand(new LineToCommand(w, h));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0)
			adj = 0;
		// Capping at 50000 keeps ty within the upper half of h.
		if (adj > 50000)
			adj = 50000;

		// Example: adj 40000 with h 200 gives sliding 80, so the curve ends sit at y 80 and bend
		// toward y 0 at mid-width.
		double sliding = (adj * h) / 100000;

		ty = 0 + sliding - 0;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(0, 0);
		// The stored adj is reported as given, not the clamped copy update works on.
		s.setRefY(adj);
		s.setMinY(0);
		s.setMaxY(50000);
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
