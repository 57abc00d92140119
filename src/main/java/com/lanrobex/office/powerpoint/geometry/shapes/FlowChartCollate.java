/*
 * Describes two triangles that meet tip to tip at the centre, drawn in a fixed 2-by-2 path space.
 * It adds a text box over the middle half and three connection sites down the vertical centre
 * line. Only the text box depends on update(), which caches its right and bottom edges; the
 * outline uses none of the fields.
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

public class FlowChartCollate extends Geometry {
	private double ir, ib;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		// The centre site, where the two triangles touch, reuses the angle value of the top site.
		list.add(new ConnectionSite(16200000, w / 2, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) (w / 4), (int) (h / 4),
				(int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Coordinates below are in this 2-by-2 space, not in w and h, so the outline needs no
		// update() call.
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(2, 0));
		// (1,1) is visited twice: here it closes the upper triangle, and on the second visit it
		// closes the lower one.
		path.addCommand(new LineToCommand(1, 1));
		path.addCommand(new LineToCommand(2, 2));
		path.addCommand(new LineToCommand(0, 2));
		path.addCommand(new LineToCommand(1, 1));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// For w=400 and h=200 this gives ir=300 and ib=150, so the text box spans 100..300 by
		// 50..150.
		ir = w * 3 / 4;
		ib = h * 3 / 4;
	}

}
