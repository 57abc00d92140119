/*
 * Describes an internal storage symbol: a rectangle with one vertical and one horizontal line set
 * in by an eighth of the width and height. It keeps no cached state, so update() has nothing to do
 * and every method works from w and h on each call. getPaths() returns three paths in a fixed
 * order: a filled area with stroke turned off, the two inner lines with no fill, and the outer
 * outline with no fill.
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

public class FlowChartInternalStorage extends Geometry {
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		ConnectionSite site2 = new ConnectionSite(180*60000, 0, h/2);
		ConnectionSite site3 = new ConnectionSite(90*60000, w/2, h);
		ConnectionSite site4 = new ConnectionSite(0, w, h/2);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box sits right of the vertical line and below the horizontal one. For w=800 and
		// h=400 it is (100, 50, 800, 400).
		return new Rectangle((int)(w/8),(int)(h/8),(int)w,(int)h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setWidth(1);
		path.setHeight(1);
		// This path only supplies the fill; the third path repeats the same square with fill set
		// to None.
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0,0));
		path.addCommand(new LineToCommand(1,0));
		path.addCommand(new LineToCommand(1,1));
		path.addCommand(new LineToCommand(0,1));
		path.addCommand(new CloseCommand());
		pathLst.add(path);

		CommonPath path1 = new CommonPath();
		path1.setExtrusionOk(false);
		path1.setFill(CommonPath.Fill.None);
		path1.setWidth(8);
		path1.setHeight(8);
		// On the 8-unit grid, x=1 and y=1 lie one eighth in. The second MoveToCommand starts a
		// separate segment, so the two lines are not joined.
		path1.addCommand(new MoveToCommand(1,0));
		path1.addCommand(new LineToCommand(1,8));
		path1.addCommand(new MoveToCommand(0,1));
		path1.addCommand(new LineToCommand(8,1));
		pathLst.add(path1);

		CommonPath path2 = new CommonPath();
		path2.setFill(CommonPath.Fill.None);
		path2.setWidth(1);
		path2.setHeight(1);
		path2.addCommand(new MoveToCommand(0, 0));
		path2.addCommand(new LineToCommand(1, 0));
		path2.addCommand(new LineToCommand(1, 1));
		path2.addCommand(new LineToCommand(0, 1));
		path2.addCommand(new CloseCommand());
		pathLst.add(path2);

		return pathLst;
	}

	/**
	 * Nothing to recompute, because no field here depends on w or h.
	 */
	@Override
	public void update() {

	}

}
