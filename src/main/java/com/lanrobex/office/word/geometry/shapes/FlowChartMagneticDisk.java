/*
 * Draws a cylinder-style flowchart shape on a fixed 6 by 6 path grid; only the text rectangle and
 * connection sites follow w and h. update must run before getTextRectangle, since it sets y3, the
 * text bottom. getPaths returns a filled unstroked body, an unfilled arc for the lower half of the
 * top ellipse, and an unfilled copy of the body outline with default stroke.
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

public class FlowChartMagneticDisk extends Geometry {
	private double y3;

	@Override
	public void update() {
		// Example: h=120 gives y3=100, so the text spans 40 down to 100.
		y3 = h * 5 / 6;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// The first two sites share the 270-degree angle. One is at h/3, the lowest point of the
		// top ellipse (y=2 on the grid), and the other is at the top edge.
		sites.add(new ConnectionSite(5400000 * 3, w / 2, h / 3));
		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		sites.add(new ConnectionSite(5400000 * 2, 0, h / 2));
		sites.add(new ConnectionSite(5400000 * 1, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		Rectangle rect = new Rectangle(0, (int) (h / 3), (int) w, (int) y3);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		// Width and height 6 set the path's own coordinate grid, and the coordinates below are in
		// that grid.
		path.setWidth(6);
		path.setHeight(6);
		path.setStroke(false);
		// Starts at the left end of the top ellipse, sweeps its upper half to (6,1), drops to
		// (6,5), and sweeps the bottom ellipse's lower half back to x=0 before closing.
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new ArcToCommand(3, 1,5400000 * 2, 5400000 * 2));
		path.addCommand(new LineToCommand(6, 5));
		path.addCommand(new ArcToCommand(3, 1,0, 5400000 * 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		path2.setWidth(6);
		path2.setHeight(6);

		// From the right end of the top ellipse the arc sweeps down through its bottom, so that
		// rim is drawn over the fill.
		path2.addCommand(new MoveToCommand(6, 1));
		path2.addCommand(new ArcToCommand(3, 1,0, 5400000 * 2));
		paths.add(path2);

		CommonPath path3 = new CommonPath();
		path3.setFill(CommonPath.Fill.None);
		path3.setWidth(6);
		path3.setHeight(6);
		path3.addCommand(new MoveToCommand(0, 1));
		path3.addCommand(new ArcToCommand(3, 1,5400000 * 2, 5400000 * 2));
		path3.addCommand(new LineToCommand(6, 5));
		path3.addCommand(new ArcToCommand(3, 1,0, 5400000 * 2));
		path3.addCommand(new CloseCommand());
		paths.add(path3);
		return paths;
	}

}
