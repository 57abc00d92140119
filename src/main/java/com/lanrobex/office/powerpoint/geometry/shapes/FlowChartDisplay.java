/*
 * Describes a shape with a pointed left end, straight top and bottom edges, and a curved right
 * end, drawn in a fixed 6-by-6 path space. The four edge midpoints serve as connection sites.
 * update() caches only x2, the right edge of the text box. The text box spans the full height,
 * between one sixth and five sixths of the width.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDisplay extends Geometry {
	private double x2;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(0, w, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// For w=600 the text box runs from 100 to x2=500, which keeps it clear of the pointed end
		// and the curved end.
		return new Rectangle((int) (w / 6), (int) (0),
				(int) (x2), (int) (h));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Coordinates are in this 6-by-6 space: the point is at (0,3), the straight edges start
		// one unit in, and the curve starts at x=5.
		path.setWidth(6);
		path.setHeight(6);
		path.addCommand(new MoveToCommand(0, 3));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(5, 0));
		// The arc gets 1 and 3 in path units, so the curve spans the full height of 6 while
		// reaching out one unit to the right edge, then returns to x=5 at the bottom.
		path.addCommand(new ArcToCommand(1, 3, 16200000, 10800000));
		path.addCommand(new LineToCommand(1, 6));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		x2 = w * 5 / 6;
	}

}
