/*
 * Describes a parallelogram slanted to the right, drawn in a fixed 5-by-5 path space. Its top edge
 * runs from one fifth of the width to w, and its bottom edge from 0 to four fifths. update()
 * caches the fractions of w that place the connection sites and the right side of the text box;
 * these read 0 until it runs.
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

public class FlowChartInputOutput extends Geometry {
	private double x3, x4, x5, x6;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// x4 and x3 are the midpoints of the top and bottom edges, and w/10 and x6 are those of
		// the slanted sides. The w/2 sites add a second point on the top and bottom edges.
		list.add(new ConnectionSite(16200000, x4, 0));
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(10800000, w / 10, h / 2));
		list.add(new ConnectionSite(5400000, x3, h));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(0, x6, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Between w/5 and x5 the text box stays inside both slanted sides at every height.
		return new Rectangle((int) (w / 5), (int) (0),
				(int) (x5), (int) (h));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(5);
		path.setHeight(5);
		path.addCommand(new MoveToCommand(0, 5));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(5, 0));
		path.addCommand(new LineToCommand(4, 5));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// For w=1000 this gives x3=400, x4=600, x5=800 and x6=900.
		x3 = w * 2 / 5;
		x4 = w * 3 / 5;
		x5 = w * 4 / 5;
		x6 = w * 9 / 10;
	}

}
