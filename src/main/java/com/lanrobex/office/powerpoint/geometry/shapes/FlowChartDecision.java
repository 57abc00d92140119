/*
 * Describes a diamond whose corners touch the midpoints of the bounding box, with those four
 * midpoints as connection sites. Its text box covers the middle half of each dimension. The
 * outline is fixed in a 2-by-2 path space and reads no fields; only the text box uses ir and ib,
 * which stay 0 until update() has run.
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

public class FlowChartDecision extends Geometry {
	private double ir, ib;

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
		// The text box sits inside the diamond. For w=400 and h=200 it spans 100..300 by 50..150,
		// and its corners, such as (300,50), lie on the diamond's edges.
		return new Rectangle((int) (w / 4), (int) (h / 4),
				(int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Path coordinates below are in this 2-by-2 space, and (1,0), (2,1), (1,2) and (0,1) are
		// the edge midpoints.
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(2, 1));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// Three quarters of the width and height give the right and bottom edges of the text box.
		ir = w * 3 / 4;
		ib = h * 3 / 4;
	}

}
