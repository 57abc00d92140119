/*
 * Describes a diamond split by a horizontal line. getPaths returns three layers over a 2 by 2
 * space: a filled diamond with no stroke, a horizontal line with no fill, and the diamond outline
 * with no fill. update derives the far text insets from w and h, so it has to run before
 * getTextRectangle, or the last two values are 0.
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

public class FlowChartSort extends Geometry {
	private double insetRight;
	private double insetBottom;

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
		// With w = 200 and h = 100 after update, the rectangle receives 50, 25, 150 and 75, the
		// middle half of the bounds on each axis.
		return new Rectangle((int) (w / 4.0), (int) (h / 4.0), (int) insetRight,
				(int) insetBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setExtrusionOk(false);
		p0.setWidth(2.0f);
		p0.setHeight(2.0f);
		p0.setStroke(false);
		p0.addCommand(new MoveToCommand(0, 1.0f));
		p0.addCommand(new LineToCommand(1.0f, 0));
		p0.addCommand(new LineToCommand(2.0f, 1.0f));
		p0.addCommand(new LineToCommand(1.0f, 2.0f));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		final CommonPath p1 = new CommonPath();

		p1.setExtrusionOk(false);
		p1.setFill(CommonPath.Fill.None);
		p1.setWidth(2);
		p1.setHeight(2);
		// The line runs from the diamond's left point (0, 1) to its right point (2, 1), across its
		// middle.
		p1.addCommand(new MoveToCommand(0, 1));
		p1.addCommand(new LineToCommand(2, 1));
		l.add(p1);

		final CommonPath p2 = new CommonPath();

		// p2 uses the same four points as p0 but with no fill, so the fill and the outline of the
		// diamond come from separate paths.
		p2.setFill(CommonPath.Fill.None);
		p2.setWidth(2.0f);
		p2.setHeight(2.0f);
		p2.addCommand(new MoveToCommand(0, 1.0f));
		p2.addCommand(new LineToCommand(1.0f, 0));
		p2.addCommand(new LineToCommand(2.0f, 1.0f));
		p2.addCommand(new LineToCommand(1.0f, 2.0f));
		p2.addCommand(new CloseCommand());
		l.add(p2);

		return l;
	}

	@Override
	public void update() {
		insetRight = 3 * w / 4.0;
		insetBottom = 3 * h / 4.0;
	}

}
