/*
 * Describes a decision diamond whose corners sit at the midpoints of the four sides of the w by h
 * box, drawn on a 2-by-2 grid. update() caches the right and bottom text edges at three quarters
 * of w and h, and getTextRectangle() reads them. So update() must run after a resize and before
 * the text box is asked for. The four connection sites are the diamond's corners, in the order
 * top, left, bottom, right.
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

public class FlowChartDecision extends Geometry {

	private double textRight;

	private double textBottom;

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
		// The box runs from (w/4, h/4) to (3w/4, 3h/4), and its corners touch the diamond's sides.
		// For w=200 and h=120 it is (50, 30, 150, 90).
		return new Rectangle((int)(w/4),(int)(h/4),(int)textRight,(int)textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(2);
		path.setHeight(2);
		// Vertices go left, top, right, bottom; 1 is the midpoint of the 2-unit grid.
		path.addCommand(new MoveToCommand(0,1));
		path.addCommand(new LineToCommand(1,0));
		path.addCommand(new LineToCommand(2,1));
		path.addCommand(new LineToCommand(1,2));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		textRight = (w * 3) / 4;
		textBottom = (h * 3) / 4;
	}

}
