/*
 * Defines a connector with four bends, drawn as an open polyline from the top-left corner (0,0) to
 * the bottom-right corner (w,h) of its box. The constructors store three adjust values, each in
 * hundred-thousandths of the width or height. update() turns them into x1..y3, which getPaths()
 * and getAdjustHandles() then read, so it must run after w and h are set. Nothing clamps the
 * adjust values, so bends may fall outside the box; for example, adj1=-50000 with w=200 gives
 * x1=-100.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BentConnector5 extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	public static final double ADJ1 = 50000.0f;
	public static final double ADJ2 = 50000.0f;
	public static final double ADJ3 = 50000.0f;

	/**
	 * A key missing from the map leaves the default of 50000, which means half of the width or
	 * height.
	 */
	private double adj1 = 50000.0f;
	private double adj2 = 50000.0f;
	private double adj3 = 50000.0f;

	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	private double y3;

	public BentConnector5(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BentConnector5() {
	}

	public BentConnector5(Map<String, Double> adjusts) {
		this();
		Double adj1 = adjusts.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1.doubleValue();
		}
		Double adj2 = adjusts.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2.doubleValue();
		}
		Double adj3 = adjusts.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3.doubleValue();
		}
	}

	/**
	 * Each handle sits on the midpoint of one of the three inner segments. Its limits span the
	 * whole int range, matching the unclamped math in update().
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ahs = new ArrayList<AdjustHandle>();
        XYAdjustHandle ah = new XYAdjustHandle(x1, y1);
		ah.setRefX(adj1);
		ah.setMinX(-2147483647);
		ah.setMaxX(2147483647);
		ahs.add(ah);

        ah = new XYAdjustHandle(x2, y2);
		ah.setRefY(adj2);
		ah.setMinY(-2147483647);
		ah.setMaxY(2147483647);
		ahs.add(ah);

        ah = new XYAdjustHandle(x3, y3);
		ah.setRefX(adj3);
		ah.setMinX(-2147483647);
		ah.setMaxX(2147483647);
		ahs.add(ah);

		return ahs;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> cs = new ArrayList<ConnectionSite>();
		return cs;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path0 = new CommonPath();
		// An open line with no fill.
		path0.setFill(CommonPath.Fill.None);
		path0.addCommand(new MoveToCommand(0, 0));
		path0.addCommand(new LineToCommand(x1, 0));
		path0.addCommand(new LineToCommand(x1, y2));
		path0.addCommand(new LineToCommand(x3, y2));
		path0.addCommand(new LineToCommand(x3, h));
		path0.addCommand(new LineToCommand(w, h));
		paths.add(path0);
		return paths;
	}

	@Override
	public void update() {
		// Example with w=200, h=100 and all adjusts at 50000: x1=x3=100, x2=100, y2=50, y1=25 and
		// y3=75. The path then runs (0,0), (100,0), (100,50), (100,50), (100,100), (200,100).
		x1 = w * adj1 / 100000.0f;
		x3 = w * adj3 / 100000.0f;
		x2 = ((x1 + 0.0f) + (x3 - 0.0f)) / 2.0f;
		y2 = h * adj2 / 100000.0f;
		y1 = ((y2 + 0.0f) - 0.0f) / 2.0f;
		y3 = ((h - 0.0f) + (y2 - 0.0f)) / 2.0f;
	}
}
