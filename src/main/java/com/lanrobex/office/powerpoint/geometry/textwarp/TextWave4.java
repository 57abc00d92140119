/*
 * Builds a two-line wave outline. update() clamps the adjust values, scales them by the inherited
 * width w and height h, and caches each coordinate in fields. getPaths() joins those fields into
 * two open curves, each one move and two cubic Béziers: one near the top and a mirrored one near
 * the bottom. getPaths() and getAdjustHandles() read only these cached fields, so update() must
 * run first.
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

public class TextWave4 extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	
	public static final double ADJ1 = 6250;
	public static final double ADJ2 = 0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	
	private double x2, x3, x4, x5, x6, x7, x8;
	private double x9, x10, x11, x12, x13, x14, x15;
	private double xAdj;
	
	private double y1, y2, y3, y4, y5, y6;

	public TextWave4(double a1, double a2) {
		this();
		adj1 = a1;
		adj2 = a2;
	}
	
	public TextWave4() {
	}

	/**
	 * Keys missing from the map keep the defaults ADJ1 and ADJ2.
	 */
	public TextWave4(Map<String, Double> avLst) {
		this();
		Double a1 = avLst.get(NAME_ADJ1);
		if (a1 != null) adj1 = a1;
		Double a2 = avLst.get(NAME_ADJ2);
		if (a2 != null) adj2 = a2;
	}
	
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah1 = new XYAdjustHandle(0, 0);
		ah1.setRefY(adj1);
		ah1.setMinY(0);
		ah1.setMaxY(12500);
		adjustHandles.add(ah1);
		XYAdjustHandle ah2 = new XYAdjustHandle(xAdj, xAdj);
		ah2.setRefX(adj2);
		ah2.setMinX(-10000);
		ah2.setMaxX(10000);
		adjustHandles.add(ah2);
		return adjustHandles;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<>();
	}
	
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		
		CommonPath p1 = new CommonPath();
		p1.addCommand(new MoveToCommand(x2, y1));
		p1.addCommand(new CubicBezToCommand(x3, y3, x4, y2, x5, y1));
		p1.addCommand(new CubicBezToCommand(x6, y3, x7, y2, x8, y1));
		paths.add(p1);
		
		CommonPath p2 = new CommonPath();
		p2.addCommand(new MoveToCommand(x9, y4));
		p2.addCommand(new CubicBezToCommand(x10, y6, x11, y5, x12, y4));
		p2.addCommand(new CubicBezToCommand(x13, y6, x14, y5, x15, y4));
		paths.add(p2);

		return paths;
	}

	@Override
	public void update() {
		// Clamping works on local copies, so adj1 and adj2 keep any out-of-range value and the
		// handles report it unclamped.
		double a1 = adj1;
		if (a1 < 0) a1 = 0;
		else if (a1 > 12500) a1 = 12500;
		
		double a2 = adj2;
		if (a2 < -10000) a2 = -10000;
		else if (a2 > 10000) a2 = 10000;
		
		// With h = 1000 and adj1 = 6250, y1 = 62.5 and dy1 = 208.33, so y2 = -145.83 and y3 =
		// 270.83; the bottom wave mirrors these about y4 = 937.5.
		y1 = a1 * h / 100000;
		double dy1 = 10 * y1 / 3;
		y2 = y1 + 0 - dy1;
		y3 = y1 + dy1 - 0;
		y4 = h + 0 - y1;
		y5 = y4 + 0 - dy1;
		y6 = y4 + dy1 - 0;

		double dx1 = w * a2 / 100000;
		double dx2 = w * a2 / 50000;

		double h1 = Math.abs(dx1);
		// h2 = min(dx2, 0), h3 = max(dx2, 0)
		double h2 = dx2;
		if (h2 > 0) h2 = 0;
		
		double h3 = dx2;
		if (!(h3 > 0)) h3 = 0;
		
		// With w = 1000 and adj2 = 5000, dx2 = 100, so the top wave spans 0 to 900 and the bottom
		// wave 100 to 1000; a negative adj2 trims the opposite ends instead.
		x2 = 0 - h2;
		x8 = w + 0 - h3;
		// h2 + x8 is the width of each wave, so each hump spans half of it, with Bézier controls
		// at a sixth and a third of that width.
		x3 = x2 + (h2 + x8) / 6.0f - 0;
		x4 = x2 + (h2 + x8) / 3.0f - 0;
		x5 = (x2 + x8) / 2 - 0;
		x6 = x5 + (h2 + x8) / 6.0f - 0;
		x7 = (x6 + x8) / 2 - 0;
		x9 = h3 + 0 - 0;
		x15 = w + h2 - 0;
		x10 = x9 + (h2 + x8) / 6.0f - 0;
		x11 = x9 + (h2 + x8) / 3.0f - 0;
		x12 = (x9 + x15) / 2 - 0;
		x13 = x12 + (h2 + x8) / 6.0f - 0;
		x14 = (x13 + x15) / 2 - 0;

		xAdj = w / 2.0 + dx1 - 0;
	}
}
