/*
 * Builds one elliptical arc spanning the shape's bounds, with its ends set by one angle adjustment
 * given in 60000ths of a degree. Constructors only store the adjustment. update() clamps it,
 * derives the arc's start and sweep angles, and caches the arc start point and the handle point.
 * It must run after w and h are set and before getPaths() or getAdjustHandles() read those fields,
 * which are 0 until then. The single polar handle sits on the same ellipse at the adjustment's
 * angle.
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

public class TextArchDown extends Geometry {

	public static final String NAME_ADJ = "adj";

	public static final double ADJ = 0.0;

	private double adj = ADJ;

	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double stAng;
	private double swAng;

	public TextArchDown() {
	}

	public TextArchDown(double adj1) {
		this();
		this.adj = adj1;
	}

	public TextArchDown(Map<String, Double> params) {
		this();
		Double param;

		// A key missing from the map leaves the default of 0.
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
		p.addCommand(new MoveToCommand(x2, y2));
		// Radii are half the width and height, so the arc lies on the ellipse inscribed in the
		// bounds and starts at (x2, y2), the ellipse point computed for stAng.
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
		double adval = adj;
		double maxAdj = 21599999;

		// Clamps to 0..21599999, one unit short of a full turn: angles are divided by 60000 to get
		// degrees, so 21600000 is 360 degrees.
		if (adval < 0)
			adval = 0;
		else if (adval > maxAdj)
			adval = maxAdj;

		double cd2 = 10800000;
		double ad = cd2 - adval;
		double stAng = ad;
		// A negative start, from an adjustment past 180 degrees, is moved forward by a full turn.
		// Example: 45 degrees (2700000) gives stAng 8100000 (135 degrees) and adv -5400000; the
		// angle is below 90 degrees, so the sweep is -5400000, an arc from 135 back to 45 degrees.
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

		// Only a start of exactly 0, from an adjustment of 180 degrees, reaches here, and the
		// sweep is then forced to half a turn backwards.
		if (!(stAng > 0)) {
			swAng = 0 - cd2;
		}
		
		this.stAng = stAng;
		this.swAng = swAng;
		
		double xPos, yPos, r, u1;
		double wt10, wt11, wt12, wt13;
		// Finds where a ray from the center at the given angle meets the ellipse: atan2 of the
		// scaled sine and cosine gives the parametric angle whose point lies on that ray.
		r = this.w / 2 * Math.sin(Math.toRadians(this.adj/60000));
		u1 = this.h / 2 * Math.cos(Math.toRadians(this.adj/60000));
		
		xPos = this.w / 2 *  Math.cos(Math.atan2(r, u1));
		yPos = this.h / 2 *  Math.sin(Math.atan2(r, u1));
		
		this.x1 = this.w / 2 + xPos - 0;
		this.y1 = this.h / 2 + yPos - 0;
		
		// Same ray-to-ellipse step, here for the arc's start point at stAng.
		wt10 = this.w / 2 * Math.sin(Math.toRadians(stAng/60000));
		wt11 = this.h / 2 * Math.cos(Math.toRadians(stAng/60000));
		
		wt12 = this.w / 2 *  Math.cos(Math.atan2(wt10, wt11));
		wt13 = this.h / 2 *  Math.sin(Math.atan2(wt10, wt11));
		
		this.x2 = this.w / 2 + wt12 - 0;
		this.y2 = this.h / 2 + wt13 - 0;
	}
}
