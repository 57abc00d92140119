/*
 * Builds an ellipse filling the w by h box with a cross through its centre, plus eight connection
 * points and a text area. update computes where the 45-degree diagonals from the centre meet the
 * ellipse. Those insets feed the four diagonal connection sites and the text rectangle, so update
 * must run after a resize and before those calls. getPaths uses w and h directly in shape units
 * rather than a scaled grid. It stacks three paths: a fill without stroke, the unfilled cross,
 * then the unfilled outline, the only one with extrusion allowed.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * This class generates a path for the flowChartOr shape.
 */
public class FlowChartOr extends Geometry {
	/**
	 * The four insets are the x and y values of the ellipse points on the diagonals, set only by
	 * update.
	 */
	private double insetLeft;
	private double insetTop;
	private double insetRight;
	private double insetBottom;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		list.add(new ConnectionSite(16200000d, w / 2d, 0));
		// The diagonal sites use 16200000 for the upper pair and 5400000 for the lower pair,
		// matching the top and bottom mid sites.
		list.add(new ConnectionSite(16200000d, insetLeft, insetTop));
		list.add(new ConnectionSite(10800000d, 0, h / 2d));
		list.add(new ConnectionSite(5400000, insetLeft, insetBottom));
		list.add(new ConnectionSite(5400000d, w / 2d, h));
		list.add(new ConnectionSite(5400000, insetRight, insetBottom));
		list.add(new ConnectionSite(0d, w, h / 2d));
		list.add(new ConnectionSite(16200000, insetRight, insetTop));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the rectangle inscribed between the four diagonal points, so its corners
		// touch the ellipse.
		return new Rectangle((int) insetLeft, (int) insetTop, (int) insetRight, (int) insetBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();
		CommonPath path;

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		// Starting at the left middle, four quarter arcs with radii w/2 and h/2 pass the top,
		// right and bottom and return to the start.
		path.addCommand(new MoveToCommand(0, h / 2d));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 10800000, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 16200000, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 0d, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(w / 2d, 0));
		path.addCommand(new LineToCommand(w / 2d, h));
		// The second move starts a separate stroke, so the vertical and horizontal lines are not
		// joined.
		path.addCommand(new MoveToCommand(0, h / 2d));
		path.addCommand(new LineToCommand(w, h / 2d));
		list.add(path);

		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0, h / 2d));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 10800000, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 16200000, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 0d, 5400000));
		path.addCommand(new ArcToCommand(w / 2d, h / 2d, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		//@fmt:off
		double adjx = w / 2d * Math.cos( Math.toRadians(45d) );
		// cos and sin of 45 degrees are both about 0.7071. For w = 200 and h = 100, adjx is about
		// 70.71 and adjy about 35.36, giving insets of about 29.29 and 170.71 across and 14.64 and
		// 85.36 down.
		double adjy = h / 2d * Math.sin( Math.toRadians(45d) );
		insetLeft = w / 2d + 0d - adjx;
		insetRight = w / 2d + adjx - 0d;
		insetTop = h / 2d + 0d - adjy;
		insetBottom = h / 2d + adjy - 0d;
		//@fmt:on
	}

}
