/*
 * Builds two parallel straight lines across w: the top one from (0, 0) to (w, y2) and the bottom
 * one from (0, y1) to (w, h). update clamps adj, sets y1 as that share of h and y2 as the rest of
 * h, and getPaths reads both. update must run first, or both stay 0.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class TextSlantDown extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 44445;

	private double adj = ADJ;

	public TextSlantDown(double adj) {
		this();
		this.adj = adj;
	}

	public TextSlantDown() {
		super();
	}

	public TextSlantDown(Map<String, Double> adjustValues) {
		this();
		// A missing "adj" entry keeps the default of 44445; a null map throws on get.
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double y1;
	private double y2;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线 - tp
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, 0));
			line.addCommand(new LineToCommand(w, y2));
			result.add(line);
		}

		{
			// 第二条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(0, y1));
			line.addCommand(new LineToCommand(w, h));
			result.add(line);
		}

		return result;
	}

	@Override
	public void update() {
		double adj = this.adj;
		// At the upper bound 100000, y1 equals h and y2 is 0, so the top line lies on y 0 and the
		// bottom on y h.
		if (adj < 28569)
			adj = 28569;
		if (adj > 100000)
			adj = 100000;

		// Example: adj 60000 with h 100 gives sliding 60, so y1 is 60 and y2 40. Both lines then
		// drop 40 across w, which keeps them parallel.
		double sliding = (adj * h) / 100000;

		y1 = 0 + sliding - 0;
		y2 = h + 0 - sliding;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(0, 0);
		// The stored adj is reported as given, alongside the 28569 to 100000 limits update
		// applies.
		s.setRefY(adj);
		s.setMinY(28569);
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
