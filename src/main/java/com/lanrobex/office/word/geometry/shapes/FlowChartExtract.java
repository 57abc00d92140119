/*
 * Describes an extract symbol: an upward-pointing triangle on a 2-by-2 grid with its apex at the
 * top centre. update() caches the right text edge at 3/4 of w. getTextRectangle() and the right
 * connection site both read it, so update() must run after w changes and before either is
 * requested, or they use 0.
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

public class FlowChartExtract extends Geometry {

	private double textRight;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();

		ConnectionSite site1 = new ConnectionSite(270*60000, w/2, 0);
		// The side sites lie at the midpoints of the slanted edges. The left edge runs from (0,h)
		// to (w/2,0), so its midpoint is (w/4, h/2); the right site mirrors it at (3w/4, h/2).
		ConnectionSite site2 = new ConnectionSite(180*60000, w/4, h/2);
		ConnectionSite site3 = new ConnectionSite(90*60000, w/2, h);
		ConnectionSite site4 = new ConnectionSite(0, textRight, h/2);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the lower half between the two side midpoints, where the triangle is
		// widest. For w=400 and h=200 it is (100, 100, 300, 200).
		return new Rectangle((int)(w/4),(int)(h/2),(int)textRight,(int)h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0,2));
		path.addCommand(new LineToCommand(1,0));
		path.addCommand(new LineToCommand(2,2));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		textRight = (w * 3) / 4;
	}

}
