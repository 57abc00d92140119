/*
 * Builds a triangle with its right angle at (0, h) and its slanted side from (0, 0) to (w, h). It
 * has no adjust values, so getAdjustHandles() returns an empty list and update() only scales the
 * text box from w and h.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class RtTriangle extends Geometry {
	private double it;

	private double ir;

	private double ib;

	/**
	 * Constructor.
	 */
	public RtTriangle() {
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(16200000, 0, 0));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, 0, h));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(5400000, w, h));
		// (w/2, h/2) lies on the slanted side, at its midpoint.
		sites.add(new ConnectionSite(0, w / 2, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) (this.w / 12), (int) this.it, (int) this.ir, (int) this.ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();

		CommonPath commonPath = new CommonPath();
		commonPath.addCommand(new MoveToCommand(0, this.h));
		commonPath.addCommand(new LineToCommand(0, 0));
		commonPath.addCommand(new LineToCommand(this.w, this.h));
		commonPath.addCommand(new CloseCommand());
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		// Example: w=h=120 gives it=70, ir=70 and ib=110, and getTextRectangle() adds a left edge
		// of w/12=10. The box's top-right corner (70, 70) then touches the slanted edge.
		this.it = this.h * 7 / 12;
		this.ir = this.w * 7 / 12;
		this.ib = this.h * 11 / 12;
	}
}
