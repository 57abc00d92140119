/*
 * Describes a plain rectangle: getPaths draws one closed outline in a 1 by 1 coordinate space, the
 * connection sites sit at the four edge midpoints of w and h, and the text uses the whole bounds.
 * Nothing is derived from w and h ahead of time, so update does no work and the getters read w and
 * h directly.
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

public class FlowChartProcess extends Geometry {
	public List<AdjustHandle> getAdjustHandles() {
		// Returns a fresh empty list on each call because this shape has no adjustable values.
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
		// The (int) casts truncate, so w = 150.7 gives a text width value of 150.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setWidth(1.0f);
		p0.setHeight(1.0f);
		p0.addCommand(new MoveToCommand(0, 0));
		p0.addCommand(new LineToCommand(1.0f, 0));
		p0.addCommand(new LineToCommand(1.0f, 1.0f));
		p0.addCommand(new LineToCommand(0, 1.0f));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		return l;
	}

	@Override
	public void update() {
	}

}
