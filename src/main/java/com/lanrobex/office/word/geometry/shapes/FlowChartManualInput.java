/*
 * Describes a four-sided flowchart shape whose top edge slopes up from left to right, drawn on a
 * fixed 5 by 5 path grid. Nothing is derived, so update is empty, and the sites and text rectangle
 * are computed from w and h on each call.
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

public class FlowChartManualInput extends Geometry {

	@Override
	public void update() {
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// The top edge runs from y=1 at the left to y=0 at the right on the 5-unit grid, so it
		// crosses x=w/2 at y=0.5, which is h/10.
		sites.add(new ConnectionSite(5400000 * 3, w / 2, h/10));
		sites.add(new ConnectionSite(5400000 * 2, 0, h / 2));
		sites.add(new ConnectionSite(5400000 * 1, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text starts at h/5, the height of the top edge's left end, so it stays below the whole
		// slope; h=50 gives a top of 10.
		Rectangle rect = new Rectangle(0, (int) (h / 5), (int) w, (int) h);
		return rect;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(5);
		path.setHeight(5);
		// Closed, with no fill or stroke settings, so it keeps CommonPath's defaults for both.
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(5, 0));
		path.addCommand(new LineToCommand(5, 5));
		path.addCommand(new LineToCommand(0, 5));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

}
