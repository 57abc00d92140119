/*
 * Builds a closed outline whose top two corners are rounded with one radius and bottom two with
 * another, each radius driven by its own adjust value. The constructors only store adj1 and adj2.
 * update() clamps them and derives the radii and text insets from the inherited w and h.
 * getPaths(), getTextRectangle() and getAdjustHandles() just read those derived fields, so
 * update() must run after any size or adjust change and before them, or they see zeros or stale
 * numbers. getConnectionSites() reads only w and h.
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

public class Round2SameRect extends Geometry {
	/**
	 * adj1 : <code>16667</code>.
	 */
	public static final double ADJ1 = 16667;

	/**
	 * adj1 name : <code>"adj1"</code>.
	 */
	public static final String NAME_ADJ1 = "adj1";

	/**
	 * adj2 : <code>0</code>.
	 */
	public static final double ADJ2 = 0;

	/**
	 * adj2 name : <code>"adj2"</code>.
	 */
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * adj value<br>
	 * <code>=16667</code>
	 */
	private double adj1;

	/**
	 * adj value<br>
	 * <code>=0</code>
	 */
	private double adj2;

	private double tx1;

	private double tx2;

	private double bx1;

	private double by1;

	private double tdx;

	private double il;

	private double ir;

	private double ib;

	/**
	 * Constructor.
	 * 
	 * @param adj1
	 * @param adj2
	 */
	public Round2SameRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Constructor.
	 */
	public Round2SameRect() {
		adj1 = ADJ1;
		adj2 = ADJ2;
	}

	/**
	 * Constructor.
	 * 
	 * @param adjustValueList
	 *            <code>Map&lt;String, Double&gt;</code>
	 */
	public Round2SameRect(Map<String, Double> adjustValueList) {
		this();
		Double value;
		// A key that is absent or mapped to null keeps the default set by this(); a null map
		// throws NullPointerException.
		value = adjustValueList.get(NAME_ADJ1);
		if (value != null)
			adj1 = value.doubleValue();
		value = adjustValueList.get(NAME_ADJ2);
		if (value != null)
			adj2 = value.doubleValue();
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle adjHandle;

		adjHandle = new XYAdjustHandle(tx2, tx2);
		// The handle refers to the raw adj1, not the clamped copy that update() uses.
		adjHandle.setRefX(adj1);
		adjHandle.setMinX(0);
		adjHandle.setMaxX(50000);
		handles.add(adjHandle);

		adjHandle = new XYAdjustHandle(bx1, bx1);
		adjHandle.setRefX(adj2);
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
		return new Rectangle((int) il, (int) tdx, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();

		CommonPath commonPath = new CommonPath();
		// The path runs clockwise from the top edge, and each arc turns one corner by 5400000, the
		// step between the connection-site angles. The top corners use radius tx1 and the bottom
		// corners bx1, and each straight segment ends where the next arc starts.
		commonPath.addCommand(new MoveToCommand(tx1, 0));
		commonPath.addCommand(new LineToCommand(tx2, 0));
		commonPath.addCommand(new ArcToCommand(tx1, tx1, 16200000, 5400000));
		commonPath.addCommand(new LineToCommand(w, by1));
		commonPath.addCommand(new ArcToCommand(bx1, bx1, 0, 5400000));
		commonPath.addCommand(new LineToCommand(bx1, h));
		commonPath.addCommand(new ArcToCommand(bx1, bx1, 5400000, 5400000));
		commonPath.addCommand(new LineToCommand(0, tx1));
		commonPath.addCommand(new ArcToCommand(tx1, tx1, 10800000, 5400000));
		commonPath.addCommand(new CloseCommand());
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double adjust1, adjust2;

		// check adjust range
		adjust1 = adj1;
		// Clamping to 0..50000 and then scaling by the shorter side over 100000 keeps each radius
		// at most half that side, so corners along any side never overlap.
		if (adjust1 < 0)
			adjust1 = 0;
		else if (adjust1 > 50000)
			adjust1 = 50000;

		adjust2 = adj2;
		if (adjust2 < 0)
			adjust2 = 0;
		else if (adjust2 > 50000)
			adjust2 = 50000;

		// Example: w=200, h=100, adj1=16667, adj2=0 gives tx1=16.667, tx2=183.333, bx1=0 and
		// by1=100, so the bottom corners stay square.
		tx1 = this.w;
		if (this.h < tx1)
			tx1 = this.h;
		tx1 = adjust1 * tx1 / 100000;
		tx2 = 0 + this.w - tx1;

		bx1 = this.w;
		if (this.h < bx1)
			bx1 = this.h;
		bx1 = adjust2 * bx1 / 100000;
		by1 = 0 + this.h - bx1;

		tdx = 29289 * tx1 / 100000;
		// The side insets follow the larger radius. In the example tdx=il≈4.881, ir≈195.119 and
		// ib=100, which getTextRectangle() truncates to 4, 4, 195, 100.
		if (0 + tx1 - bx1 > 0)
			il = tdx;
		else
			il = 29289 * bx1 / 100000;
		ir = 0 + this.w - il;
		ib = 0 + this.h - 29289 * bx1 / 100000;
	}
}
