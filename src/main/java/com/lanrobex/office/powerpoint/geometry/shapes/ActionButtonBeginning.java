/*
 * Draws a button of w by h whose icon is a thin bar at the left of a centred square, plus a
 * triangle pointing at it. update() caches the square's bounds and the x positions of the bar edge
 * and the triangle apex, and getPaths() reads them, so update() must run first. The paths come
 * back in this order: box and icon filled with no stroke, the icon with a darken fill, the icon
 * outline unfilled, then the box outline unfilled. There are no adjust handles, and connection
 * sites sit at the four edge midpoints.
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

public class ActionButtonBeginning extends Geometry {

	/**
	 * left..bottom bound a centred square of side 3/4 of min(w, h). barX is the bar's right edge
	 * and arrowX is the triangle's apex. All six stay 0 until update() runs.
	 */
	private double left, top, right, bottom, barX, arrowX;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> points = new ArrayList<ConnectionSite>();
		points.add(new ConnectionSite(0, w, h / 2));
		points.add(new ConnectionSite((double) 5400000, w / 2, h));
		points.add(new ConnectionSite((double) 10800000, 0, h / 2));
		points.add(new ConnectionSite((double) 16200000, w / 2, 0));
		return points;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		// list for paths
		List<CommonPath> paths = new ArrayList<CommonPath>();

		// first path
		CommonPath path1 = new CommonPath();
		path1.setExtrusionOk(false);
		path1.setStroke(false);
		path1.addCommand(new MoveToCommand(0, 0));
		path1.addCommand(new LineToCommand(w, 0));
		path1.addCommand(new LineToCommand(w, h));
		path1.addCommand(new LineToCommand(0, h));
		path1.addCommand(new CloseCommand());
		// The triangle's apex sits at arrowX at mid-height, and its base runs along the right
		// bound from top to bottom.
		path1.addCommand(new MoveToCommand(arrowX, h / 2));
		path1.addCommand(new LineToCommand(right, top));
		path1.addCommand(new LineToCommand(right, bottom));
		path1.addCommand(new CloseCommand());
		// The bar is a rectangle from left to barX, the full height of the square.
		path1.addCommand(new MoveToCommand(barX, top));
		path1.addCommand(new LineToCommand(left, top));
		path1.addCommand(new LineToCommand(left, bottom));
		path1.addCommand(new LineToCommand(barX, bottom));
		path1.addCommand(new CloseCommand());
		// add path1
		paths.add(path1);

		// second path
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.Darken);
		path2.setStroke(false);
		path2.addCommand(new MoveToCommand(arrowX, h / 2));
		path2.addCommand(new LineToCommand(right, top));
		path2.addCommand(new LineToCommand(right, bottom));
		path2.addCommand(new CloseCommand());
		path2.addCommand(new MoveToCommand(barX, top));
		path2.addCommand(new LineToCommand(left, top));
		path2.addCommand(new LineToCommand(left, bottom));
		path2.addCommand(new LineToCommand(barX, bottom));
		path2.addCommand(new CloseCommand());
		// add path2
		paths.add(path2);
		// third path
		CommonPath path3 = new CommonPath();
		path3.setExtrusionOk(false);
		path3.setFill(CommonPath.Fill.None);
		path3.addCommand(new MoveToCommand(arrowX, h / 2));
		path3.addCommand(new LineToCommand(right, top));
		path3.addCommand(new LineToCommand(right, bottom));
		path3.addCommand(new CloseCommand());
		// Traces the same bar as in the first two paths, in the opposite direction.
		path3.addCommand(new MoveToCommand(barX, top));
		path3.addCommand(new LineToCommand(barX, bottom));
		path3.addCommand(new LineToCommand(left, bottom));
		path3.addCommand(new LineToCommand(left, top));
		path3.addCommand(new CloseCommand());
		// add path3
		paths.add(path3);
		// fourth path
		CommonPath path4 = new CommonPath();
		// Unlike the first three paths, this one does not call setExtrusionOk or setStroke, so
		// those stay at CommonPath defaults.
		path4.setFill(CommonPath.Fill.None);
		path4.addCommand(new MoveToCommand(0, 0));
		path4.addCommand(new LineToCommand(w, 0));
		path4.addCommand(new LineToCommand(w, h));
		path4.addCommand(new LineToCommand(0, h));
		path4.addCommand(new CloseCommand());
		// add path4
		paths.add(path4);
		return paths;
	}

	@Override
	public void update() {
		double size = Math.min(w, h) * 3 / 8;
		top = 0 + (h / 2) - size;
		bottom = 0 + (h / 2) + size;
		left = 0 + (w / 2) - size;
		right = 0 + (w / 2) + size;
		// width equals the square's side, 2 * size.
		double width = Math.min(w, h) * 3 / 4 * 1;
		// With w 800 and h 400: size = 150, left = 250, right = 550, width = 300, barX = 287.5 and
		// arrowX = 325. This leaves a 37.5 gap between the bar and the triangle's apex.
		barX = left + width / 8 - 0;
		arrowX = left + width / 4 - 0;
	}

}
