/*
 * Builds the top and bottom outlines of a text warp with cut corners, each a four-point polyline.
 * update() clamps adj to 14286..50000 and sets the cut depth dy as that share of the inherited
 * height h. It places the inner corners at one third and two thirds of the width w. getPaths()
 * only reads the stored results, so update() must run first.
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

public class TextStop extends Geometry
{
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 25000;

	private double dy;
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	/**
	 * Stored unclamped; the handle reports this raw value, and update() clamps its own copy.
	 */
	private double adj = 25000;

	public TextStop()
	{
	}

	public TextStop(double adj)
	{
		this();
		this.adj = adj;
	}

	public TextStop(Map<String, Double> properties)
	{
		this();
		Double t;
		// A missing key keeps the default of 25000. A null map throws NullPointerException.
		t = properties.get(NAME_ADJ);
		if (t != null)
			adj = t;
	}

	public List<AdjustHandle> getAdjustHandles()
	{
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj);
		handle.setMinY(14286);
		handle.setMaxY(50000);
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
		path.addCommand(new MoveToCommand(0 + 0, y1));
		path.addCommand(new LineToCommand(0 + x1, 0));
		path.addCommand(new LineToCommand(0 + x2, 0));
		path.addCommand(new LineToCommand(0 + w, y1));
		paths.add(path);

		path = new CommonPath();
		path.addCommand(new MoveToCommand(0 + 0, y2));
		path.addCommand(new LineToCommand(0 + x1, h));
		path.addCommand(new LineToCommand(0 + x2, h));
		path.addCommand(new LineToCommand(0 + w, y2));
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
		double v = adj;

		if (v < 14286)
		{
			v = 14286;
		}

		else if (v > 50000)
		{
			v = 50000;
		}

		double t;
		// Example: w 300, h 100 and adj 25000 give x1 100, x2 200, dy 25, y1 25 and y2 75. The top
		// runs (0,25), (100,0), (200,0), (300,25). The bottom mirrors it from (0,75) through
		// (100,100) and (200,100) to (300,75).
		t = 1 * w / 3.0;
		dy = v * h / 100000.0;
		x1 = 0 + t - 0;
		x2 = 0 + w - t;
		y1 = 0 + dy - 0;
		y2 = h + 0 - dy;
	}

}
