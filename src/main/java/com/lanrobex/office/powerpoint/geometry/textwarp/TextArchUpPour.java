/*
 * Draws two concentric elliptical arcs that share a start angle and sweep: first on the ellipse
 * with radii w/2 and h/2, then on an inner ellipse scaled by adj2. adj1, in 60000ths of a degree,
 * sets the start angle and sweep as in the single-arc up variant, and adj2, in 100000ths, sets the
 * inner scale. update() clamps both and stores the angle, sweep, inner radii and both start
 * points. The inner start point is also the handle, so getPaths() and getAdjustHandles() give
 * meaningful results only after update() has run.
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

public class TextArchUpPour extends Geometry {

	public static final String NAME_ADJ1 = "adj1";

	public static final String NAME_ADJ2 = "adj2";

	public static final double ADJ1 = 1080*10000;

	/**
	 * Default half scale: 50000 of 100000.
	 */
	public static final double ADJ2 = 50000.0;

	private double adj1 = ADJ1;
	
	private double adj2 = ADJ2;

	public TextArchUpPour() {
	}

	public TextArchUpPour(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public TextArchUpPour(Map<String, Double> params) {
		this();
		Double param;

		param = params.get(NAME_ADJ1);
		if (param != null)
			adj1 = param;

		param = params.get(NAME_ADJ2);
		if (param != null)
			adj2 = param;
	}

	private double x1, y1, x2, y2, iwd2, ihd2, adval, swAng;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		// Placed at the inner arc's start, so the handle's direction reflects adj1 and its
		// distance from the center reflects adj2.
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
		p2.addCommand(new MoveToCommand(x1, y1));
		p2.addCommand(new ArcToCommand(w / 2, h / 2, adval, swAng));
		paths.add(p2);
		
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(x2, y2));
		// Inner arc with the same angles as the outer one, starting at (x2, y2).
		p.addCommand(new ArcToCommand(iwd2, ihd2, adval, swAng));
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
		
		this.adval = adval;
		
		double cd2 = 10800000;
		double ad = cd2 - adval;
		double stAng = ad;
		// Only the sweep is kept from this derivation, since both arcs start at adval.
		if (!(stAng > 0)) {
			stAng = 3 * cd2 - adval;
		}
		double adv = stAng + 0 - adval;
		double swAng = 2 * cd2 + adv - 0;
		// The sweep is adv for angles under 90 degrees or in 180..270 degrees, and adv plus a full
		// turn otherwise.
		if ((cd2 / 2) - adval > 0) {
			swAng = adv;
		} else if (!(ad > 0) && (3 * cd2 / 2) - adval > 0) {
			swAng = adv;
		}
		
		this.swAng = swAng;
		
		double r, u1, xPos, yPos;
		r = this.w / 2 * Math.sin(Math.toRadians(this.adval/60000));
		u1 = this.h / 2 * Math.cos(Math.toRadians(this.adval/60000));
		xPos = this.w / 2 *  Math.cos(Math.atan2(r, u1));
		yPos = this.h / 2 *  Math.sin(Math.atan2(r, u1));
		this.x1 = this.w / 2 + xPos - 0;
		this.y1 = this.h / 2 + yPos - 0;

		double f = 100000;
		double adval1 = adj2;
		double maxAdj1 = 99000;

		// Clamped to 0..99000, so the inner radii stay below the outer ones; the default 50000
		// gives iwd2 = w/4.
		if (adval1 < 0)
			adval1 = 0;
		else if (adval1 > maxAdj1)
			adval1 = maxAdj1;
		
		ad = adval1 * 1 / f;
		iwd2 = w / 2 * ad / 1;
		ihd2 = h / 2 * ad / 1;
		
		// Inner start point: the inner ellipse's point on the ray at adval.
		r = this.iwd2 * Math.sin(Math.toRadians(this.adval/60000));
		u1 = this.ihd2 * Math.cos(Math.toRadians(this.adval/60000));
		xPos = this.iwd2 * Math.cos(Math.atan2(r, u1));
		yPos = this.ihd2 * Math.sin(Math.atan2(r, u1));

		this.x2 = this.w / 2 + xPos - 0;
		this.y2 = this.h / 2 + yPos - 0;
	}

}
