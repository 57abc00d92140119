/*
 * Builds an ellipse that fills the inherited w-by-h box. update stores the bounds of a box whose
 * corners lie on the ellipse at 45 degrees from its centre. The connection-site and text-rectangle
 * getters only read those stored bounds, so update must run after w and h are set, or they see
 * Java's default of 0. getPaths needs only w and h, drawing four quarter arcs.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Ellipse extends Geometry {

	/* Bounds of the text rectangle inscribed in the ellipse */
	private double il;
	private double ir;
	private double ib;
	private double it;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> paths = new ArrayList<ConnectionSite>();
		// Angles are degrees times 60000; the eight sites are the box's four edge midpoints plus
		// the four 45-degree points on the ellipse.
		ConnectionSite s1 = new ConnectionSite(270 * 60000, w / 2, 0);
		paths.add(s1);
		s1 = new ConnectionSite(270 * 60000, il, it);
		paths.add(s1);
		s1 = new ConnectionSite(180 * 60000, 0, h / 2);
		paths.add(s1);
		s1 = new ConnectionSite(90 * 60000, il, ib);
		paths.add(s1);
		s1 = new ConnectionSite(90 * 60000, w / 2, h);
		paths.add(s1);
		s1 = new ConnectionSite(90 * 60000, ir, ib);
		paths.add(s1);
		s1 = new ConnectionSite(0, w, h / 2);
		paths.add(s1);
		s1 = new ConnectionSite(270 * 60000, ir, it);
		paths.add(s1);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		// Casting truncates, so the bounds 29.29, 14.64, 170.71 and 85.36 from the update example
		// become 29, 14, 170 and 85.
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path0 = new CommonPath();
		// Starts at the left midpoint; each arc has the half-width and half-height as radii and
		// sweeps 90 degrees, starting at 180, 270, 0 and 90 in turn.
		path0.addCommand(new MoveToCommand(0, h / 2));
		path0.addCommand(new ArcToCommand(w / 2, h / 2, (double) (180 * 60000), (double) (90 * 60000)));
		path0.addCommand(new ArcToCommand(w / 2, h / 2, (double) (270 * 60000), (double) (90 * 60000)));
		path0.addCommand(new ArcToCommand(w / 2, h / 2, (double) (0 * 60000), (double) (90 * 60000)));
		path0.addCommand(new ArcToCommand(w / 2, h / 2, (double) (90 * 60000), (double) (90 * 60000)));
		path0.addCommand(new CloseCommand());

		paths.add(path0);
		return paths;
	}

	/**
	 * Example w=200, h=100: wd2=100 and dx2≈70.71 give il≈29.29 and ir≈170.71; hd2=50 and
	 * dy2≈35.36 give it≈14.64 and ib≈85.36.
	 */
	@Override
	public void update() {
		/* w/2 wd2 */
		double wd2 = w / 2;
		/* h/2 hd2 */
		double hd2 = h / 2;
		/* 45 degrees */
		double angle = Math.toRadians(45);
		/* wd2*cos(45) dx2 */
		double dx2 = wd2 * Math.cos(angle);
		/* hd2*sin(45) dy2 */
		double dy2 = hd2 * Math.sin(angle);
		/* wd2+0-dx2 il */
		il = (wd2 + 0 - dx2);
		/* wd2+dx2-0 ir */
		ir = (wd2 + dx2 - 0);
		/* hd2+0-dy2 it */
		it = (hd2 + 0 - dy2);
		/* hd2+dy2-0 ib */
		ib = (hd2 + dy2 - 0);
	}
}
