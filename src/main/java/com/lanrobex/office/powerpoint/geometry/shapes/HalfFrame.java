/*
 * Draws an L-shaped frame along the top and left edges as one closed outline. update clamps adj2
 * to get the left bar's width x1. It then limits adj1 so the top bar's depth y1 leaves room for
 * the left bar's slanted end, and derives the slanted inner ends and the connection points.
 * getPaths and the other getters read these fields, so update must run first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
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

@SuppressWarnings("unused")
public class HalfFrame extends Geometry {

	public final static String NAME_ADJ1 = "adj1";
	/**
	 * default value of adj1
	 */
	public final static double ADJ1 = 33333.0;
	public final static String NAME_ADJ2 = "adj2";
	/**
	 * default value of adj2
	 */
	public final static double ADJ2 = 33333.0;

	/**
	 * Adjustments in 100000ths of min(w, h). update clamps copies of them and leaves these fields
	 * as given.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	/**
	 * Upper limits computed by update and reported on the handles. maxAdj1 depends on the clamped
	 * adj2.
	 */
	private double maxAdj1;
	private double maxAdj2;
	private double y1;
	private double x2;
	private double x1;
	private double y2;
	private double cx1;
	private double cx2;
	private double cy2;
	private double cy1;

	/**
	 * A key missing from vals keeps its default.
	 */
	public HalfFrame(Map<String, Double> vals) {
		this();
		Double val = vals.get(NAME_ADJ1);
		if (val != null) {
			adj1 = val;
		}
		val = vals.get(NAME_ADJ2);
		if (val != null) {
			adj2 = val;
		}
	}

	public HalfFrame(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public HalfFrame() {
		super();
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		// Both handles track the inner corner: adj1 moves it along y, adj2 along x.
		XYAdjustHandle point = new XYAdjustHandle(0.0, y1);
		point.setRefY(adj1);
		point.setMinY(0.0);
		point.setMaxY(maxAdj1);
		ret.add(point);
		point = new XYAdjustHandle(x1, 0.0);
		point.setRefX(adj2);
		point.setMinX(0.0);
		point.setMaxX(maxAdj2);
		ret.add(point);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		// The sites are the midpoints of the two slanted ends, then the middle of the left edge
		// and the middle of the top edge.
		ret.add(new ConnectionSite(0 * 60000.0, cx2, cy2));
		ret.add(new ConnectionSite(90.0 * 60000.0, cx1, cy1));
		ret.add(new ConnectionSite(180.0 * 60000.0, 0.0, h / 2.0));
		ret.add(new ConnectionSite(270.0 * 60000.0, w / 2.0, 0.0));
		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The outline runs across the top, slants in to (x2, y1), goes along to the inner corner,
		// down the left bar, and slants out to the bottom-left corner.
		path.addCommand(new MoveToCommand(0.0, 0.0));
		path.addCommand(new LineToCommand(w, 0.0));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(0.0, h));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// This cap keeps x1 at most w.
		maxAdj2 = w * 100000.0 / Math.min(w, h);
		double adj2Use = adj2;
		if (adj2Use < 0.0) {
			adj2Use = 0.0;
		} else if (adj2Use > maxAdj2) {
			adj2Use = maxAdj2;
		}
		x1 = Math.min(w, h) * adj2Use / 100000.0;
		double x1AsHeight = h * x1 / w;
		double remainingHeight = h + 0.0 - x1AsHeight;
		// y1 is capped at y2 = h − x1·h/w, so the top bar's inner edge never falls below the start
		// of the left bar's slant.
		maxAdj1 = remainingHeight * 100000.0 / Math.min(w, h);
		double adj1Use = adj1;
		if (adj1Use < 0.0) {
			adj1Use = 0.0;
		} else if (adj1Use > maxAdj1) {
			adj1Use = maxAdj1;
		}
		// Example with w = 200, h = 100 and the defaults: maxAdj2 is 200000, x1 is 33.33, the
		// slant drops by 16.67, maxAdj1 is 83333, and y1 is 33.33.
		y1 = Math.min(w, h) * adj1Use / 100000.0;
		double y1AsWidth = y1 * w / h;
		// Both slants follow the w:h diagonal. In the example x2 = 200 − 66.67 = 133.33 and y2 =
		// 83.33.
		x2 = w + 0.0 - y1AsWidth;
		double bottomInset = x1 * h / w;
		y2 = h + 0.0 - bottomInset;
		// Midpoints of the slanted ends: in the example (16.67, 91.67) and (166.67, 16.67).
		cx1 = x1 * 1.0 / 2.0;
		double cy1Sum = y2 + h;
		cy1 = cy1Sum / 2.0;
		double cx2Sum = x2 + w;
		cx2 = cx2Sum / 2.0;
		cy2 = y1 * 1.0 / 2.0;
	}

}
