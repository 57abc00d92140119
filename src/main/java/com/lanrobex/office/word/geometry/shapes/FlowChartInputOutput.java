/*
 * Describes an input/output parallelogram on a 5-by-5 grid whose top edge is shifted right by w/5.
 * update() caches the x values of the edge midpoints and the right text edge, which the connection
 * sites and getTextRectangle() read. So update() must run after w changes; until then those values
 * are 0. The left site's x (w/10) and the text box's left edge (w/5) are computed on each call.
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

public class FlowChartInputOutput extends Geometry {

	private double topX, bottomX, rightX, textRight;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> lst = new ArrayList<AdjustHandle>();
		return lst;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> lst = new ArrayList<ConnectionSite>();
		// The top and bottom each get two sites, one at the midpoint of the parallelogram's edge
		// and one at the box centre w/2. The side sites sit at the midpoints of the slanted sides.
		ConnectionSite site1 = new ConnectionSite(270*60000, topX, 0);
		ConnectionSite site2 = new ConnectionSite(270*60000, w/2, 0);
		ConnectionSite site3 = new ConnectionSite(180*60000, w/10, h/2);
		ConnectionSite site4 = new ConnectionSite(90*60000, bottomX, h);
		ConnectionSite site5 = new ConnectionSite(90*60000, w/2, h);
		ConnectionSite site6 = new ConnectionSite(0, rightX, h/2);
		lst.add(site1);
		lst.add(site2);
		lst.add(site3);
		lst.add(site4);
		lst.add(site5);
		lst.add(site6);

		return lst;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int)(w/5),0,(int)textRight,(int)h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathLst = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setWidth(5);
		path.setHeight(5);
		// Corners in order: bottom-left (0,5), top-left (1,0), top-right (5,0), bottom-right
		// (4,5).
		path.addCommand(new MoveToCommand(0,5));
		path.addCommand(new LineToCommand(1,0));
		path.addCommand(new LineToCommand(5,0));
		path.addCommand(new LineToCommand(4,5));
		path.addCommand(new CloseCommand());
		pathLst.add(path);
		return pathLst;
	}

	@Override
	public void update() {
		// Each value is an edge midpoint. The top edge runs w/5..w, giving 3w/5; the bottom edge
		// runs 0..4w/5, giving 2w/5; the right side runs between w and 4w/5, giving 9w/10. For
		// w=500: bottomX 200, topX 300, textRight 400, rightX 450.
		bottomX = (w * 2) / 5;
		topX = (w * 3) / 5;
		textRight = (w * 4) / 5;
		rightX = (w * 9) / 10;
	}

}
