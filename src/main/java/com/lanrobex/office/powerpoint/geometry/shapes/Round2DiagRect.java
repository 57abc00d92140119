/*
 * Builds a rectangle outline from the inherited width w and height h. The top-left and
 * bottom-right corners are rounded by one size (adj1), and the top-right and bottom-left corners
 * by another (adj2). update clamps the adjust values and fills the guide fields; getPaths,
 * getAdjustHandles and getTextRectangle only read those fields. So update must run after w and h
 * are set and before those calls, or every guide still reads 0. Connection sites need only w and
 * h.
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

public class Round2DiagRect extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ1 = 16667;
	public static final double ADJ2 = 0;

	// Guides
	private double dx;
	/**
	 * Size of the top-right and bottom-left corner arcs; x2 is measured back from the right edge
	 * by this amount.
	 */
	private double arcInset;

	// Adjust value
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	// Adjust pairs coordinates
	private double x1;
	private double y1;
	private double x2;

	// Indents for text rectangle
	private double ir;
	private double ib;

	public Round2DiagRect() {
	}

	public Round2DiagRect(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Keys missing from the map leave the defaults, so an empty map gives adj1 16667 and adj2 0.
	 */
	public Round2DiagRect(Map<String, Double> avList) {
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
	 * Both handles report the raw adj values, not the clamped ones used by update, and are limited
	 * to 0..50000 in x.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah = new XYAdjustHandle(x1, x1);
		ah.setRefX(adj1);
		ah.setMinX(0);
		ah.setMaxX(50000);
		result.add(ah);

		ah = new XYAdjustHandle(x2, x2);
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
		// The same dx serves as both left and top indent; all doubles are truncated to int.
		return new Rectangle((int) dx, (int) dx, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// Runs along the top edge, down the right, along the bottom and up the left. The top-right
		// and bottom-left arcs use arcInset and the other two use x1, so with the default adj2 of
		// 0 those two arcs have size 0.
		path.addCommand(new MoveToCommand(x1, 0));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new ArcToCommand(arcInset, arcInset, 270 * 60000,
				90 * 60000));
		path.addCommand(new LineToCommand(w, y1));
		path.addCommand(new ArcToCommand(x1, x1, 0, 90 * 60000));
		path.addCommand(new LineToCommand(arcInset, h));
		path.addCommand(new ArcToCommand(arcInset, arcInset, 90 * 60000,
				90 * 60000));
		path.addCommand(new LineToCommand(0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 180 * 60000, 90 * 60000));
		path.addCommand(new CloseCommand());
		result.add(path);
		return result;
	}

	@Override
	public void update() {
		double f1;
		// Out-of-range adjust values are clamped to 0..50000, so a corner takes at most half the
		// shorter side.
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

		// Both sizes scale the shorter side, with adj in 100000ths. For w 200, h 100 and adj1
		// 16667, x1 is 16.667 and y1 is 83.333; adj2 0 makes arcInset 0 and x2 equal to w.
		x1 = Math.min(w, h) * f1 / 100000;
		y1 = 0 + h - x1;
		arcInset = Math.min(w, h) * f2 / 100000;
		x2 = 0 + w - arcInset;

		double lT = x1 * 29289 / 100000;
		double lL = arcInset * 29289 / 100000;
		// Keeps the larger of the two insets, each about 29.3% of its corner size; on a tie lL
		// equals lT anyway. In the example lT is about 4.88 and lL is 0, giving dx 4.88, ir 195.12
		// and ib 95.12.
		dx = ((0 + lT - lL) > 0) ? lT : lL;
		ir = 0 + w - dx;
		ib = 0 + h - dx;
	}
}
