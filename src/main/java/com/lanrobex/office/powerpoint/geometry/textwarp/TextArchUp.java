/*
 * Builds one elliptical arc on the ellipse with radii w/2 and h/2 that starts at the clamped
 * adjustment angle itself (in 60000ths of a degree), with a sweep derived from that angle.
 * update() clamps the adjustment, stores it with the sweep, and caches the start point, which is
 * also where the single polar handle sits. getPaths() and getAdjustHandles() only read these
 * cached fields, so update() must run first.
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

public class TextArchUp extends Geometry {

	public static final String NAME_ADJ = "adj";

	/**
	 * Default of 10800000, half a turn (180 degrees).
	 */
	public static final double ADJ = 1080*10000;

	private double adj = ADJ;
	private double adval, x1, y1,swAng;

	public TextArchUp() {

	}
	
	public TextArchUp(double adj1) {
		this();
		this.adj = adj1;
	}

	public TextArchUp(Map<String, Double> params) {
		this();
		Double param;

		param = params.get(NAME_ADJ);
		if (param != null)
			adj = param;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		PolarAdjustHandle h1 = new PolarAdjustHandle(x1, y1);
		h1.setRefAngle(adj);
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
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(x1, y1));
		// The arc starts at adval, not at the stAng local in update(), which serves only to derive
		// the sweep.
		p.addCommand(new ArcToCommand(w / 2, h / 2, adval, swAng));
		paths.add(p);
		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		return null;
	}

	@Override
	public void update() {
		double maxAdj, cd2, ad, stAng, adv;
		double r, u1, xPos, yPos;

		double adval = adj;
		maxAdj = 21599999;

		if (adval < 0)
			adval = 0;
		else if (adval > maxAdj)
			adval = maxAdj;
		
		this.adval = adval;
		cd2 = 10800000;
		ad = cd2 - adval;
		stAng = ad;
		// A start of 0 or below, from an angle of 180 degrees or more, is moved forward by a full
		// turn.
		if (!(stAng > 0)) {
			stAng = 3 * cd2 - adval;
		}
		// Example with the default 180 degrees: ad is 0, stAng becomes 21600000 and adv is
		// 10800000. Since ad is not positive and the angle is below 270 degrees, the sweep is +180
		// degrees, an arc from 180 to 360 degrees.
		adv = stAng + 0 - adval;
		double swAng = 2 * cd2 + adv - 0;
		if ((cd2 / 2) - adval > 0) {
			swAng = adv;
		} else if (!(ad > 0) && (3 * cd2 / 2) - adval > 0) {
			swAng = adv;
		}
		
		this.swAng = swAng;
		
		// The start point uses the raw adj, which equals adval whenever adj lies in 0..21599999.
		r = this.w / 2 * Math.sin(Math.toRadians(this.adj/60000));
		u1 = this.h / 2 * Math.cos(Math.toRadians(this.adj/60000));
		xPos = this.w / 2 *  Math.cos(Math.atan2(r, u1));
		yPos = this.h / 2 *  Math.sin(Math.atan2(r, u1));
		
		this.x1 = this.w / 2 + xPos - 0;
		this.y1 = this.h / 2 + yPos - 0;
	}
}
