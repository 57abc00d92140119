/*
 * Draws two concentric elliptical arcs that share start and sweep angles: an inner arc first, then
 * one on the full ellipse with radii w/2 and h/2. adj1 sets the angles exactly as in the
 * single-arc down variant, and adj2, a fraction in 100000ths, scales the inner ellipse's radii.
 * update() clamps both adjustments and caches the angles, both arc start points and the handle
 * point. It must run before getPaths() or getAdjustHandles(), which only read those fields. The
 * single polar handle carries both adjustments, adj1 as its angle and adj2 as its radial value.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextArchDownPour extends Geometry {

	public static final String NAME_ADJ1 = "adj1";

	public static final String NAME_ADJ2 = "adj2";

	public static final double ADJ1 = 0.0;

	public static final double ADJ2 = 25000.0;

	private double adj1 = ADJ1;
	
	private double adj2 = ADJ2;

	public TextArchDownPour() {
	}

	public TextArchDownPour(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public TextArchDownPour(Map<String, Double> params) {
		this();
		Double param;

		param = params.get(NAME_ADJ1);
		if (param != null)
			adj1 = param;

		param = params.get(NAME_ADJ2);
		if (param != null)
			adj2 = param;
	}

	private double x1, y1, x2, y2, x3, y3, iwd2, ihd2, swAng, stAng;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		PolarAdjustHandle h1 = new PolarAdjustHandle(x2, y2);
		h1.setMinRadial(0);
		h1.setMaxRadial(100000);
		h1.setRefRadial(adj2);
		h1.setRefAngle(adj1);
		h1.setMinAngle(0);
		h1.setMaxAngle(21599999);
		handles.add(h1);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		return sites;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p2 = new CommonPath();
		p2.addCommand(new MoveToCommand(x3, y3));
		// The inner arc starts at (x3, y3), the inner-ellipse point for stAng, so both arcs cover
		// the same angular range.
		p2.addCommand(new ArcToCommand(iwd2, ihd2, stAng, swAng));
		paths.add(p2);
		
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(x1, y1));
		p.addCommand(new ArcToCommand(w / 2, h / 2, stAng, swAng));
		paths.add(p);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		double adval = adj1;
		double maxAdj = 21599999;

		if (adval < 0)
			adval = 0;
		else if (adval > maxAdj)
			adval = maxAdj;

		double cd2 = 10800000;
		double ad = cd2 - adval;
		double stAng = ad;
		// The start is 180 degrees minus the angle, moved forward by a full turn when negative.
		// The sweep is adv, or adv minus a full turn when the angle lies in 90..180 degrees or is
		// 270 degrees or more.
		if (0 - stAng > 0) {
			stAng = 3 * cd2 - adval;
		}
		double adv = 0 + adval - stAng;
		double swAng = adv + 0 - 2 * cd2;
		if ((cd2 / 2) - adval > 0) {
			swAng = adv;
		} else if (!(ad > 0) && (3 * cd2 / 2) - adval > 0) {
			swAng = adv;
		}
		if (!(stAng > 0)) {
			swAng = 0 - cd2;
		}
		
		this.stAng = stAng;
		this.swAng = swAng;
		
		double xPos, yPos, wt8, wt9, wt10, wt11, wt12, wt13, xPos0, yPos0;
		// Outer arc start point: the outer ellipse's point on the ray at stAng.
		xPos = this.w / 2 * Math.sin(Math.toRadians(stAng/60000));
		yPos = this.h / 2 * Math.cos(Math.toRadians(stAng/60000));
		xPos0 = this.w / 2 * Math.cos(Math.atan2(xPos, yPos));
		yPos0 = this.h / 2 * Math.sin(Math.atan2(xPos, yPos));
		this.x1 = this.w / 2 + xPos0 - 0;
		this.y1 = this.h / 2 + yPos0 - 0;

		double adval2 = adj2;
		double maxAdj2 = 99000;

		// adj2 is clamped to 0..99000, so the inner ellipse is at most 99% of the outer one.
		if (adval2 < 0)
			adval2 = 0;
		else if (adval2 > maxAdj2)
			adval2 = maxAdj2;

		double f = 100000;
		// Example: the default 25000 gives 0.25, so iwd2 = w/8 and ihd2 = h/8.
		ad = adval2 * 1 / f;
		this.iwd2 = this.w / 2 * ad / 1;
		this.ihd2 = this.h / 2 * ad / 1;
		
		// The handle sits on the inner ellipse at the clamped adj1 angle, so its direction follows
		// adj1 and its distance from the center follows adj2.
		wt8 = this.iwd2 * Math.sin(Math.toRadians(adval/60000));
		wt9 = this.ihd2 * Math.cos(Math.toRadians(adval/60000));
		wt12 = this.iwd2 * Math.cos(Math.atan2(wt8, wt9));
		wt13 = this.ihd2 * Math.sin(Math.atan2(wt8, wt9));
		
		this.x2 = this.w / 2 + wt12 - 0;
		this.y2 = this.h / 2 + wt13 - 0;
		
		// Reuses wt12 and wt13 for the inner arc's start point at stAng.
		wt10 = this.iwd2 * Math.sin(Math.toRadians(this.stAng/60000));
		wt11 = this.ihd2 * Math.cos(Math.toRadians(this.stAng/60000));

		wt12 = this.iwd2 * Math.cos(Math.atan2(wt10, wt11));
		wt13 = this.ihd2 * Math.sin(Math.atan2(wt10, wt11));
		
		this.x3 = this.w / 2 + wt12 - 0;
		this.y3 = this.h / 2 + wt13 - 0;
	}
}
