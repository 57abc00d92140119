/*
 * Draws a button of w by h with a left-pointing triangle centred in it. update() derives the
 * triangle's bounds from the smaller side and caches them for getPaths(), so it must run first.
 * The paths come back in this order: box and triangle filled with no stroke, the triangle with a
 * darken fill, the triangle outline unfilled, then the box outline unfilled. There are no adjust
 * handles, and connection sites sit at the four edge midpoints.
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

public class ActionButtonBackPrevious extends Geometry {

	/**
	 * These bound a square whose side is 3/4 of min(w, h), centred in the box; they stay 0 until
	 * update() runs.
	 */
	private double left, top, right, bottom;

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
		// Second subpath: the triangle's apex is on the left bound at mid-height, and its base
		// runs along the right bound.
		path1.addCommand(new MoveToCommand(left, h / 2));
		path1.addCommand(new LineToCommand(right, top));
		path1.addCommand(new LineToCommand(right, bottom));
		path1.addCommand(new CloseCommand());
		// add path1
		paths.add(path1);

		// second path
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.Darken);
		path2.setStroke(false);
		path2.addCommand(new MoveToCommand(left, h / 2));
		path2.addCommand(new LineToCommand(right, top));
		path2.addCommand(new LineToCommand(right, bottom));
		path2.addCommand(new CloseCommand());
		// add path2
		paths.add(path2);
		// third path
		CommonPath path3 = new CommonPath();
		path3.setExtrusionOk(false);
		path3.setFill(CommonPath.Fill.None);
		path3.addCommand(new MoveToCommand(left, h / 2));
		path3.addCommand(new LineToCommand(right, top));
		path3.addCommand(new LineToCommand(right, bottom));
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
		// With w 800 and h 400: size = 150, top = 50, bottom = 350, left = 250, right = 550. The
		// triangle therefore spans 300 by 300 around the centre (400, 200).
		double size = Math.min(w, h) * 3 / 8;
		top = 0 + (h / 2) - size;
		bottom = 0 + (h / 2) + size;
		left = 0 + (w / 2) - size;
		right = 0 + (w / 2) + size;
	}

}
