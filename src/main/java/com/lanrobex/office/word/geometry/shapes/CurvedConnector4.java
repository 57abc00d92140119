/*
 * Describes a connector of three unfilled cubic Beziers from (0,0) to (w,h) that turns down at x2
 * and right at y4. adj1 places x2 as a fraction of the width and adj2 places y4 as a fraction of
 * the height, both in 1/100000ths. update fills the point fields that getPaths and
 * getAdjustHandles read, so it must run before them whenever the size or the adjustments change.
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

public class CurvedConnector4 extends Geometry {
	public static final double ADJ1 = 50000d;
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ2 = 50000d;
	public static final String NAME_ADJ2 = "adj2";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;

	private double y1;
	private double y2;
	private double y3;
	private double y4;
	private double y5;

	public CurvedConnector4(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public CurvedConnector4() {
		super();
	}

	public CurvedConnector4(Map<String, Double> adjustments) {
		this();
		Double d = adjustments.get(NAME_ADJ1);
		if (d != null)
			this.adj1 = d;
		d = adjustments.get(NAME_ADJ2);
		if (d != null)
			this.adj2 = d;
	}

	@Override
	public void update() {
		// Every other value is a midpoint. For w=200, h=100 and the defaults: x2=100, x1=50,
		// x3=150, x4=125, x5=175, y4=50, y1=25, y2=12.5, y3=37.5 and y5=75.
		x2 = w * adj1 / 100000.0d;
		x1 = (x2 + 0.0d) / 2.0d;
		x3 = (w + x2) / 2.0d;

		x4 = (x2 + x3) / 2.0d;
		x5 = (x3 + w) / 2.0d;

		y4 = h * adj2 / 100000.0d;
		y1 = (y4 + 0.0d) / 2.0d;
		y2 = (0.0d + y1) / 2.0d;

		y3 = (y1 + y4) / 2.0d;
		y5 = (h + y4) / 2.0d;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<>();

		XYAdjustHandle adjustHandleX = new XYAdjustHandle(x2, x2);
		adjustHandleX.setRefX(adj1);
		adjustHandleX.setMinX(-Integer.MAX_VALUE);
		adjustHandleX.setMaxX(Integer.MAX_VALUE);
		result.add(adjustHandleX);

		// This handle sits at x3 and drives adj2 vertically through refY. Neither adjustment is
		// clamped in update, which matches the unbounded handle limits.
		XYAdjustHandle adjustHandleY = new XYAdjustHandle(x3, x3);
		adjustHandleY.setRefY(adj2);
		adjustHandleY.setMinY(-Integer.MAX_VALUE);
		adjustHandleY.setMaxY(Integer.MAX_VALUE);
		result.add(adjustHandleY);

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
		// The joins are smooth: at (x2, y1) both neighbouring control points share x2, and at (x3,
		// y4) both share y4.
		path.addCommand(new CubicBezToCommand(x1, 0, x2, y2, x2, y1));
		path.addCommand(new CubicBezToCommand(x2, y3, x4, y4, x3, y4));
		path.addCommand(new CubicBezToCommand(x5, y4, w, y5, w, h));
		pathList.add(path);
		return pathList;
	}
}
