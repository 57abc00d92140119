/*
 * Builds a rounded rectangle whose corner radius is one sixth of the smaller side, and reports its
 * outline, its text box and four connection sites at the edge midpoints. update() derives the
 * straight-edge end points x2 and y2 and the text insets il, ir and ib from w and h. getPaths()
 * recomputes the radius inline but reads x2 and y2 from those fields, so update() has to run after
 * any size change before the path or text box is read; until then the fields hold 0.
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

public class FlowChartAlternateProcess extends Geometry {
	/**
	 * Cached results of update(). For w=1200000 and h=600000 the radius is 100000, giving
	 * x2=1100000, y2=500000, il=29289, ir=1170711 and ib=570711.
	 */
	private double il,ir,ib,x2,y2;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// No adjust handles: a new empty list is returned on each call.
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
		// il fills both of the first two arguments because the inset comes from min(w,h), so it is
		// the same from the left and from the top.
		return new Rectangle((int) (il),(int) (il),(int) (ir),(int) (ib));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The outline starts on the left edge one radius below the top. It then alternates corner
		// arcs with straight edges, each arc ending where the next edge begins.
		path.addCommand(new MoveToCommand(0, Math.min(w, h) / 6));
		path.addCommand(new ArcToCommand(Math.min(w, h) / 6, Math.min(w, h) / 6, 10800000, 5400000));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new ArcToCommand(Math.min(w, h) / 6, Math.min(w, h) / 6, 16200000, 5400000));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(Math.min(w, h) / 6, Math.min(w, h) / 6, 0, 5400000));
		path.addCommand(new LineToCommand(Math.min(w, h) / 6, h));
		path.addCommand(new ArcToCommand(Math.min(w, h) / 6, Math.min(w, h) / 6, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		x2 = 0 + w - Math.min(w, h) / 6;
		y2 = 0 + h - Math.min(w, h) / 6;
		il = 0 + Math.min(w,h) / 6 * 29289 / 100000;
		ir = 0 + w - Math.min(w,h) / 6 * 29289 / 100000;
		ib = 0 + h - Math.min(w,h) / 6 * 29289 / 100000;
	}
}
