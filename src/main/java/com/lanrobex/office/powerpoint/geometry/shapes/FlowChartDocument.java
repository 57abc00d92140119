/*
 * Describes a page with a wavy bottom, drawn in a fixed 21600-by-21600 path space: a straight top
 * and sides, closed below by a cubic curve. update() scales the two heights that the other methods
 * use. y1, where the right side meets the curve, bounds the text box. y2, where the curve ends on
 * the left side, places the bottom connection site.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartDocument extends Geometry {
	private double y1, y2;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		// The bottom site uses y2, the height at which the curve meets the left edge, instead of
		// h.
		list.add(new ConnectionSite(5400000, w / 2, y2));
		list.add(new ConnectionSite(0, w, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text is limited to the rectangle above the start of the curve, across the full width
		// from 0 to w.
		return new Rectangle((int) (0), (int) (0),
				(int) (w), (int) (y1));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(21600, 0));
		path.addCommand(new LineToCommand(21600, 17322));
		// The first control point keeps the curve level as it leaves the right side. The second,
		// at y=23922, lies below the path height and pulls the curve down before it rises to end
		// at 20172 on the left edge.
		path.addCommand(new CubicBezToCommand(10800, 17322, 10800, 23922, 0,
				20172));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// For h=43200 this gives y1=34644 and y2=40344, which are the path heights 17322 and 20172
		// doubled.
		y1 = h * 17322 / 21600;
		y2 = h * 20172 / 21600;
	}

}
