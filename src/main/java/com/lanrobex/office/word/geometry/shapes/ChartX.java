/*
 * Describes a fixed cross shape in a 10 by 10 path space. The first path strokes two diagonals
 * with no fill, and the second is an unstroked square under the same bounds. There are no adjust
 * handles or connection sites, the text rectangle is null, and update() leaves everything as is,
 * so w and h never matter.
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

public class ChartX extends Geometry {

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		// Callers get null here, not an empty rectangle.
		return null;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.setWidth(10);
		path.setHeight(10);
		// Two corner-to-corner diagonals. Each begins with its own MoveToCommand, so they stay
		// separate lines that cross at (5, 5).
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(10, 10));
		path.addCommand(new MoveToCommand(0, 10));
		path.addCommand(new LineToCommand(10, 0));
		list.add(path);

		path = new CommonPath();
		path.setWidth(10);
		path.setHeight(10);
		path.setStroke(false);
		// Closed square over the full 10 by 10 space, with its stroke turned off.
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(0, 10));
		path.addCommand(new LineToCommand(10, 10));
		path.addCommand(new LineToCommand(10, 0));
		path.addCommand(new CloseCommand());
		list.add(path);

		return list;
	}

	@Override
	public void update() {
	}
}
