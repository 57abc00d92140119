/*
 * Builds two cubic Bézier curves for a wave text warp, one near the top and one near the bottom.
 * update() clamps adj1 to 0..20000 and adj2 to -10000..10000. It then derives every endpoint and
 * control point, plus the handle position xAdj. getPaths() and getAdjustHandles() only read those
 * fields, so update() must run after any change to the adjust values or to w and h.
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

public class TextWave1 extends Geometry
{
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 12500;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 0;

	private double x10;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;
	private double x8;
	private double xAdj;
	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;

	private double adj1 = 12500;
	private double adj2 = 0;

	public TextWave1()
	{
	}

	public TextWave1(double adj1, double adj2)
	{
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public TextWave1(Map<String, Double> properties)
	{
		this();
		Double t;
		t = properties.get(NAME_ADJ1);
		// A missing key keeps the field default (12500 or 0). A null map throws
		// NullPointerException.
		if (t != null)
			adj1 = t;
		t = properties.get(NAME_ADJ2);
		if (t != null)
			adj2 = t;
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj1);
		handle.setMinY(0);
		handle.setMaxY(20000);
		handles.add(handle);
		// The position comes from xAdj as set by the last update(); it is 0 until update() has
		// run.
		handle = new XYAdjustHandle(xAdj, xAdj);
		handle.setRefX(adj2);
		handle.setMinX(-10000);
		handle.setMaxX(10000);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites()
	{
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public List<CommonPath> getPaths()
	{
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path;

		path = new CommonPath();
		path.addCommand(new MoveToCommand(0 + x2, y1));
		// The first control point uses y2, above the baseline y1, and the second uses y3, below
		// it. This gives the curve its S shape.
		path.addCommand(new CubicBezToCommand(0 + x3, y2, 0 + x4, y3, 0 + x5, y1));
		paths.add(path);

		path = new CommonPath();
		path.addCommand(new MoveToCommand(0 + x6, y4));
		path.addCommand(new CubicBezToCommand(0 + x7, y5, 0 + x8, y6, 0 + x10, y4));
		paths.add(path);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle()
	{
		return null;
	}

	@Override
	public void update()
	{
		double v1 = adj1;

		if (v1 < 0)
		{
			v1 = 0;
		}

		else if (v1 > 20000)
		{
			v1 = 20000;
		}

		double v2 = adj2;

		if (v2 < -10000)
		{
			v2 = -10000;
		}

		else if (v2 > 10000)
		{
			v2 = 10000;
		}

		double t;
		y1 = h * v1 / 100000.0;
		// The control points sit t = 10/3 of y1 either side of the baseline. For example, h 100
		// and adj1 12500 give y1 12.5, t ≈ 41.67, y2 ≈ -29.17 and y3 ≈ 54.17. The bottom curve
		// uses y4 87.5, y5 ≈ 45.83 and y6 ≈ 129.17.
		t = 10 * y1 / 3.0;
		y2 = 0 + y1 - t;
		y3 = 0 + y1 + t;
		y4 = h + 0 - y1;
		y5 = 0 + y4 - t;
		y6 = 0 + y4 + t;
		t = w * v2 / (double) 100000;
		double t0;
		t0 = w * v2 / (double) 50000;
		double t1;
		t1 = Math.abs(t);
		double t2;
		// t2 is min(t0,0) and t3 is max(t0,0). A positive shift trims the right end of the top
		// curve and the left end of the bottom curve; a negative shift trims the opposite ends.
		t2 = t0 > 0 ? 0 : t0;
		x2 = 0 - t2;
		double t3;
		t3 = t0 > 0 ? t0 : 0;
		x5 = 0 + w - t3;
		double t4;
		// x5 + t2 equals w − |t0|, the horizontal span of each curve, so t4 is a third of it. For
		// example, w 1000 and adj2 10000 give t0 200. The top curve then runs 0..800 with x3 ≈
		// 266.67 and x4 ≈ 533.33, and the bottom curve runs 200..1000.
		t4 = (x5 + t2) / (double) 3;
		x3 = 0 + x2 + t4;
		x4 = (x5 + x3) / (double) 2;
		x6 = 0 + t3;
		x10 = 0 + w + t2;
		x7 = 0 + x6 + t4;
		x8 = (x10 + x7) / (double) 2;
		// xAdj is half the width plus half of t0, so the example above gives 600.
		xAdj = w / (double) 2 + t - 0;
	}

}
