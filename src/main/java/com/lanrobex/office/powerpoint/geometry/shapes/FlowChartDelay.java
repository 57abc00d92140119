/*
 * Describes a shape with a flat left side and a curved right side. A straight top edge runs to the
 * middle, an arc curves down to the bottom, and a straight edge returns to the left. update()
 * caches where the 45-degree diagonals meet that curve, and the text box runs from the left edge
 * out to those points. Every field reads 0 until update() is called.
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

public class FlowChartDelay extends Geometry {
	private double ir, it, ib;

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
		// The left edge of the text box is 0 rather than a diagonal point, because the left side
		// of the shape is straight.
		return new Rectangle((int) (0), (int) (it), (int) (ir), (int) (ib));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w / 2, 0));
		// Passing w/2 and h/2 makes the curved side span the whole height and reach out to the
		// right edge.
		path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000, 10800000));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// For w=200 and h=100, xhd=70.71 and yhd=35.36, so ir=170.71, it=14.64 and ib=85.36.
		double xhd = w / 2 * Math.cos(Math.toRadians(45));
		double yhd = h / 2 * Math.sin(Math.toRadians(45));
		ir = 0 + w / 2 + xhd;
		it = 0 + h / 2 - yhd;
		ib = 0 + h / 2 + yhd;
	}
}
