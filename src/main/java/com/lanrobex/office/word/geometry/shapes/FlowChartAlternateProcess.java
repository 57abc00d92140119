/*
 * Draws a rectangle whose corners are arcs with a radius of a sixth of the shorter side, with no
 * adjust handles. update() stores where the straight edges end and the text inset, both derived
 * from w and h. getPaths and getTextRectangle read those fields, so update must run before either
 * is called.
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

public class FlowChartAlternateProcess extends Geometry {
	/**
	 * Set by update(): x2 and y2 are where the top and right straight edges end, il is the text
	 * inset, and ir and ib are the inset right and bottom.
	 */
	private double x2;
	private double y2;
	private double il;
	private double ir;
	private double ib;
	
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	/**
	 * Midpoints of the top, left, bottom and right sides.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ConnectionSite site = new ConnectionSite(16200000.0, w / 2.0, 0.0);
		ret.add(site);
		site = new ConnectionSite(10800000.0, 0.0, h / 2.0);
		ret.add(site);
		site = new ConnectionSite(5400000.0, w / 2.0, h);
		ret.add(site);
		site = new ConnectionSite(0.0, w, h / 2.0);
		ret.add(site);
		return ret;
	}
	
	@Override
	public Rectangle getTextRectangle() {
		Rectangle r = new Rectangle((int)il, (int)il, (int)ir, (int)ib);
		return r;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();;
		// rounded corners use a radius of a sixth of the shorter side
		commonPath.addCommand(new MoveToCommand((double)0, Math.min(w, h) / 6.0));
		// Each ArcTo sweeps 5400000 from the current end point, which joins the straight edges
		// into one closed outline.
		commonPath.addCommand(new ArcToCommand(Math.min(w, h) / 6.0, Math.min(w, h) / 6.0, 10800000.0, 5400000.0));
		commonPath.addCommand(new LineToCommand(x2, (double)0));
		commonPath.addCommand(new ArcToCommand(Math.min(w, h) / 6.0, Math.min(w, h) / 6.0, 16200000.0, 5400000.0));
		commonPath.addCommand(new LineToCommand(w, y2));
		commonPath.addCommand(new ArcToCommand(Math.min(w, h) / 6.0, Math.min(w, h) / 6.0, 0.0, 5400000.0));
		commonPath.addCommand(new LineToCommand(Math.min(w, h) / 6.0, h));
		commonPath.addCommand(new ArcToCommand(Math.min(w, h) / 6.0, Math.min(w, h) / 6.0, 5400000.0, 5400000.0));
		commonPath.addCommand(new CloseCommand());
		ret.add(commonPath);
		return ret;
	}

	@Override
	public void update() {
		// With w=600 and h=300 the radius is 50, giving x2=550 and y2=250.
		x2 = w - Math.min(w, h) / 6.0;
		y2 = h - Math.min(w, h) / 6.0;
		// In the same example il=50*29289/100000=14.6445, ir=585.3555 and ib=285.3555;
		// getTextRectangle truncates these to 14, 14, 585 and 285.
		il = Math.min(w, h) / 6.0 * 29289 / 100000;
		ir = w - il;
		ib = h - il;
	}
}
