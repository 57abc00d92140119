/*
 * Draws a top arc, a horizontal line across the middle of the bounds and a bottom arc, all driven
 * by one angle adjustment in 60000ths of a degree. update() clamps the angle and derives start
 * angles and sweeps for both arcs on the ellipse with radii w/2 and h/2; the bottom sweep is
 * always the negation of the top one. It also caches both arc start points and the handle point.
 * getPaths() and getAdjustHandles() only read those cached fields, so update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.textwarp;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TextButton extends Geometry {

	public static final String NAME_ADJ = "adj";

	public static final double ADJ = 1080*10000;

	private double adj = ADJ;
	private double stT, swT, stB, swB, x1,y1,x2,y2,x3,y3;
	

	public TextButton() {
	}
	
	public TextButton(double adj1) {
		this();
		this.adj = adj1;
	}
	
	public TextButton(Map<String, Double> params) {
		this();
		Double param;

		param = params.get(NAME_ADJ);
		if (param != null)
			adj = param;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		PolarAdjustHandle h1 = new PolarAdjustHandle(x3, y3);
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
		CommonPath p3 = new CommonPath();
		p3.addCommand(new MoveToCommand(x1, y1));
		p3.addCommand(new ArcToCommand(this.w / 2,this. h / 2, stT, swT));
		paths.add(p3);
		
		CommonPath p5 = new CommonPath();
		// Midline from the left to the right edge at half height, independent of the adjustment.
		p5.addCommand(new MoveToCommand(0,this. h / 2));
		p5.addCommand(new LineToCommand(this.w,this. h / 2));
		paths.add(p5);
		
		CommonPath p4 = new CommonPath();
		p4.addCommand(new MoveToCommand(x2, y2));
		p4.addCommand(new ArcToCommand(this.w / 2, this.h / 2, stB, swB));
		paths.add(p4);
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

		if (adval < 0)
			adval = 0;
		else if (adval > maxAdj)
			adval = maxAdj;

		double cd4 = 5400000;
		double cd2 = 10800000;
		// t1..t4 are the distances from the angle to 90, 180, 270 and 360 degrees.
		double t1 = cd4 - adval;
		double t2 = cd2 - adval;
		double t3 = 3 * cd4 - adval;
		double t4 = 2 * cd2 - adval;
		// t4 becomes one arc's start and t6, 360 degrees minus t4, the other's. From 90 degrees
		// on, t4 is replaced by t5 (180 degrees below 180, the angle itself up to 270, else 0),
		// and a zero angle forces t4 to 0.
		double t5 = t3 > 0 ? adval : 0;
		if (t2 > 0) {
			t5 = cd2;
		}
		if (!(t1 > 0)) {
			t4 = t5;
		}
		if (!(adval > 0)) {
			t4 = 0;
		}
		double t6 = 2 * cd2 - t4;
		if (!(t4 > 0)) {
			t6 = 0;
		}
		double t7 = t1 * 2 / 1;
		double t8 = 0 - t3 * 2 / 1;
		// Later checks override earlier ones. The sweep is 2*t1 below 90 degrees, 180 degrees in
		// 90..180, -2*t3 in 180..270, and -180 degrees from 270 on; a zero angle gives 180
		// degrees.
		double swAng = -cd2;
		if (t3 > 0) {
			swAng = t8;
		}
		if (t2 > 0) {
			swAng = cd2;
		}
		if (t1 > 0) {
			swAng = t7;
		}
		if (!(adval > 0)) {
			swAng = cd2;
		}
		double swAngNeg = 0 - swAng;
		
		// Below 180 degrees, t6 and the sweep go to the top arc; from 180 on they swap. Example:
		// 45 degrees (2700000) gives t4 18900000, t6 2700000 and sweep 5400000, so the top arc
		// runs from 45 to 135 degrees and the bottom arc from 315 back to 225 degrees.
		this.stT = t2 > 0 ? t6 : t4;
		this.stB = t2 > 0 ? t4 : t6;
		this.swT = t2 > 0 ? swAng : swAngNeg;
		this.swB = t2 > 0 ? swAngNeg : swAng;
		
		double r,u1,xPos,yPos,xPos0,yPos0;
		
		// Top arc start point: the ellipse point on the ray at stT, found through the same atan2
		// step as the other shapes.
		r = this.w / 2 * Math.sin(Math.toRadians(this.stT/60000));
		u1 = this.h / 2 * Math.cos(Math.toRadians(this.stT/60000));
		xPos = this.w / 2 *  Math.cos(Math.atan2(r, u1));
		yPos = this.h / 2 *  Math.sin(Math.atan2(r, u1));
		
		this.x1 = this.w / 2 + xPos - 0;
		this.y1 = this.h / 2 + yPos - 0;
		
		r = this.w / 2 * Math.sin(Math.toRadians(this.stB/60000));
		u1 = this.h / 2 * Math.cos(Math.toRadians(this.stB/60000));
		xPos0 = this.w / 2 *  Math.cos(Math.atan2(r, u1));
		yPos0 = this.h / 2 *  Math.sin(Math.atan2(r, u1));
		
		this.x2 = this.w / 2 + xPos0 - 0;
		this.y2 = this.h / 2 + yPos0 - 0;
		
		// The handle point uses the raw adj angle rather than the clamped one.
		xPos = this.w / 2 * Math.sin(Math.toRadians(this.adj/60000));
		yPos = this.h / 2 * Math.cos(Math.toRadians(this.adj/60000));
		xPos0 = this.w / 2 *  Math.cos(Math.atan2(xPos, yPos));
		yPos0 = this.h / 2 *  Math.sin(Math.atan2(xPos, yPos));
		
		this.x3 = this.w / 2 + xPos0 - 0;
		this.y3 = this.h / 2 + yPos0 - 0;
	}
}
