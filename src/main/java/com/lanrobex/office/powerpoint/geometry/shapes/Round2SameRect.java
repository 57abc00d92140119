/*
 * Builds a rectangle outline whose two top corners share one rounding size (adj1) and whose two
 * bottom corners share another (adj2). Both sizes are taken from the shorter of the inherited w
 * and h. update clamps the adjust values and fills the guide fields that getPaths,
 * getAdjustHandles and getTextRectangle read, so it must run after w and h are set and before
 * those calls. The text box's top and bottom are pulled in by the top and bottom arc insets, and
 * its sides by the larger of the two.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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

public class Round2SameRect extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ1 = 16667;
	public static final double ADJ2 = 0;

	// Guides
	private double tdx;
	/**
	 * Where the top edge meets the top-right arc, w minus tx1.
	 */
	private double tx2;
	private double by1;
	private double tx1;
	/**
	 * Bottom corner size, and also the x where the bottom edge ends at the bottom-left arc.
	 */
	private double bx1;

	// Adjust value
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	// Indents for text
	private double il;
	private double ir;
	private double ib;

	public Round2SameRect() {
	}

	public Round2SameRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public Round2SameRect(Map<String, Double> avList) {
		this();
		Double val = avList.get(NAME_ADJ1);
		if (val != null) {
			adj1 = val;
		}
		val = avList.get(NAME_ADJ2);
		if (val != null) {
			adj2 = val;
		}
	}

	/**
	 * The first handle is built from tx2 for the top size and the second from bx1 for the bottom
	 * size. Both report raw adj values, not the clamped ones.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah = new XYAdjustHandle(tx2, tx2);
		ah.setRefX(adj1);
		ah.setMinX(0);
		ah.setMaxX(50000);
		result.add(ah);

		ah = new XYAdjustHandle(bx1, bx1);
		ah.setRefX(adj2);
		ah.setMinX(0);
		ah.setMaxX(50000);
		result.add(ah);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(0, w, h / 2));
		// Angles are in 60000ths of a degree
		result.add(new ConnectionSite(90 * 60000, w / 2, h));
		result.add(new ConnectionSite(180 * 60000, 0, h / 2));
		result.add(new ConnectionSite(270 * 60000, w / 2, 0));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The top indent always comes from the top corners (tdx), while left and right share il.
		return new Rectangle((int) il, (int) tdx, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The top edge spans tx1..tx2, the right edge runs down to by1, and the bottom edge runs
		// back to bx1. With the default adj2 of 0, both bottom arcs have size 0.
		path.addCommand(new MoveToCommand(tx1, 0));
		path.addCommand(new LineToCommand(tx2, 0));
		path.addCommand(new ArcToCommand(tx1, tx1, 270 * 60000, 90 * 60000));
		path.addCommand(new LineToCommand(w, by1));
		path.addCommand(new ArcToCommand(bx1, bx1, 0, 90 * 60000));
		path.addCommand(new LineToCommand(bx1, h));
		path.addCommand(new ArcToCommand(bx1, bx1, 90 * 60000, 90 * 60000));
		path.addCommand(new LineToCommand(0, tx1));
		path.addCommand(new ArcToCommand(tx1, tx1, 180 * 60000, 90 * 60000));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double f1;
		if (adj1 < 0) {
			f1 = 0;
		} else if (adj1 > 50000) {
			f1 = 50000;
		} else {
			f1 = adj1;
		}
		double f2;
		if (adj2 < 0) {
			f2 = 0;
		} else if (adj2 > 50000) {
			f2 = 50000;
		} else {
			f2 = adj2;
		}

		// Example: w 300, h 200, adj1 16667 and adj2 0 give tx1 33.334, tx2 266.666, bx1 0 and by1
		// 200.
		tx1 = Math.min(w, h) * f1 / 100000;
		tx2 = 0 + w - tx1;
		bx1 = Math.min(w, h) * f2 / 100000;
		by1 = 0 + h - bx1;
		tdx = tx1 * 29289 / 100000;
		double bdx = bx1 * 29289 / 100000;
		// Picks tdx when the top corners are larger and bdx otherwise, which is the larger inset.
		// In the example il is about 9.763, ir 290.237, and ib stays 200 since bdx is 0.
		il = ((0 + tx1 - bx1) > 0) ? tdx : bdx;
		ir = 0 + w - il;
		ib = 0 + h - bdx;
	}
}
