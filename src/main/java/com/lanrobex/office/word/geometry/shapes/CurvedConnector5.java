/*
 * Describes a connector of four unfilled cubic Beziers from (0,0) to (w,h). It turns down at x3,
 * runs along y4, turns down again at x6 and arrives horizontally at (w,h). adj1 and adj3 set x3
 * and x6 as fractions of the width, and adj2 sets y4 as a fraction of the height, all in
 * 1/100000ths. update computes every point into fields that getPaths and getAdjustHandles read, so
 * it must run before them after any size or adjustment change.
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

public class CurvedConnector5 extends Geometry {
	public static final double ADJ1 = 50000d;
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ2 = 50000d;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ3 = 50000d;
	public static final String NAME_ADJ3 = "adj3";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double x7;

	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;
	private double y6;
	private double y7;

	public CurvedConnector5(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public CurvedConnector5() {
		super();
	}

	public CurvedConnector5(Map<String, Double> adjustments) {
		this();
		Double d = adjustments.get(NAME_ADJ1);
		if (d != null)
			this.adj1 = d;
		d = adjustments.get(NAME_ADJ2);
		if (d != null)
			this.adj2 = d;
		d = adjustments.get(NAME_ADJ3);
		if (d != null)
			this.adj3 = d;
	}

	@Override
	public void update() {
		x3 = w * adj1 / 100000.0d;
		x6 = w * adj3 / 100000.0d;

		// x1 is the midpoint of x3 and x6, so the middle crossing point follows both vertical
		// runs; x2 is half of x3.
		x1 = (x3 + x6) / 2.0d;
		x2 = (x3 + 0.0d) / 2.0d;

		// For w=200, adj1=50000 and adj3=75000: x3=100, x6=150, x1=125, x2=50, x4=112.5, x5=137.5
		// and x7=175.
		x4 = (x3 + x1) / 2.0d;
		x5 = (x1 + x6) / 2.0d;
		x7 = (x6 + w) / 2.0d;

		// With the default adj2=50000 and h=100: y4=50, y1=25, y2=12.5, y3=37.5, y5=75, y6=62.5
		// and y7=87.5.
		y4 = h * adj2 / 100000.0d;
		y1 = (y4 + 0.0d) / 2.0d;
		y2 = (0.0d + y1) / 2.0d;

		y3 = (y1 + y4) / 2.0d;
		y5 = (h + y4) / 2.0d;
		y6 = (y5 + y4) / 2.0d;
		y7 = (y5 + h) / 2.0d;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<>();

		XYAdjustHandle adjustHandle1 = new XYAdjustHandle(x3, x3);
		adjustHandle1.setRefX(adj1);
		adjustHandle1.setMinX(-Integer.MAX_VALUE);
		adjustHandle1.setMaxX(Integer.MAX_VALUE);
		result.add(adjustHandle1);

		// The middle handle sits at x1 and drives adj2 vertically through refY. The outer two
		// handles drive adj1 and adj3 horizontally. All three are unbounded, since update clamps
		// none of the adjustments.
		XYAdjustHandle adjustHandle2 = new XYAdjustHandle(x1, x1);
		adjustHandle2.setRefY(adj2);
		adjustHandle2.setMinY(-Integer.MAX_VALUE);
		adjustHandle2.setMaxY(Integer.MAX_VALUE);
		result.add(adjustHandle2);

		XYAdjustHandle adjustHandle3 = new XYAdjustHandle(x6, x6);
		adjustHandle3.setRefX(adj3);
		adjustHandle3.setMinX(-Integer.MAX_VALUE);
		adjustHandle3.setMaxX(Integer.MAX_VALUE);
		result.add(adjustHandle3);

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
		// Each join is smooth because its two neighbouring control points share the join's
		// coordinate: x3, y4 and x6 in turn.
		path.addCommand(new CubicBezToCommand(x2, 0, x3, y2, x3, y1));
		path.addCommand(new CubicBezToCommand(x3, y3, x4, y4, x1, y4));
		path.addCommand(new CubicBezToCommand(x5, y4, x6, y6, x6, y5));
		path.addCommand(new CubicBezToCommand(x6, y7, x7, h, w, h));
		pathList.add(path);
		return pathList;
	}
}
