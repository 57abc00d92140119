/*
 * Describes a tape outline whose top and bottom edges are built from arcs in a fixed 20 by 20
 * space. update derives y2 and insetBottom from h, and getConnectionSites and getTextRectangle
 * read those fields. update must therefore run after h is set and before either getter, or both
 * fields are still 0.0.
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

public class FlowChartPunchedTape extends Geometry {

	/**
	 * y2 is the y of the bottom connection site: 9/10 of h, the same distance in from the bottom
	 * edge as the top site's h / 10.
	 */
	private double y2;
	private double insetBottom;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> l = new ArrayList<ConnectionSite>();
		l.add(new ConnectionSite(16200000.0, w / 2.0, h / 10.0));
		l.add(new ConnectionSite(10800000.0, 0, h / 2.0));
		l.add(new ConnectionSite(5400000.0, w / 2.0, y2));
		l.add(new ConnectionSite(0, w, h / 2.0));
		return l;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, (int) (h / 5.0), (int) w, (int) insetBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setWidth(20.0f);
		p0.setHeight(20.0f);
		p0.addCommand(new MoveToCommand(0, 2.0f));
		p0.addCommand(new ArcToCommand(5.0f, 2.0f, 10800000.0,
				-10800000.0));
		p0.addCommand(new ArcToCommand(5.0f, 2.0f, 10800000.0,
				10800000.0));
		p0.addCommand(new LineToCommand(20.0f, 18.0f));
		p0.addCommand(new ArcToCommand(5.0f, 2.0f, 0, -10800000.0));
		p0.addCommand(new ArcToCommand(5.0f, 2.0f, 0, 10800000.0));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		return l;
	}

	@Override
	public void update() {
		// With h = 100, y2 is 90 and insetBottom is 80, so the text rectangle receives 20 and 80
		// and the connection sites sit at y = 10 and y = 90.
		y2 = 9 * h / 10.0;
		insetBottom = 4 * h / 5.0;
	}

}
