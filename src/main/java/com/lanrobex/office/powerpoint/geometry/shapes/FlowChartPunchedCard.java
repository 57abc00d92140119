/*
 * Describes a rectangle with its top-left corner cut off diagonally. getPaths traces a five-point
 * outline in a 5 by 5 space, the four connection sites sit at the edge midpoints, and the text
 * area starts one fifth of the way down. No field depends on w or h, so update is empty and every
 * getter works straight from w and h.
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

public class FlowChartPunchedCard extends Geometry {
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> l = new ArrayList<ConnectionSite>();
		l.add(new ConnectionSite(16200000.0, w / 2.0, 0));
		l.add(new ConnectionSite(10800000.0, 0, h / 2.0));
		l.add(new ConnectionSite(5400000.0, w / 2.0, h));
		l.add(new ConnectionSite(0, w, h / 2.0));
		return l;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The top offset h / 5.0 matches the depth of the cut corner, which is 1 in the 5-unit
		// path space. With h = 99 the offset is 19.8, which truncates to 19.
		return new Rectangle(0, (int) (h / 5.0), (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setWidth(5.0f);
		p0.setHeight(5.0f);
		p0.addCommand(new MoveToCommand(0, 1.0f));
		p0.addCommand(new LineToCommand(1.0f, 0));
		p0.addCommand(new LineToCommand(5.0f, 0));
		p0.addCommand(new LineToCommand(5.0f, 5.0f));
		p0.addCommand(new LineToCommand(0, 5.0f));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		return l;
	}

	@Override
	public void update() {
	}

}
