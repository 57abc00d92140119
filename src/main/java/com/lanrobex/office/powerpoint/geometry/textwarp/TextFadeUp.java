/*
 * Builds two horizontal segments: a top one inset from both sides by a share of w taken from adj,
 * and a bottom one running from 0 to w along y = h. update clamps adj and derives the top ends x1
 * and x2, and getPaths only reads those fields. update must therefore run before getPaths, or the
 * top segment keeps its default ends of 0.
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

public class TextFadeUp extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 33333;

	private double adj = ADJ;

	public TextFadeUp(double adj) {
		this();
		this.adj = adj;
	}

	public TextFadeUp() {
		super();
	}

	public TextFadeUp(Map<String, Double> adjustValues) {
		this();
		// With no "adj" entry the default ADJ stays; adjustValues itself must not be null, since
		// get is called on it.
		Double t = adjustValues.get(NAME_ADJ);
		if (t != null) {
			adj = t;
		}
	}

	private double x1;
	private double x2;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// 第一条线
			CommonPath line = new CommonPath();
			line.addCommand(new MoveToCommand(x1, 0));
			line.addCommand(new LineToCommand(x2, 0));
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
		// Clamping to 0..49999 keeps sliding just under half of w, so x1 always stays left of x2.
		if (adj < 0)
			adj = 0;
		if (adj > 49999)
			adj = 49999;

		// adj counts hundred-thousandths of w: adj 33333 with w 300 gives sliding about 100, so x1
		// is about 100 and x2 about 200.
		double sliding = (adj * w) / 100000;

		x1 = 0 + sliding - 0;
		x2 = w + 0 - sliding;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle s = new XYAdjustHandle(x1, x1);
		// The reference is the stored adj, not the clamped local copy used in update.
		s.setRefX(adj);
		s.setMinX(0);
		s.setMaxX(49999);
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
