/*
 * Models a callout as a rectangle plus a leader line of three segments, set by eight adjust values
 * taken in pairs. The constructors fill the values, and update scales them by w and h into four
 * points. The handle and path getters read only those points, so update must run after any change
 * before they are used. The rectangle and the open line are returned as separate paths.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.XYAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A rectangular callout with a border and a callout line of three segments.
 * The adjust values give the four points of the callout line.
 * 
 */
public class BorderCallout3 extends Geometry {

	/**
	 * Keys looked up in the adjust-value map; a missing key keeps the matching default below.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";
	public static final String NAME_ADJ7 = "adj7";
	public static final String NAME_ADJ8 = "adj8";

	/**
	 * Defaults in 100000ths of a side: odd values scale the height and even values scale the
	 * width. Negative values or values above 100000 put the point outside the box.
	 */
	public static final double ADJ1 = 18750.0;
	public static final double ADJ2 = -8333.0;
	public static final double ADJ3 = 18750.0;
	public static final double ADJ4 = -16667.0;
	/**
	 * Exactly 100000, so by default the third point lies on the bottom edge and only the last
	 * point drops below the frame.
	 */
	public static final double ADJ5 = 100000.0;
	public static final double ADJ6 = -16667.0;
	public static final double ADJ7 = 112963.0;
	public static final double ADJ8 = -8333.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;
	private double adj7 = ADJ7;
	private double adj8 = ADJ8;

	/**
	 * Points of the callout line in frame units, from start to tip; they stay 0 until update
	 * computes them from w and h.
	 */
	private double x1;
	private double y1;
	private double x2;
	private double y2;
	private double x3;
	private double y3;
	private double x4;
	private double y4;

	/**
	 * The values are stored as given, with no range check, because the callout line may leave the
	 * box. Call update() before using the paths.
	 */
	public BorderCallout3(double adj1, double adj2, double adj3, double adj4,
			double adj5, double adj6, double adj7, double adj8) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
		this.adj7 = adj7;
		this.adj8 = adj8;
	}

	/**
	 * The field initializers supply the defaults here. The other constructors call this() first,
	 * so their assignments come after these and win.
	 */
	public BorderCallout3() {
	}

	/**
	 * Only keys present with a non-null value replace a default. Other keys in the map are
	 * ignored.
	 */
	public BorderCallout3(Map<String, Double> adjvalues) {
		this();
		// Each local shadows the field of the same name, which is why the assignments use this.
		Double adj1 = adjvalues.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = adjvalues.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = adjvalues.get(NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = adjvalues.get(NAME_ADJ4);
		if (adj4 != null) {
			this.adj4 = adj4;
		}
		Double adj5 = adjvalues.get(NAME_ADJ5);
		if (adj5 != null) {
			this.adj5 = adj5;
		}
		Double adj6 = adjvalues.get(NAME_ADJ6);
		if (adj6 != null) {
			this.adj6 = adj6;
		}
		Double adj7 = adjvalues.get(NAME_ADJ7);
		if (adj7 != null) {
			this.adj7 = adj7;
		}
		Double adj8 = adjvalues.get(NAME_ADJ8);
		if (adj8 != null) {
			this.adj8 = adj8;
		}

	}

	/**
	 * Each handle ties one point of the callout line to an odd value (y) and the next even value
	 * (x). The ±Integer.MAX_VALUE limits leave both axes effectively unbounded.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
		// One variable is reused, but each new instance is added to the list, so the four handles
		// stay distinct. Their positions come from the last update.
		handle = new XYAdjustHandle(x1, y1);
		handle.setRefX(adj2);
		handle.setMinX(-Integer.MAX_VALUE);
		handle.setMaxX(Integer.MAX_VALUE);
		handle.setRefY(adj1);
		handle.setMinY(-Integer.MAX_VALUE);
		handle.setMaxY(Integer.MAX_VALUE);
		handles.add(handle);

		handle = new XYAdjustHandle(x2, y2);
		handle.setRefX(adj4);
		handle.setMinX(-Integer.MAX_VALUE);
		handle.setMaxX(Integer.MAX_VALUE);
		handle.setRefY(adj3);
		handle.setMinY(-Integer.MAX_VALUE);
		handle.setMaxY(Integer.MAX_VALUE);
		handles.add(handle);

		handle = new XYAdjustHandle(x3, y3);
		handle.setRefX(adj6);
		handle.setMinX(-Integer.MAX_VALUE);
		handle.setMaxX(Integer.MAX_VALUE);
		handle.setRefY(adj5);
		handle.setMinY(-Integer.MAX_VALUE);
		handle.setMaxY(Integer.MAX_VALUE);
		handles.add(handle);

		handle = new XYAdjustHandle(x4, y4);
		handle.setRefX(adj8);
		handle.setMinX(-Integer.MAX_VALUE);
		handle.setMaxX(Integer.MAX_VALUE);
		handle.setRefY(adj7);
		handle.setMinY(-Integer.MAX_VALUE);
		handle.setMaxY(Integer.MAX_VALUE);
		handles.add(handle);

		return handles;
	}

	// angles are in 60000ths of a degree
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// 5.4E06, 1.08E07 and 1.62E07 are 90, 180 and 270 degrees, giving the middles of the
		// right, bottom, left and top edges in that order.
		sites.add(new ConnectionSite(0.0, w, h / 2));
		sites.add(new ConnectionSite(5.4E06, w / 2, h));
		sites.add(new ConnectionSite(1.08E07, 0, h / 2));
		sites.add(new ConnectionSite(1.62E07, w / 2, 0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the whole frame, with fractions dropped by the int casts.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);

		// path is reassigned only after the rectangle has been added to the list, so the first
		// entry keeps the frame outline.
		path = new CommonPath();
		path.setExtrusionOk(false);
		// The callout line is an open polyline with no fill, drawn from the start point to the
		// tip.
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(x4, y4));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// With the defaults on a 600 by 800 frame the points are about (-50, 150), (-100, 150),
		// (-100, 800) and (-50, 904).
		y1 = h * adj1 / 100000.0;
		x1 = w * adj2 / 100000.0;
		y2 = h * adj3 / 100000.0;
		x2 = w * adj4 / 100000.0;
		y3 = h * adj5 / 100000.0;
		x3 = w * adj6 / 100000.0;
		y4 = h * adj7 / 100000.0;
		x4 = w * adj8 / 100000.0;
	}

}
