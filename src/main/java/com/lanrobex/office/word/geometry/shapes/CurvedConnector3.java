/*
 * Describes a connector made of two unfilled cubic Beziers from (0,0) to (w,h) that meet at (x2,
 * h/2). adj1 places x2 as a fraction of the width in 1/100000ths. update derives the points into
 * fields that getPaths and getAdjustHandles read, so it must run after the size or adj1 changes
 * and before either of them is called.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.CubicBezToCommand;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurvedConnector3 extends Geometry {
	public static final double ADJ1 = 50000d;
	public static final String NAME_ADJ1 = "adj1";

	private double adj1 = ADJ1;

	private double x1;

	private double x2;

	private double x3;

	private double y3;

	public CurvedConnector3(double adj1) {
		this();
		this.adj1 = adj1;
	}

	public CurvedConnector3() {
		super();
	}

	/**
	 * Keys missing from the map keep the default of 50000, which puts the bend at mid-width.
	 */
	public CurvedConnector3(Map<String, Double> adjustments) {
		this();
		Double d = adjustments.get(NAME_ADJ1);
		if (d != null)
			this.adj1 = d;
	}

	@Override
	public void update() {
		// adj1 is not clamped, so values below 0 or above 100000 put the bend outside the frame.
		// For w=200, h=100 and adj1=50000: x2=100, x1=50, x3=150 and y3=75.
		x2 = w * adj1 / 100000;
		x1 = (x2 + 0) / 2;
		x3 = (w + x2) / 2;
		y3 = h * 3 / 4;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<>();
		XYAdjustHandle adjustHandleX = new XYAdjustHandle(x2, x2);
		adjustHandleX.setRefX(adj1);
		adjustHandleX.setMinX(-Integer.MAX_VALUE);
		adjustHandleX.setMaxX(Integer.MAX_VALUE);
		result.add(adjustHandleX);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		return new ArrayList<>();
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> pathList = new ArrayList<>();
		CommonPath path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0, 0));
		// Both segments have vertical tangents at (x2, h/2), because the control points on either
		// side share x2, so the join is smooth.
		path.addCommand(new CubicBezToCommand(x1, 0, x2, h/4, x2, h/2));
		path.addCommand(new CubicBezToCommand(x2, y3, x3, h, w, h));
		pathList.add(path);
		return pathList;
	}
}
