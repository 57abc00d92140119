/*
 * Builds a text warp whose top outline is a straight line and whose bottom is a V. The V's point
 * touches the bottom edge at mid-width. update() clamps adj to 0..100000 and converts it to y,
 * where the V's arms meet the side edges. getPaths() reads y, so it must follow update(); before
 * that, y is 0.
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

public class TextTriangleInverted extends Geometry
{
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 50000;

	private double y;

	private double adj = 50000;

	public TextTriangleInverted()
	{
	}

	public TextTriangleInverted(double adj)
	{
		this();
		this.adj = adj;
	}

	public TextTriangleInverted(Map<String, Double> properties)
	{
		this();
		Double t;
		// A missing key keeps the default of 50000. A null map throws NullPointerException.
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
		handle.setMinY(0);
		handle.setMaxY(100000);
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
		// The top line ignores adj and always spans the full width at height 0.
		path.addCommand(new MoveToCommand(0 + 0, 0));
		path.addCommand(new LineToCommand(0 + w, 0));
		paths.add(path);

		path = new CommonPath();
		path.addCommand(new MoveToCommand(0 + 0, y));
		// The V goes from (0,y) down to (w/2,h) and back to (w,y). For example, h 100 and adj
		// 50000 give y 50, so the arms meet the sides halfway down.
		path.addCommand(new LineToCommand(0 + w / 2.0, h));
		path.addCommand(new LineToCommand(0 + w, y));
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

		if (v < 0)
		{
			v = 0;
		}

		else if (v > 100000)
		{
			v = 100000;
		}

		y = v * h / 100000.0;
	}

}
