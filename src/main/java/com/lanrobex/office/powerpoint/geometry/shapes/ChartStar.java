/*
 * Draws a six-armed star over a square on a fixed 10 by 10 path grid, so the drawing does not
 * depend on the shape's w or h and update has nothing to compute. The star is made of two
 * diagonals and a vertical line in one stroke-only path, and the square is a separate fill-only
 * closed path. There are no adjustment handles or connection sites.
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

public class ChartStar extends Geometry {

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		// No text area exists, so callers get null instead of a rectangle.
		return null;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		// star sign:
		path.setWidth(10d);
		path.setHeight(10d);

		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(10d, 10d));
		// Each move starts a separate stroke, so the three lines cross at the centre (5, 5)
		// without joining segments.
		path.addCommand(new MoveToCommand(0, 10d));
		path.addCommand(new LineToCommand(10d, 0));

		path.addCommand(new MoveToCommand(5d, 0));
		path.addCommand(new LineToCommand(5d, 10d));
		list.add(path);
		// client:
		path = new CommonPath();
		path.setWidth(10d);
		path.setHeight(10d);
		// Square covering the whole grid, filled but never stroked, added second to the list.
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(0, 10d));
		path.addCommand(new LineToCommand(10d, 10d));
		path.addCommand(new LineToCommand(10d, 0));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
	}

}
