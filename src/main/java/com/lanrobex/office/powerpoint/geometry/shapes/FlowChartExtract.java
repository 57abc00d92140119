/*
 * Describes a triangle with its apex at the top centre and its base along the bottom edge, drawn
 * in a fixed 2-by-2 path space. update() caches x2 at three quarters of the width. Both the right
 * connection site and the right edge of the text box read x2.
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

public class FlowChartExtract extends Geometry {
	private double x2;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		// The side sites sit on the slanted edges at half height. For w=400 the left one is at
		// x=100 and the right one at x2=300.
		list.add(new ConnectionSite(10800000, w / 4, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(0, x2, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The box runs from h/2 down to h, and at h/2 the triangle spans exactly w/4..3w/4, so the
		// box's upper corners touch the slanted sides.
		return new Rectangle((int) (w / 4), (int) (h / 2),
				(int) (x2), (int) (h));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 2));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(2, 2));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		x2 = w * 3 / 4;
	}

}
