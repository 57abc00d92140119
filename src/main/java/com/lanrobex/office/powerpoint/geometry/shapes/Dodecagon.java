/*
 * Computes a twelve-sided polygon whose vertex coordinates are fixed fractions of w and h over
 * 21600, with no adjust values or handles. update() stores four x cuts and four y cuts that
 * getPaths(), getConnectionSites() and getTextRectangle() read, so it must run after w or h change
 * and before those calls.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class Dodecagon extends Geometry {

	private double cutX1;
	private double cutX2;
	private double cutX3;
	private double cutX4;
	private double cutY1;
	private double cutY2;
	private double cutY3;
	private double cutY4;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, cutX4, cutY1));
		list.add(new ConnectionSite(0, w, cutY2));
		list.add(new ConnectionSite(0, w, cutY3));
		list.add(new ConnectionSite(0, cutX4, cutY4));
		list.add(new ConnectionSite(5400000, cutX3, h));
		list.add(new ConnectionSite(5400000, cutX2, h));
		list.add(new ConnectionSite(10800000, cutX1, cutY4));
		list.add(new ConnectionSite(10800000, 0, cutY3));
		list.add(new ConnectionSite(10800000, 0, cutY2));
		list.add(new ConnectionSite(10800000, cutX1, cutY1));
		list.add(new ConnectionSite(16200000, cutX2, 0));
		list.add(new ConnectionSite(16200000, cutX3, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area lies between the innermost corner cuts; the int casts truncate toward
		// zero.
		return new Rectangle((int) cutX1, (int) cutY1, (int) cutX4, (int) cutY4);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The path visits twelve vertices in order: two on each side of the box and one at each of
		// the four cut corners, then closes back to the start.
		path.addCommand(new MoveToCommand(0, cutY2));
		path.addCommand(new LineToCommand(cutX1, cutY1));
		path.addCommand(new LineToCommand(cutX2, 0));
		path.addCommand(new LineToCommand(cutX3, 0));
		path.addCommand(new LineToCommand(cutX4, cutY1));
		path.addCommand(new LineToCommand(w, cutY2));
		path.addCommand(new LineToCommand(w, cutY3));
		path.addCommand(new LineToCommand(cutX4, cutY4));
		path.addCommand(new LineToCommand(cutX3, h));
		path.addCommand(new LineToCommand(cutX2, h));
		path.addCommand(new LineToCommand(cutX1, cutY4));
		path.addCommand(new LineToCommand(0, cutY3));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		// The numerators pair up to 21600 (2894 + 18706, 7906 + 13694), so each cut mirrors
		// another across the centre; with w = 21600 the x cuts are exactly 2894, 7906, 13694 and
		// 18706.
		cutX1 = w * 2894.0 / 21600.0;
		cutX2 = w * 7906.0 / 21600.0;
		cutX3 = w * 13694.0 / 21600.0;
		cutX4 = w * 18706.0 / 21600.0;

		cutY1 = h * 2894.0 / 21600.0;
		cutY2 = h * 7906.0 / 21600.0;
		cutY3 = h * 13694.0 / 21600.0;
		cutY4 = h * 18706.0 / 21600.0;
	}
}
