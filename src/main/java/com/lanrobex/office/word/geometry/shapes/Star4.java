/*
 * Builds a four-pointed star inside the w-by-h box inherited from Geometry. The constructors only
 * set adj. update() clamps adj and caches the inner vertex coordinates and the handle position in
 * fields, which getPaths, getTextRectangle and getAdjustHandles then read. So update() must run
 * after any change of size or adj and before those getters; otherwise they see stale values or the
 * 0.0 defaults.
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
 * 4角星形
 */
public class Star4 extends Geometry {
	public static final String NAME_ADJ = "adj";

	public static final double ADJ = 12500.0;

	private double sx1;
	private double sx2;

	private double sy1;
	private double sy2;

	private double adj = ADJ;
	private double yAdj;

	public Star4(double adj) {
		this();
		this.adj = adj;
	}

	public Star4() {
	}

	/**
	 * A null map throws NullPointerException, and a missing "adj" key keeps the ADJ default.
	 */
	public Star4(Map<String, Double> formula) {
		this();
		Double adj = formula.get(NAME_ADJ);
		if (adj != null)
			this.adj = adj;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();

		XYAdjustHandle handle = new XYAdjustHandle(w / 2.0, yAdj);
		// Receives the stored adj as given, not the value clamped inside update().
		handle.setRefY(adj);
		handle.setMinY(0.0);
		handle.setMaxY(50000.0);
		list.add(handle);

		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		list.add(new ConnectionSite(16200000, w / 2.0, 0));
		list.add(new ConnectionSite(10800000, 0, h / 2.0));
		list.add(new ConnectionSite(5400000, w / 2.0, h));
		list.add(new ConnectionSite(0, w, h / 2.0));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Built from the inner corner coordinates sx1, sy1, sx2, sy2, each truncated toward zero
		// by the int cast, so 82.32 becomes 82.
		return new Rectangle((int) sx1, (int) sy1, (int) sx2, (int) sy2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> p = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		p.add(path);

		// Eight vertices alternate the tips on the box's edge midpoints with the inner points,
		// going round the left, top, right and bottom tips.
		path.addCommand(new MoveToCommand(0.0, h / 2.0));
		path.addCommand(new LineToCommand(sx1, sy1));

		path.addCommand(new LineToCommand(w / 2.0, 0.0));
		path.addCommand(new LineToCommand(sx2, sy1));

		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(sx2, sy2));

		path.addCommand(new LineToCommand(w / 2.0, h));
		path.addCommand(new LineToCommand(sx1, sy2));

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

		// Example: w=200, h=100, adj=12500 gives adjW=25 and adjH=12.5. The 45° factors make
		// adjW1≈17.68 and adjH1≈8.84, so sx1≈82.32, sx2≈117.68, sy1≈41.16, sy2≈58.84 and
		// yAdj=37.5.
		double adjW = 1.0 * w / 2.0 * adj / 50000.0;
		double adjH = 1.0 * h / 2.0 * adj / 50000.0;
		double adjW1 = adjW * Math.cos(Math.toRadians(45.0));
		double adjH1 = adjH * Math.sin(Math.toRadians(45.0));
		sx1 = 0.0 + w / 2.0 - adjW1;
		sx2 = w / 2.0 + adjW1 - 0.0;
		sy1 = 0.0 + h / 2.0 - adjH1;
		sy2 = h / 2.0 + adjH1 - 0.0;
		yAdj = 0.0 + h / 2.0 - adjH;
	}
}
