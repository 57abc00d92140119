/*
 * Describes a funnel: a wide top ellipse whose sides taper down to a smaller bottom ellipse, plus
 * an inner ellipse for the opening, all in one path. update() derives every radius, angle and
 * point from w and h. Angles are in 60000ths of a degree, as the degree conversions show. There
 * are no handles or connection sites, and the text box is the whole bounding box.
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

public class Funnel extends Geometry {

	private double x1;
	private double rw2;
	private double rh2;
	private double y1;
	private double rw3;
	private double rh3;
	private double x2;
	private double x3, y2;

	private double stAng1;
	private double swAng1;
	private double swAng3;
	private double da;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(x1, y1));
		// The outline arcs over the top ellipse from stAng1, then runs a line down the right side
		// to the bottom ellipse. It arcs round the lower side of that ellipse and closes back up
		// the left side.
		path.addCommand(new ArcToCommand(w / 2, h / 4, stAng1, swAng1));
		path.addCommand(new LineToCommand(x3, y2));
		path.addCommand(new ArcToCommand(rw3, rh3, da, swAng3));
		path.addCommand(new CloseCommand());
		// The second subpath is the opening ellipse. It starts at its leftmost point and sweeps
		// one full turn in the negative direction, opposite to the outline.
		path.addCommand(new MoveToCommand(x2, h / 4));
		path.addCommand(new ArcToCommand(rw2, rh2, 10800000, -21600000));
		path.addCommand(new CloseCommand());
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The opening's radii are the top ellipse's radii minus one twentieth of the shorter side.
		// For w = h = 200 that gives rw2 = 90 and rh2 = 40.
		double dx = Math.min(w, h) * 1 / 20;
		rw2 = (0 + w / 2) - dx;
		rh2 = (0 + h / 4) - dx;

		double xoff = w / 2 * Math.cos(Math.toRadians(8));
		double yoff = h / 4 * Math.sin(Math.toRadians(8));
		// da is the angle to the point at parameter 8 degrees on the top ellipse; for w = h = 200
		// it is about 4.02 degrees, or about 241200. stAng1 starts just below the left end. swAng1
		// runs over the top and ends at da on the right. swAng3 covers the lower side of the
		// bottom ellipse.
		da = Math.toDegrees(Math.atan2(yoff, xoff)) * 60000;
		double d = da * 2 / 1;
		stAng1 = 10800000 - da;
		swAng1 = d + 10800000 - 0;
		swAng3 = 10800000 - d;

		// The bottom ellipse's radii are a quarter of the top ellipse's. It is centred at (w/2, h
		// - rh3), so its lowest point reaches h.
		rw3 = (w / 2 * 1 / 4);
		rh3 = (h / 4 * 1 / 4);

		// point on the top ellipse at stAng1
		xoff = h / 4 * Math.cos(Math.toRadians(stAng1 / 60000));
		yoff = w / 2 * Math.sin(Math.toRadians(stAng1 / 60000));
		// This uses the polar radius of an ellipse: the product of the radii divided by the root
		// of (b cos)² + (a sin)². The result places (x1, y1) on the top ellipse, where the first
		// arc starts.
		double dist = Math.sqrt(xoff * xoff + yoff * yoff + 0);
		dist = (w / 2 * (h / 4)) / dist;
		xoff = dist * Math.cos(Math.toRadians(stAng1 / 60000));
		yoff = dist * Math.sin(Math.toRadians(stAng1 / 60000));
		x1 = w / 2 + xoff - 0;
		y1 = h / 4 + yoff - 0;

		// point on the bottom ellipse at da
		xoff = rh3 * Math.cos(Math.toRadians(da / 60000));
		yoff = rw3 * Math.sin(Math.toRadians(da / 60000));
		// The same polar formula on the bottom ellipse at angle da gives (x3, y2), where the side
		// line ends and the bottom arc begins.
		dist = Math.sqrt(xoff * xoff + yoff * yoff + 0);
		dist = (rw3 * rh3) / dist;
		xoff = dist * Math.cos(Math.toRadians(da / 60000));
		yoff = dist * Math.sin(Math.toRadians(da / 60000));
		x3 = (w / 2) + xoff - 0;
		y2 = h + 0 - rh3 + yoff - 0;
		// x2 is the leftmost point of the opening ellipse, where its subpath begins.
		x2 = (0 + w / 2) - (rw2);
	}

}
