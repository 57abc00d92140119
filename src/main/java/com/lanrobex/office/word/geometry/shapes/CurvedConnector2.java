/*
 * Describes a connector drawn as one unfilled cubic Bezier from the top-left corner (0,0) to the
 * bottom-right corner (w,h). It has no adjust handles or connection sites, and its text rectangle
 * is the whole frame with w and h truncated to int.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class CurvedConnector2 extends Geometry {
	@Override
	public void update() {
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathList = new ArrayList<>();
		CommonPath path1 = new CommonPath();
		path1.setFill(CommonPath.Fill.None);
		path1.addCommand(new MoveToCommand(0, 0));
		// Control points (w/2,0) and (w,h/2) make the curve leave horizontally and arrive
		// vertically. For w=200 and h=100 they are (100,0) and (200,50).
		path1.addCommand(new CubicBezToCommand(w / 2, 0, w, h / 2, w, h));
		pathList.add(path1);
		return pathList;
	}
}
