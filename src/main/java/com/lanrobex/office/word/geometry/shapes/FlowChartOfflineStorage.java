/*
 * Builds the outline of a downward-pointing triangle with a short horizontal bar near its tip,
 * plus its connection points and text area. update derives a three-quarter-width coordinate from
 * the inherited w. getConnectionSites and getTextRectangle read that field, so update must run
 * after w changes and before those calls, or the right site and text edge sit at 0. getPaths
 * scales fixed unit coordinates and does not use the field.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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
 * This class generates a path for the flowChartOfflineStorage shape.
 * 
 */
public class FlowChartOfflineStorage extends Geometry {
	/**
	 * Set only by update; the triangle's right edge crosses half height here, e.g. w = 200 gives
	 * 150.
	 */
	private double xThreeQuarters;

	public List<AdjustHandle> getAdjustHandles() {
		// A new empty list on each call: this shape offers no adjust handles.
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<>();
		// The first argument pairs with a side: 0 with the right point, 5400000 bottom, 10800000
		// left, 16200000 top. The side points lie on the slanted edges at half height, at w/4 and
		// 3w/4, not on the box edges.
		list.add(new ConnectionSite(0d, xThreeQuarters, h / 2d));
		list.add(new ConnectionSite(5400000d, w / 2d, h));
		list.add(new ConnectionSite(10800000d, w / 4d, h / 2d));
		list.add(new ConnectionSite(16200000d, w / 2d, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text spans the upper half between the slanted edges; the casts truncate, so w = 10 gives
		// 2 and 7.
		return new Rectangle((int) (w / 4d), 0, (int) xThreeQuarters, (int) (h / 2d));
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<>();

		// Three paths: the first fills the triangle without an outline, the second strokes the bar
		// unfilled, and the third strokes the triangle unfilled and is the only one with extrusion
		// enabled.
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setWidth(2);
		path.setHeight(2);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(2, 0));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.setWidth(5);
		path.setHeight(5);
		// In fifths, the bar runs from 0.4w to 0.6w at 0.8h, exactly the triangle's width at that
		// height.
		path.addCommand(new MoveToCommand(2, 4));
		path.addCommand(new LineToCommand(3, 4));
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(true);
		path.setFill(CommonPath.Fill.None);
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(2, 0));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		xThreeQuarters = w * 3d / 4d;
	}

}
