/*
 * Builds a closed band whose top and bottom edges are each two cubic Bézier humps. adj1 sets the
 * wave height and adj2 slides the waves sideways. update() clamps copies of both values and fills
 * the x and y fields that the path, text box, connection sites and handles read. It must run after
 * any size or value change and before those getters.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.CubicBezToCommand;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DoubleWave extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 6250;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	private double xAdj;
	private double x1, x2, x3, x4, x5, x6, x7, x8, x9, x10, x11, x12, x13, x14,
			x15, x16;
	private double y1, y2, y3, y4, y5, y6;

	private double il, ir, it, ib;

	public DoubleWave(double A1, double A2) {
		this();
		adj1 = A1;
		adj2 = A2;
	}

	public DoubleWave() {
		super();
	}

	public DoubleWave(Map<String, Double> adjValues) {
		this();
		Double val;
		val = adjValues.get(NAME_ADJ1);
		if (val != null) {
			adj1 = val;
		}
		val = adjValues.get(NAME_ADJ2);
		if (val != null) {
			adj2 = val;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		final XYAdjustHandle adj1 = new XYAdjustHandle(0, y1);
		adj1.setRefY(this.adj1);
		adj1.setMinY(0);
		adj1.setMaxY(12500);
		result.add(adj1);

		final XYAdjustHandle adj2 = new XYAdjustHandle(xAdj, this.h);
		adj2.setRefX(this.adj2);
		adj2.setMinX(-10000);
		adj2.setMaxX(10000);
		result.add(adj2);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(5400000, x12, y1));
		list.add(new ConnectionSite(10800000, x1, h / 2));
		list.add(new ConnectionSite(16200000, x5, y4));
		list.add(new ConnectionSite(0, x16, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> result = new ArrayList<CommonPath>();
		{
			final CommonPath path = new CommonPath();
			// The top edge runs x2→x5→x8 at y1, with control points above (y2) and below (y3). A
			// line then drops to x15, and the bottom edge runs back x15→x12→x9 at y4, with
			// controls at y6 and y5.
			path.addCommand(new MoveToCommand(x2, y1));
			path.addCommand(new CubicBezToCommand(x3, y2, x4, y3, x5, y1));
			path.addCommand(new CubicBezToCommand(x6, y2, x7, y3, x8, y1));
			path.addCommand(new LineToCommand(x15, y4));
			path.addCommand(new CubicBezToCommand(x14, y6, x13, y5, x12, y4));
			path.addCommand(new CubicBezToCommand(x11, y6, x10, y5, x9, y4));
			path.addCommand(new CloseCommand());
			result.add(path);
		}
		return result;
	}

	@Override
	public void update() {
		double adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 12500) {
			adj1 = 12500;
		}

		double adj2 = this.adj2;
		if (adj2 < -10000) {
			adj2 = -10000;
		} else if (adj2 > 10000) {
			adj2 = 10000;
		}

		y1 = h * adj1 / 100000.0;
		// Control points sit 10/3 of y1 above and below each edge. Example: h=100 and adj1=6250
		// give y1=6.25, dy2≈20.83, y2≈-14.58, y3≈27.08 and y4=93.75.
		double dy2 = y1 * 10 / 3;
		y2 = y1 + 0.0 - dy2;
		y3 = y1 + dy2 - 0.0;
		y4 = h + 0.0 - y1;
		y5 = y4 + 0.0 - dy2;
		y6 = y4 + dy2 - 0.0;

		double dx2 = w * adj2 / 100000.0;
		double dx1 = w * adj2 / 50000.0;
		x1 = Math.abs(dx2);
		// negative part of the shift moves the top wave, positive part the bottom wave
		double dx1Neg;
		if (dx1 > 0) {
			dx1Neg = 0;
		} else {
			dx1Neg = dx1;
		}
		// Example: w=200 and adj2=-10000 give dx1=-40. The top wave then runs x2=40 to x8=200,
		// while dx1 is clamped to 0 and the bottom wave runs x9=0 to x15=160. adj2=+10000 mirrors
		// this. Either way, each wave spans w-|dx1|.
		x2 = 0 - dx1Neg;
		if (dx1 < 0) {
			dx1 = 0;
		}
		x8 = w + 0.0 - dx1;
		// x8+dx1Neg equals that span, so dx3 and dx4 are a sixth and a third of it. They place the
		// control points of both waves at the same relative spacing.
		double dx3 = (double) (x8 + dx1Neg) / 6;
		x3 = x2 + dx3 - 0;
		double dx4 = (double) (x8 + dx1Neg) / 3;
		x4 = x2 + dx4 - 0;
		x5 = (double) (x2 + x8) / 2;
		x6 = x5 + dx3 - 0;
		x7 = (double) (x6 + x8) / 2;

		x9 = dx1 + 0.0 - 0;
		x15 = w + dx1Neg - 0;
		x10 = x9 + dx3 - 0;
		x11 = dx4 + x9 - 0;
		x12 = (double) (x15 + x9) / 2;
		x13 = x12 + dx3 - 0;
		x14 = (double) (x15 + x13) / 2;
		// x1 and x16 are the mid-height side connection sites, inset by |dx2|. xAdj puts the adj2
		// handle at w/2+dx2 on the bottom edge.
		x16 = w + 0.0 - x1;
		xAdj = w / 2.0 + dx2 - 0.0;

		// The text box covers only the x range shared by both waves and leaves 2*y1 at top and
		// bottom. With the examples above, il=40, ir=160 and it=12.5.
		il = Math.max(x2, x9);
		ir = Math.min(x8, x15);
		it = h * adj1 / 50000.0;
		ib = h + 0.0 - it;
	}
}
