/*
 * Builds a closed outline whose four corners are all rounded by one radius taken from a single
 * adjust value. The constructor stores adj; update() clamps it and derives the radius and text
 * insets from w and h. getPaths(), getTextRectangle() and getAdjustHandles() only read those
 * results, so update() has to run first, and again after any size or adj change.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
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

public class RoundRect extends Geometry {
	/**
	 * adj : <code>16667</code>.
	 */
	public static final double ADJ = 16667;

	/**
	 * adj name : <code>"adj"</code>.
	 */
	public static final String NAME_ADJ = "adj";

	/**
	 * adj value<br>
	 * <code>=16667</code>
	 */
	private double adj;

	private double x1;

	private double x2;

	private double y2;

	private double il;

	private double ir;

	private double ib;

	/**
	 * Constructor.
	 * 
	 * @param adj
	 */
	public RoundRect(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Constructor.
	 */
	public RoundRect() {
		adj = ADJ;
	}

	/**
	 * Constructor.
	 * 
	 * @param adjustValueList
	 *            <code>Map&lt;String, Double&gt;</code>
	 */
	public RoundRect(Map<String, Double> adjustValueList) {
		this();
		Double value;
		// An absent or null entry keeps the default 16667.
		value = adjustValueList.get(NAME_ADJ);
		if (value != null)
			adj = value.doubleValue();
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle adjHandle;

		adjHandle = new XYAdjustHandle(this.x1, this.x1);
		adjHandle.setRefX(this.adj);
		adjHandle.setMinX(0);
		adjHandle.setMaxX(50000);
		handles.add(adjHandle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Left and top both use il, so the text box is inset equally on all four sides.
		return new Rectangle((int) this.il, (int) this.il, (int) this.ir, (int) this.ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();

		CommonPath commonPath = new CommonPath();
		// The path starts below the top-left corner and runs clockwise. Each arc turns a quarter
		// (5400000) with radius x1 and lands where the next line begins, and CloseCommand draws
		// the last left edge back to (0, x1).
		commonPath.addCommand(new MoveToCommand(0, this.x1));
		commonPath.addCommand(new ArcToCommand(this.x1, this.x1, 10800000, 5400000));
		commonPath.addCommand(new LineToCommand(this.x2, 0));
		commonPath.addCommand(new ArcToCommand(this.x1, this.x1, 16200000, 5400000));
		commonPath.addCommand(new LineToCommand(this.w, this.y2));
		commonPath.addCommand(new ArcToCommand(this.x1, this.x1, 0, 5400000));
		commonPath.addCommand(new LineToCommand(this.x1, this.h));
		commonPath.addCommand(new ArcToCommand(this.x1, this.x1, 5400000, 5400000));
		commonPath.addCommand(new CloseCommand());
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double adjust;

		// check adjust range
		adjust = this.adj;
		if (adjust < 0)
			adjust = 0;
		else if (adjust > 50000)
			adjust = 50000;

		this.x1 = this.w;
		if (this.h < this.x1)
			this.x1 = this.h;
		// The clamp to 0..50000 and scaling by min(w, h)/100000 keep x1 at most half the shorter
		// side. Example: w=200, h=100, adj=16667 gives x1=16.667, x2=183.333, y2=83.333.
		this.x1 = adjust * this.x1 / 100000;
		this.x2 = 0 + this.w - this.x1;
		this.y2 = 0 + this.h - this.x1;

		// In that example il≈4.881, ir≈195.119 and ib≈95.119, which getTextRectangle() casts to 4,
		// 4, 195, 95.
		this.il = 29289 * this.x1 / 100000;
		this.ir = 0 + this.w - 29289 * this.x1 / 100000;
		this.ib = 0 + this.h - 29289 * this.x1 / 100000;
	}
}
