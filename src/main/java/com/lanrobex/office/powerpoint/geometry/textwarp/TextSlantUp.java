/*
 * Builds the two straight guide lines of a slanted text warp from a single adjust value. A
 * constructor sets adj. update() clamps it to 0..71431 and turns it into the offsets y1 and y2
 * using the inherited w and h. getPaths() only reads those offsets, so paths taken before update()
 * use the zero defaults.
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

public class TextSlantUp extends Geometry
{
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 55555;

	private double y1;
	private double y2;

	/**
	 * Share of the height in 100000ths, stored unclamped; update() clamps only its working copy.
	 */
	private double adj = 55555;

	public TextSlantUp()
	{
	}

	public TextSlantUp(double adj)
	{
		this();
		this.adj = adj;
	}

	public TextSlantUp(Map<String, Double> properties)
	{
		this();
		Double t;
		// A missing key keeps the default of 55555. A null map throws NullPointerException here.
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
		handle.setMaxY(71431);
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
		path.addCommand(new LineToCommand(0 + w, 0));
		paths.add(path);

		path = new CommonPath();
		path.addCommand(new MoveToCommand(0 + 0, h));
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

		if (v < 0)
		{
			v = 0;
		}

		else if (v > 71431)
		{
			v = 71431;
		}

		double t;
		// Example: adj 55555 and h 100 give t 55.555, so y1 is 55.555 and y2 is 44.445. Both lines
		// then fall in y from left to right.
		t = v * h / 100000.0;
		y1 = 0 + t - 0;
		y2 = h + 0 - t;
	}

}
