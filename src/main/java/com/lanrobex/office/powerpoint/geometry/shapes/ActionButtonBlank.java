/*
 * Plain button shape: a single path traces the box of w by h, with no icon and no adjust handles.
 * Connection sites sit at the four edge midpoints. Every method reads w and h directly, so
 * update() has nothing to cache.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBlank extends Geometry {

	/**
	 * Returns a new empty list on each call.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> points = new ArrayList<ConnectionSite>();
		points.add(new ConnectionSite(0, w, h / 2));
		points.add(new ConnectionSite((double) 5400000, w / 2, h));
		points.add(new ConnectionSite((double) 10800000, 0, h / 2));
		points.add(new ConnectionSite((double) 16200000, w / 2, 0));
		return points;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area is the whole box; the int casts drop any fraction of w and h.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		// list for paths
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// first path
		CommonPath path1 = new CommonPath();
		// No setters are called on this path, so fill, stroke and extrusion stay at CommonPath
		// defaults.
		path1.addCommand(new MoveToCommand(0, 0));
		path1.addCommand(new LineToCommand(w, 0));
		path1.addCommand(new LineToCommand(w, h));
		path1.addCommand(new LineToCommand(0, h));
		path1.addCommand(new CloseCommand());
		// add path1
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {

	}

}
