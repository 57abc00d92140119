/*
 * Builds a seven-pointed star with one tip at the top edge midpoint. hf and vf scale the
 * horizontal and vertical radii as parts of 100000, and adj sets the inner radius as a part of
 * 50000 of those radii. update() derives six outer tips and seven inner points from fixed
 * fractions of these radii and caches them in fields read by getPaths, getConnectionSites,
 * getTextRectangle and getAdjustHandles. So update() must run after any change of size or
 * adjustment and before those getters.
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

/**
 * 7角星形
 */
public class Star7 extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";
	public static final String NAME_VF = "vf";

	public static final double ADJ = 34601.0;
	public static final double HF = 102572.0;
	public static final double VF = 105210.0;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;

	private double y1;
	private double y2;
	private double y3;

	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;

	private double sy1;
	private double sy2;
	private double sy3;
	private double sy4;

	private double adj = ADJ;
	private double hf = HF;
	private double vf = VF;
	private double yAdj;

	public Star7(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star7() {
	}

	/**
	 * Absent keys keep their defaults, and a null map throws NullPointerException.
	 */
	public Star7(Map<String, Double> formula) {
		this();
		Double adj = formula.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
		Double hf = formula.get(NAME_HF);
		if (hf != null)
			this.hf = hf;
		Double vf = formula.get(NAME_VF);
		if (vf != null)
			this.vf = vf;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();

		XYAdjustHandle handle = new XYAdjustHandle(w / 2.0, yAdj);
		handle.setRefY(adj);
		handle.setMinY(0.0);
		handle.setMaxY(50000.0);
		list.add(handle);

		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		// Sites list the right-side tips first, then the bottom pair, then the left side, ending
		// at the top tip.
		list.add(new ConnectionSite(0, x5, y1));
		list.add(new ConnectionSite(0, x6, y2));
		list.add(new ConnectionSite(5400000, x4, y3));
		list.add(new ConnectionSite(5400000, x3, y3));
		list.add(new ConnectionSite(10800000, x1, y2));
		list.add(new ConnectionSite(10800000, x2, y1));
		list.add(new ConnectionSite(16200000, w / 2.0, 0));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) sx2, (int) sy1, (int) sx5, (int) sy3);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> p = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		p.add(path);

		// Fourteen vertices alternate outer tips and inner points, starting at the lower-left side
		// tip. The close returns to that tip from the last inner point (sx2, sy3).
		path.addCommand(new MoveToCommand(x1, y2));
		path.addCommand(new LineToCommand(sx1, sy2));

		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(sx3, sy1));

		path.addCommand(new LineToCommand(w / 2.0, 0));
		path.addCommand(new LineToCommand(sx4, sy1));

		path.addCommand(new LineToCommand(x5, y1));
		path.addCommand(new LineToCommand(sx6, sy2));

		path.addCommand(new LineToCommand(x6, y2));
		path.addCommand(new LineToCommand(sx5, sy3));

		path.addCommand(new LineToCommand(x4, y3));
		path.addCommand(new LineToCommand(w / 2.0, sy4));

		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(sx2, sy3));

		path.addCommand(new CloseCommand());

		return p;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0.0)
			adj = 0.0;
		else if (adj > 50000.0)
			adj = 50000.0;

		double w0h = w / 2.0;
		double h0h0 = h / 2.0;

		double hcr1 = w0h * hf / 100000.0;
		double vcr1 = h0h0 * vf / 100000.0;
		// Equal to vcr1 and used as the vertical center (h2vc holds the same value), so the top
		// tip at y = 0 lies one vertical radius above it.
		double vcr1c = h / 2.0 * vf / 100000.0;

		// The three fractions give three symmetric pairs of x offsets: the smallest for the bottom
		// tips x3/x4 and the largest for the side tips x1/x6.
		double wch66 = hcr1 * 43388.0 / 100000.0;
		double wch66a = hcr1 * 78183.0 / 100000.0;
		double wch66b = hcr1 * 97493.0 / 100000.0;

		x1 = 0 + w / 2.0 - wch66b;
		x2 = 0 + w / 2.0 - wch66a;
		x3 = 0 + w / 2.0 - wch66;
		x4 = w / 2.0 + wch66 - 0;
		x5 = w / 2.0 + wch66a - 0;
		x6 = w / 2.0 + wch66b - 0;

		double h2vc = vcr1c + 0.0;

		// Example: w=h=200 with the defaults gives hcr1=102.572 and vcr1=105.21, so y1≈39.61,
		// y3≈200.0, x3≈55.50, x1≈0 and x6≈200.0. The bottom tips reach the lower edge and the side
		// tips reach the left and right edges.
		y1 = h2vc - vcr1 * 62349.0 / 100000.0;
		y2 = vcr1c + vcr1 * 22252.0 / 100000.0 - 0.0;
		y3 = vcr1c + vcr1 * 90097.0 / 100000.0 - 0.0;

		double adjW = 1.0 * hcr1 * adj / 50000.0;
		double adjH = 1.0 * vcr1 * adj / 50000.0;

		double wcad = 1.0 * adjW * 43388.0 / 100000.0;
		double wcad1 = 1.0 * adjW * 78183.0 / 100000.0;
		double wcad2 = 1.0 * adjW * 97493.0 / 100000.0;

		sx1 = 0 + w / 2.0 - wcad2;
		sx2 = 0 + w / 2.0 - wcad1;
		sx3 = 0 + w / 2.0 - wcad;
		sx4 = w / 2.0 + wcad - 0;
		sx5 = w / 2.0 + wcad1 - 0;
		sx6 = w / 2.0 + wcad2 - 0;

		// The inner ring reuses the outer vertical fractions with up and down swapped. Outer y1
		// uses 62349 above the center and y3 uses 90097 below, while inner sy1 uses 90097 above
		// and sy3 uses 62349 below.
		double vcad = adjH * 90097.0 / 100000.0;
		double vcad1 = adjH * 22252.0 / 100000.0;
		double vcad2 = adjH * 62349.0 / 100000.0;

		sy1 = h2vc - vcad;
		sy2 = h2vc - vcad1;
		sy3 = vcr1c + vcad2 - 0.0;
		// sy4 is the inner point straight below the center, and yAdj, straight above it, positions
		// the handle.
		sy4 = vcr1c + adjH - 0.0;
		yAdj = h2vc - adjH;
	}
}
