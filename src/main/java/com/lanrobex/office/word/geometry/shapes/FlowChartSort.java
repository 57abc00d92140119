/*
 * Describes a diamond split by a horizontal line through its middle, as three paths drawn in a
 * 2-by-2 coordinate space rather than in w and h. update() turns the current w and h into the
 * right and bottom text edges, which getTextRectangle() reads. Until update() runs for the current
 * size those edges are zero or stale. The connection sites are the four bounding-box midpoints,
 * computed directly from w and h.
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

public class FlowChartSort extends Geometry {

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
		// The text box is the middle half of the shape on each axis. For w = 400 and h = 200 it is
		// (100, 50, 300, 150), and the int cast truncates each value.
		return new Rectangle((int) (w / 4), (int) (h / 4), (int) right, (int) bottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		// The paths come in drawing order: first a filled diamond with no stroke, then the
		// dividing line, then the unfilled diamond outline on top. The first two paths opt out of
		// extrusion and the third does not.
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setWidth(2);
		path.setHeight(2);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(2, 1));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(2, 1));
		paths.add(path);

		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.setWidth(2);
		path.setHeight(2);
		path.addCommand(new MoveToCommand(0, 1));
		path.addCommand(new LineToCommand(1, 0));
		path.addCommand(new LineToCommand(2, 1));
		path.addCommand(new LineToCommand(1, 2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		right = w * 3 / 4;
		bottom = h * 3 / 4;
	}

}
