/*
 * Builds the outline of a horizontal arrow with a head at each end and a shaft between them.
 * update() clamps adj1 (shaft thickness as a share of h) and adj2 (head length as a share of
 * min(w, h)) and stores the breakpoints x1–x4, y1 and y2. getPaths, getAdjustHandles,
 * getConnectionSites and getTextRectangle read those fields, so update() must run before them
 * whenever the size or an adjust value changes.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeftRightArrow extends Geometry {
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 50000;
	private double adj1 = ADJ1;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 50000;
	private double adj2 = ADJ2;
	private double maxAdj2;
	private double x1;
	private double y1;
	private double x2;
	private double x3;
	private double x4;
	private double y2;

	public LeftRightArrow() {
	}

	public LeftRightArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Keys missing from the map keep the class defaults.
	 */
	public LeftRightArrow(Map<String, Double> adjustValues) {
		this();
		Double v1 = adjustValues.get("adj1");
		if (v1 != null) {
			adj1 = v1;
		}
		Double v2 = adjustValues.get("adj2");
		if (v2 != null) {
			adj2 = v2;
		}
	}

	/**
	 * The first handle, at the right end of the shaft's top edge, moves adj1 vertically within [0,
	 * 100000]; the second, at the left head's top corner, moves adj2 horizontally up to maxAdj2.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> res = new ArrayList<AdjustHandle>();
		XYAdjustHandle h1;
		res.add(h1 = new XYAdjustHandle(x3, y1));
		h1.setRefY(adj1);
		h1.setMinY(0);
		h1.setMaxY(100000);
		XYAdjustHandle h2;
		res.add(h2 = new XYAdjustHandle(x2, 0));
		h2.setRefX(adj2);
		h2.setMinX(0);
		h2.setMaxX(maxAdj2);
		return res;
	}

	/**
	 * Sites sit at both tips and at the head bases on the top and bottom edges; the angles are
	 * quarter turns in 60000ths of a degree.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> res = new ArrayList<ConnectionSite>();
		res.add(new ConnectionSite(0, w, h / 2.0));
		res.add(new ConnectionSite(5400000, x3, h));
		res.add(new ConnectionSite(5400000, x2, h));
		res.add(new ConnectionSite(10800000, 0, h / 2.0));
		res.add(new ConnectionSite(16200000, x2, 0));
		res.add(new ConnectionSite(16200000, x3, 0));
		return res;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int)x1, (int)y1, (int)x4, (int)y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathList = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The outline starts at the left tip, climbs the left head, runs along the shaft top and
		// around the right head, returns along the shaft bottom, and closes back to the left tip.
		MoveToCommand c1 = new MoveToCommand(0, h / 2.0);
		path.addCommand(c1);
		LineToCommand c2 = new LineToCommand(x2, 0);
		path.addCommand(c2);
		LineToCommand c3 = new LineToCommand(x2, y1);
		path.addCommand(c3);
		LineToCommand c4 = new LineToCommand(x3, y1);
		path.addCommand(c4);
		LineToCommand c5 = new LineToCommand(x3, 0);
		path.addCommand(c5);
		LineToCommand c6 = new LineToCommand(w, h / 2.0);
		path.addCommand(c6);
		LineToCommand c7 = new LineToCommand(x3, h);
		path.addCommand(c7);
		LineToCommand c8 = new LineToCommand(x3, y2);
		path.addCommand(c8);
		LineToCommand c9 = new LineToCommand(x2, y2);
		path.addCommand(c9);
		LineToCommand c10 = new LineToCommand(x2, h);
		path.addCommand(c10);
		CloseCommand c11 = new CloseCommand();
		path.addCommand(c11);
		pathList.add(path);
		return pathList;
	}

	@Override
	public void update() {
		// maxAdj2 caps adj2 so that x2 never exceeds w/2, letting the heads meet but not cross;
		// for example, w = 400 and h = 200 give maxAdj2 = 100000.
		maxAdj2 = w * 50000.0 / Math.min(w, h);
		double adj1New = adj1 < 0 ? 0 : (adj1 > 100000 ? 100000 : adj1);
		double adj2New = adj2 < 0 ? 0 : (adj2 > maxAdj2 ? maxAdj2 : adj2);
		// With w = 400, h = 200 and defaults: x2 = 100, x3 = 300, dy2 = 50, y1 = 50, y2 = 150.
		x2 = Math.min(w, h) * adj2New / 100000.0;
		x3 = w + 0.0 - x2;
		double dy2 = h * adj1New / 200000.0;
		y1 = h / 2.0 + 0.0 - dy2;
		y2 = h / 2.0 + dy2 - 0.0;
		// The left head's slanted edge from (0, h/2) to (x2, 0) crosses y1 at x2 − dx1. Here dx1 =
		// 50·100/100 = 50, so x1 = 50 and x4 = 350, and the text box spans between the head edges
		// at shaft height.
		double dx1 = y1 * x2 / (h / 2.0);
		x1 = x2 + 0.0 - dx1;
		x4 = x3 + dx1 - 0.0;
	}
}
