/*
 * Describes an ellipse that fills the box, with an X drawn across it whose arms end on the ellipse
 * at 45 degrees. update() computes those four end points into left, top, right and bottom for the
 * current size. The connection sites, the text box and the cross path all read these points. Until
 * update() runs they are zero, so the cross collapses onto the corner. The ellipse is traced
 * twice, first filled without stroke and then as an unfilled outline, with the cross path between
 * them.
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

public class FlowChartSummingJunction extends Geometry {

	private double left;
	private double top;
	private double right;
	private double bottom;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	/**
	 * There are eight sites: the four box midpoints plus the four cross ends. They are listed
	 * going round from the top centre, through the left, bottom and right, back to the upper-right
	 * end.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(16200000, left, top));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, left, bottom));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(5400000, right, bottom));
		sites.add(new ConnectionSite(0, w, h / 2));
		sites.add(new ConnectionSite(16200000, right, top));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the rectangle spanned by the cross ends, so it lies inside the ellipse.
		return new Rectangle((int) left, (int) top, (int) right, (int) bottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		// The path starts at the left middle. Four arcs follow, each a quarter turn, with the
		// start angle stepping by a quarter each time, so together they close the full ellipse of
		// radii w/2 and h/2.
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 10800000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 0, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		// The cross is two separate strokes, top-left to bottom-right and top-right to
		// bottom-left. There is no close command and the fill is None.
		path.addCommand(new MoveToCommand(left, top));
		path.addCommand(new LineToCommand(right, bottom));
		path.addCommand(new MoveToCommand(right, top));
		path.addCommand(new LineToCommand(left, bottom));
		paths.add(path);

		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0, h / 2));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 10800000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 0, 5400000));
		path.addCommand(new ArcToCommand(w / 2, h / 2, 5400000, 5400000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// These are the offsets from the centre to the 45-degree point of the ellipse. For w = 200
		// and h = 100, xoff is about 70.71 and yoff about 35.36. That gives left 29.29, right
		// 170.71, top 14.64 and bottom 85.36.
		double xoff = w / 2 * Math.cos(Math.toRadians(45));
		double yoff = h / 2 * Math.sin(Math.toRadians(45));
		left = w / 2 + 0 - xoff;
		right = w / 2 + xoff - 0;
		top = h / 2 + 0 - yoff;
		bottom = h / 2 + yoff - 0;
	}

}
