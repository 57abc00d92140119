/*
 * Outlines a box whose left side bulges out and whose right side curves in, stretched from a 6 by
 * 6 unit path. update stores five sixths of the inherited w. The right connection site and the
 * text rectangle read that value, so update must run before those calls.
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
 * This class generates a path for the flowChartOnlineStorage shape.
 * 
 */
public class FlowChartOnlineStorage extends Geometry {
	/**
	 * Deepest x of the inward right curve; w = 60 gives 50.
	 */
	private double xFiveSixths;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		list.add(new ConnectionSite(16200000d, w / 2d, 0));
		list.add(new ConnectionSite(10800000d, 0, h / 2d));
		list.add(new ConnectionSite(5400000d, w / 2d, h));
		// The right site sits in the curve's hollow rather than at w, e.g. (50, h/2) for w = 60.
		list.add(new ConnectionSite(0d, xFiveSixths, h / 2d));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text starts at w/6, where the left bulge meets the top and bottom edges.
		return new Rectangle((int) (w / 6d), 0, (int) xFiveSixths, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(6);
		path.setHeight(6);
		path.addCommand(new MoveToCommand(1, 0));
		path.addCommand(new LineToCommand(6, 0));
		// A half-ellipse of radii 1 and 3 with negative sweep runs from (6,0) back to (6,6),
		// dipping in to x = 5.
		path.addCommand(new ArcToCommand(1, 3, 16200000, -10800000));
		path.addCommand(new LineToCommand(1, 6));
		// A positive sweep from (1,6) swings out to x = 0 and returns to the start point (1,0).
		path.addCommand(new ArcToCommand(1, 3, 5400000, 10800000));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		xFiveSixths = w * 5d / 6d;
	}

}
