/*
 * Describes a bar with fully rounded ends, drawn as one path in a fixed 21600-by-21600 space
 * instead of in w and h. update() maps fixed fractions of 21600 onto w and h to get the text edges
 * that getTextRectangle() returns, so it must run again after any size change.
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

public class FlowChartTerminator extends Geometry {

	private double left;
	private double top;
	private double right;
	private double bottom;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);
		// The outline is a straight top edge from 3475 to 18125, then a half-ellipse of radii 3475
		// and 10800 down the right end. It returns along the straight bottom edge and goes up the
		// left end with the mirror half-ellipse before closing.
		path.addCommand(new MoveToCommand(3475, 0));
		path.addCommand(new LineToCommand(18125, 0));
		path.addCommand(new ArcToCommand(3475, 10800, 16200000, 10800000));
		path.addCommand(new LineToCommand(3475, 21600));
		path.addCommand(new ArcToCommand(3475, 10800, 5400000, 10800000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Each edge is w or h times a fixed count over 21600, with the multiplication done first
		// in double. For w = 2160, left is 101.8 and right is 2058.2.
		left = w * 1018 / 21600;
		right = w * 20582 / 21600;
		top = h * 3163 / 21600;
		bottom = h * 18437 / 21600;
	}

}
