/*
 * Describes a downward-pointing triangle flowchart shape on a fixed 2 by 2 path grid, full width
 * at the top with its apex at the bottom centre. update sets x2 to three quarters of w for the
 * right-side site and the text rectangle, so it must run first.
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

public class FlowChartMerge extends Geometry {
	private double x2;

	@Override
	public void update() {
		x2 = w * 3 / 4;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		// The side sites sit halfway down each slanted edge, at w/4 and x2; with w=80 those are 20
		// and 60.
		sites.add(new ConnectionSite(5400000 * 2, w / 4, h / 2));
		sites.add(new ConnectionSite(5400000 * 1, w / 2, h));
		sites.add(new ConnectionSite(0, x2, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text stays in the top half between the same x values, where the triangle is widest,
		// truncated to int.
		Rectangle rect = new Rectangle((int) (w / 4), 0, (int) x2, (int) (h / 2));
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(2, 0));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

}
