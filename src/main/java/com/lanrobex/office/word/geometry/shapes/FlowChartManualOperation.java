/*
 * Describes a trapezoid flowchart shape, full width at the top and narrowed to the middle three
 * fifths at the bottom, on a fixed 5 by 5 path grid. update sets x3 and x4 from w, and must run
 * before getTextRectangle and getConnectionSites read them.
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

public class FlowChartManualOperation extends Geometry {
	private double x3;
	private double x4;

	@Override
	public void update() {
		x3 = w * 4 / 5;
		// x4 is the midpoint of the right side, which runs from x=5 to x=4 on the grid; with
		// w=100, x3=80 and x4=90.
		x4 = w * 9 / 10;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		// w/10 is the middle of the left side, which runs from grid x=0 at the top to x=1 at the
		// bottom.
		sites.add(new ConnectionSite(5400000 * 2, w / 10, h / 2));
		sites.add(new ConnectionSite(5400000 * 1, w / 2, h));
		sites.add(new ConnectionSite(0, x4, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text spans w/5 to x3, the bottom edge's extent, truncated to int.
		Rectangle rect = new Rectangle((int) (w / 5), 0, (int) x3, (int) h);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(5);
		path.setHeight(5);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(5, 0));
		path.addCommand(new LineToCommand(4, 5));
		path.addCommand(new LineToCommand(1, 5));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

}
