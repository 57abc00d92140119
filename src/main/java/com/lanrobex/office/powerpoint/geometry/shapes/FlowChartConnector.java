/*
 * Describes an ellipse that fills the w-by-h box, drawn as four quarter arcs starting at the left
 * midpoint, with eight connection sites and a text box inscribed in the ellipse. update() works
 * out where the 45-degree diagonals meet the ellipse and caches those x and y values in il, ir, it
 * and ib. Both the text box and the four diagonal connection sites read these fields, which stay 0
 * until update() runs.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class FlowChartConnector extends Geometry {
	private double il,ir,it,ib;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// Going round from the top, the sites alternate between the four edge midpoints and the
		// four diagonal points from update().
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(16200000, il, it));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(5400000, il, ib));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(5400000, ir, ib));
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(16200000, ir, it));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il,(int) it,(int) ir,(int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h / 2));
		// Every arc is given w/2 and h/2, the half-width and half-height, so the four arcs
		// together come back to the start point before the close.
		path.addCommand(new ArcToCommand(w / 2, h / 2, 10800000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 0, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// For w=h=200, xhd = yhd = 100 * 0.7071 = 70.71, so il = it = 29.29 and ir = ib = 170.71,
		// the corners of the square inside the circle.
		double xhd = w / 2 * Math.cos(Math.toRadians(45));
		double yhd = h / 2 * Math.sin(Math.toRadians(45));
		il = 0 + w / 2 - xhd;
		ir = 0 + w / 2 + xhd;
		it = 0 + h / 2 - yhd;
		ib = 0 + h / 2 + yhd;
	}
}
