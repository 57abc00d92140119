/*
 * Builds a rectangle whose top-right corner is cut off by a straight diagonal, with the cut's
 * length along each side set by one adjust value. update() clamps adj and derives the cut and the
 * text box from w and h. getPaths(), getTextRectangle() and getAdjustHandles() read those fields,
 * so update() must run first; getConnectionSites() uses only w and h.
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

public class Snip1Rect extends Geometry {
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

	private double dx1;

	private double ir;

	private double it;

	/**
	 * Constructor.
	 * 
	 * @param adj
	 */
	public Snip1Rect(double adj) {
		this();
		this.adj = adj;
	}

	/**
	 * Constructor.
	 */
	public Snip1Rect() {
		adj = ADJ;
	}

	/**
	 * Constructor.
	 * 
	 * @param adjustValueList
	 *            <code>Map&lt;String, Double&gt;</code>
	 */
	public Snip1Rect(Map<String, Double> adjustValueList) {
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

		adjHandle = new XYAdjustHandle(this.x1, 0);
		adjHandle.setRefX(this.adj);
		adjHandle.setMinX(0);
		adjHandle.setMaxX(50000);
		handles.add(adjHandle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(0, w, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(16200000, w / 2, 0));

		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The box spans the full width and height, except that its top-right corner ((x1+w)/2,
		// dx1/2) is the midpoint of the cut edge, which keeps the box inside the outline.
		return new Rectangle(0, (int) this.it, (int) this.ir, (int) this.h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();

		CommonPath commonPath = new CommonPath();
		commonPath.addCommand(new MoveToCommand(0, 0));
		// The top edge stops dx1 short of the right side, then the diagonal drops dx1 down that
		// side. When adj is clamped to 0, both points meet at (w, 0).
		commonPath.addCommand(new LineToCommand(this.x1, 0));
		commonPath.addCommand(new LineToCommand(this.w, this.dx1));
		commonPath.addCommand(new LineToCommand(this.w, this.h));
		commonPath.addCommand(new LineToCommand(0, this.h));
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

		this.dx1 = this.w;
		if (this.h < this.dx1)
			this.dx1 = this.h;
		// Example: w=200, h=100, adj=16667 gives dx1=16.667, x1=183.333, it≈8.333 and ir≈191.667,
		// so the text box is (0, 8, 191, 100).
		this.dx1 = adjust * this.dx1 / 100000;

		this.x1 = 0 + this.w - this.dx1;
		this.it = this.dx1 * 1 / 2;
		this.ir = (this.x1 + this.w) / 2;
	}
}
