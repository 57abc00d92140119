/*
 * Draws a horizontal drum flowchart shape on a fixed 6 by 6 path grid, with connection sites and
 * the text rectangle scaled from w and h. update sets x2 and must run before getConnectionSites
 * and getTextRectangle read it. getPaths returns a filled unstroked body, an unfilled arc for the
 * left half of the right end's ellipse, and an unfilled outline with default stroke.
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

public class FlowChartMagneticDrum extends Geometry {
	private double x2;

	@Override
	public void update() {
		// Two thirds of w matches grid x=4, the leftmost point of the right end's ellipse.
		// Example: w=90 gives x2=60, so the text spans 15 to 60 across.
		x2 = w * 2 / 3;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		sites.add(new ConnectionSite(5400000*2, 0, h / 2));
		sites.add(new ConnectionSite(5400000*1, w / 2, h));
		// Two sites face 0 degrees: one on the right end's inner rim at x2 and one at the right
		// edge.
		sites.add(new ConnectionSite(0, x2, h / 2));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		Rectangle rect = new Rectangle((int) (w / 6), 0, (int) x2, (int) h);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setWidth(6);
		path.setHeight(6);
		path.setStroke(false);
		// Top edge from x=1 to 5, an arc round the right end from 270 through 0 to 90 degrees, the
		// bottom edge back to x=1, and an arc round the left end to the start.
		path.addCommand(new MoveToCommand(1, 0));
		path.addCommand(new LineToCommand(5, 0));
		path.addCommand(new ArcToCommand(1, 3,5400000 * 3, 5400000 * 2));
		path.addCommand(new LineToCommand(1, 6));
		path.addCommand(new ArcToCommand(1, 3,5400000 * 1, 5400000 * 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		path2.setFill(CommonPath.Fill.None);
		path2.setWidth(6);
		path2.setHeight(6);

		// From the bottom of the right end, the arc sweeps through its left side to (5,0), drawing
		// the inner rim over the fill.
		path2.addCommand(new MoveToCommand(5, 6));
		path2.addCommand(new ArcToCommand(1, 3,5400000 * 1, 5400000 * 2));
		paths.add(path2);

		CommonPath path3 = new CommonPath();
		path3.setFill(CommonPath.Fill.None);
		path3.setWidth(6);
		path3.setHeight(6);
		path3.addCommand(new MoveToCommand(1, 0));
		path3.addCommand(new LineToCommand(5, 0));
		path3.addCommand(new ArcToCommand(1, 3,5400000 * 3, 5400000 * 2));
		path3.addCommand(new LineToCommand(1, 6));
		path3.addCommand(new ArcToCommand(1, 3,5400000 * 1, 5400000 * 2));
		path3.addCommand(new CloseCommand());
		paths.add(path3);
		return paths;
	}

}
