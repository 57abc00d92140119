/*
 * Builds a funnel outline from the shape's width and height. update derives three ellipses: an
 * outer rim across the top, a small ellipse at the bottom, and an inner ellipse inset from the
 * rim. getPaths joins them into two subpaths: the body outline and the inner ellipse. Angles are
 * kept in 60000ths of a degree. getPaths only reads fields that update sets, so update must run
 * first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class Funnel extends Geometry {

	/**
	 * Radii of the inner ellipse: the rim's half-width and quarter-height, each reduced by the
	 * inset.
	 */
	private double rw2;
	private double rh2;
	
	private double stAng1;
	private double swAng1;
	private double swAng3;
	
	private double rw3;
	private double rh3;
	private double da;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<ConnectionSite>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(x1, y1));
		// The rim ellipse has radii w/2 and h/4 and is centred at (w/2, h/4). Starting at stAng1
		// and sweeping 180° plus 2·da ends at angle da on the right side, so the arc runs over the
		// top.
		path.addCommand(new ArcToCommand(w / 2.0, h / 4.0, stAng1, swAng1));
		path.addCommand(new LineToCommand(x3, y2));
		// On the bottom ellipse, starting at da and sweeping 180° minus 2·da ends at 180° minus da
		// on the left side. CloseCommand then draws the left wall back to (x1, y1).
		path.addCommand(new ArcToCommand(rw3, rh3, da, swAng3));
		path.addCommand(new CloseCommand());
		// (x2, h/4) is the leftmost point of the inner ellipse. The -360° sweep draws the whole
		// ellipse in the direction opposite to the outline.
		path.addCommand(new MoveToCommand(x2, h / 4.0));
		path.addCommand(new ArcToCommand(rw2, rh2, 180.0 * 60000, -360.0 * 60000));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	
	@Override
	public void update() {
		double inset = Math.min(w, h) * 1.0 / 20.0;
		rw2 = w / 2.0 + 0.0 - inset;
		rh2 = h / 4.0 + 0.0 - inset;
		double rimX = Math.cos(Math.toRadians(8.0)) * (w / 2);
		double rimY = Math.sin(Math.toRadians(8.0)) * (h / 4);
		// Polar angle of the 8-degree parametric point on the rim. For w = 200 and h = 100 this is
		// atan2(3.479, 99.027), about 2.01°, so da is about 120,700.
		double rimAngle = Math.atan2(rimY, rimX);
		da = Math.toDegrees(rimAngle) * 60000.0;
		double twiceDa = da * 2.0 / 1.0;
		stAng1 = 180.0 * 60000 - da;
		swAng1 = twiceDa + 180.0 * 60000 - 0.0;
		swAng3 = 180.0 * 60000 - twiceDa;
		rw3 = w / 2.0 * 1.0 / 4.0;
		rh3 = h / 4.0 * 1.0 / 4.0;
		// point on the outer ellipse at the start angle
		double cosPart = h / 4.0 * (Math.cos(Math.toRadians(stAng1 / 60000.0)));
		double sinPart = w / 2.0 * (Math.sin(Math.toRadians(stAng1 / 60000.0)));
		double dist = Math.sqrt(cosPart * cosPart + sinPart * sinPart + 0.0);
		// Polar radius of an ellipse at that angle, ab / sqrt((b·cos)² + (a·sin)²). This puts (dx,
		// dy) exactly on the rim.
		double radius = w / 2.0 * (h / 4.0) / dist;
		double dx = radius * Math.cos(Math.toRadians(stAng1 / 60000.0));
		double dy = radius * Math.sin(Math.toRadians(stAng1 / 60000.0));
		x1 = w / 2.0 + dx - 0.0;
		y1 = h / 4.0 + dy - 0.0;
		// point on the bottom ellipse at angle da
		double cosPart3 = rh3 * (Math.cos(Math.toRadians(da / 60000.0)));
		double sinPart3 = rw3 * (Math.sin(Math.toRadians(da / 60000.0)));
		double dist3 = Math.sqrt(cosPart3 * cosPart3 + sinPart3 * sinPart3 + 0.0);
		double radius3 = rw3 * rh3 / dist3;
		double dx3 = radius3 * Math.cos(Math.toRadians(da / 60000.0));
		double dy3 = radius3 * Math.sin(Math.toRadians(da / 60000.0));
		x3 = w / 2.0 + dx3 - 0.0;
		// The bottom ellipse has radii w/8 and h/16 and is centred at (w/2, h − rh3), so its
		// lowest point touches the bottom edge.
		y2 = h + 0.0 - rh3 + dy3 - 0.0;
		x2 = w / 2.0 + 0.0 - rw2;
	}

}
