/*
 * Describes a display symbol on a 6-by-6 grid: a pointed left end, a flat top and bottom, and a
 * rounded right end. update() caches only the right text edge at 5/6 of w, which
 * getTextRectangle() reads. The left edge w/6 and the full height are computed on each call.
 * Connection sites are the four side midpoints.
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

public class FlowChartDisplay extends Geometry {

	private double  textRight;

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
		// The text box spans the straight top section, from x=1 to x=5 of the grid, over the full
		// height. For w=600 and h=100 it is (100, 0, 500, 100).
		return new Rectangle((int)(w/6), 0,(int)textRight,(int)h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(6);
		path.setHeight(6);
		// The path goes from the left point (0,3) up to (1,0) and along the top to (5,0). An arc
		// with radii 1 and 3 then sweeps 180 degrees from the top down to (5,6), and the bottom
		// runs back to (1,6) before closing to the point.
		path.addCommand(new MoveToCommand(0,3));
		path.addCommand(new LineToCommand(1,0));
		path.addCommand(new LineToCommand(5,0));
		path.addCommand(new ArcToCommand(1, 3, 270*60000, 180*60000));
		path.addCommand(new LineToCommand(1,6));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		textRight = (w * 5) / 6;
	}

}
