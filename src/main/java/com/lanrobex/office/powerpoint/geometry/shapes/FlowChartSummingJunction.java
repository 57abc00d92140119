/*
 * Describes an ellipse crossed by an X. update places four points on the ellipse between its edge
 * midpoints, and getConnectionSites, getTextRectangle and getPaths all read those insets. update
 * must run after w and h are set and before the getters, or the X and the extra sites collapse to
 * 0. Unlike the other shapes here, these paths set no width or height and use w and h as
 * coordinates directly. getPaths stacks a filled ellipse with no stroke, the X with no fill, and
 * the ellipse outline with no fill.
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

public class FlowChartSummingJunction extends Geometry {

	private double insetTop;

	private double insetLeft;

	private double insetBottom;

	private double insetRight;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		final List<ConnectionSite> l = new ArrayList<ConnectionSite>();
		l.add(new ConnectionSite(16200000.0, w / 2.0, 0));
		// One of the four ellipse points from update sits between each pair of edge midpoints,
		// going top, top-left, left, bottom-left, bottom, bottom-right, right, top-right.
		l.add(new ConnectionSite(16200000.0, insetLeft, insetTop));
		l.add(new ConnectionSite(10800000.0, 0, h / 2.0));
		l.add(new ConnectionSite(5400000.0, insetLeft, insetBottom));
		l.add(new ConnectionSite(5400000.0, w / 2.0, h));
		l.add(new ConnectionSite(5400000.0, insetRight, insetBottom));
		l.add(new ConnectionSite(0, w, h / 2.0));
		l.add(new ConnectionSite(16200000.0, insetRight, insetTop));
		return l;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) insetLeft, (int) insetTop,
				(int) insetRight, (int) insetBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> l = new ArrayList<CommonPath>();
		final CommonPath p0 = new CommonPath();

		p0.setExtrusionOk(false);
		p0.setStroke(false);
		p0.addCommand(new MoveToCommand(0, h / 2.0));
		p0.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				10800000.0, 5400000.0));
		p0.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				16200000.0, 5400000.0));
		p0.addCommand(new ArcToCommand(w / 2.0, h / 2.0, 0,
				5400000.0));
		p0.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				5400000.0, 5400000.0));
		p0.addCommand(new CloseCommand());
		l.add(p0);

		final CommonPath p1 = new CommonPath();

		p1.setExtrusionOk(false);
		p1.setFill(CommonPath.Fill.None);
		// The X is two separate strokes, each a MoveTo followed by a LineTo, that join opposite
		// inset points.
		p1.addCommand(new MoveToCommand(insetLeft, insetTop));
		p1.addCommand(new LineToCommand(insetRight, insetBottom));
		p1.addCommand(new MoveToCommand(insetRight, insetTop));
		p1.addCommand(new LineToCommand(insetLeft, insetBottom));
		l.add(p1);

		final CommonPath p2 = new CommonPath();

		p2.setFill(CommonPath.Fill.None);
		p2.addCommand(new MoveToCommand(0, h / 2.0));
		p2.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				10800000.0, 5400000.0));
		p2.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				16200000.0, 5400000.0));
		p2.addCommand(new ArcToCommand(w / 2.0, h / 2.0, 0,
				5400000.0));
		p2.addCommand(new ArcToCommand(w / 2.0, h / 2.0,
				5400000.0, 5400000.0));
		p2.addCommand(new CloseCommand());
		l.add(p2);

		return l;
	}

	@Override
	public void update() {
		// x3 and y3 are the offsets from the centre to the ellipse point at 45 degrees. With w = h
		// = 100, x3 = y3 ≈ 35.36, so insetLeft and insetTop ≈ 14.64 and insetRight and insetBottom
		// ≈ 85.36.
		final double x3 = w / 2.0
				* Math.cos(Math.toRadians(45.0));
		final double y3 = h / 2.0
				* Math.sin(Math.toRadians(45.0));

		insetLeft = w / 2.0 + 0 - x3;
		insetRight = w / 2.0 + x3 - 0;
		insetTop = h / 2.0 + 0 - y3;
		insetBottom = h / 2.0 + y3 - 0;
	}

}
