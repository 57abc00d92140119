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

/**
 * <p>
 * Draw accented call out without a border, with a single-segment call out
 * line.
 * </p>
 * <p>
 * This shape supports 4 adjustment values:
 * </p>
 * <ul>
 * <li>
 * guide 1 (adj1) - the y coordinate of the starting point of the call out line.
 * The default value is 18,750, which corresponds to 0.1875 of the height of
 * the shape.</li>
 * <li>
 * guide 2 (adj2) - the x coordinate of the starting point of the call out line.
 * The default value is -8,333, which corresponds to -1/12 of the width of the
 * shape.</li>
 * <li>
 * guide 3 (adj3) - the y coordinate of the ending point of the call out line.
 * The default value is 112,500, which corresponds to 1.125 of the height of the
 * shape.</li>
 * <li>
 * guide 4 (adj4) - the x coordinate of the ending point of the call out line.
 * The default value is -38,333, which corresponds to -0.383 of the width of the
 * shape</li>
 * </ul>
 */
public class AccentCallout1 extends Geometry {

	/**
	 * Name of the guide 'adj1'
	 */
	public static final String NAME_ADJ1 = "adj1";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ1 = 18750;

	/**
	 * Name of the guide 'adj2'
	 */
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ2 = -8333;

	/**
	 * Name of the guide 'adj3'
	 */
	public static final String NAME_ADJ3 = "adj3";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ3 = 112500;

	/**
	 * Name of the guide 'adj4'
	 */
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ4 = -38333;

	/**
	 * Guide values are in thousandths of a percent of w or h, so 100000 is the full size.
	 */
	private double adj1 = 18750;

	private double adj2 = -8333;

	private double adj3 = 112500;

	private double adj4 = -38333;

	/**
	 * These are derived in update() and stay 0 until it runs.
	 */
	private double y1;

	private double x1;

	private double y2;

	public AccentCallout1() {
	}

	/**
	 * <p>
	 * Constructs a shape with the given guide values.
	 * </p>
	 * 
	 * @param adj1
	 *            the y coordinate of the starting point of the call out line.
	 * @param adj2
	 *            the x coordinate of the starting point of the call out line.
	 * @param adj3
	 *            the y coordinate of the ending point of the call out line.
	 * @param adj4
	 *            the x coordinate of the ending point of the call out line.
	 */
	public AccentCallout1(double adj1, double adj2, double adj3, double adj4) {
		// This sets all four guides, overriding the defaults.
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * <p>
	 * Constructs a shape with the given guide values.
	 * </p>
	 * 
	 * @param adjustments
	 *            a map of the guides whose value will override the default
	 *            ones.The keys of this map are the names of the guides and can
	 *            be one of: <bl>
	 *            <li>{@link #NAME_ADJ1} : the y coordinate of the starting
	 *            point of the call out line.</li>
	 *            <li>{@link #NAME_ADJ2} : the x coordinate of the starting
	 *            point of the call out line.</li>
	 *            <li>{@link #NAME_ADJ3} : the y coordinate of the ending point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ4} : the x coordinate of the ending point
	 *            of the call out line.</li></bl>
	 */
	public AccentCallout1(Map<String, Double> adjustments) {
		// Guides absent from the map, or mapped to null, keep their defaults. A null map throws
		// NullPointerException.
		this();
		Double v1 = adjustments.get(NAME_ADJ1);
		if (v1 != null)
			adj1 = v1;
		Double v2 = adjustments.get(NAME_ADJ2);
		if (v2 != null)
			adj2 = v2;
		Double v3 = adjustments.get(NAME_ADJ3);
		if (v3 != null)
			adj3 = v3;
		Double v4 = adjustments.get(NAME_ADJ4);
		if (v4 != null)
			adj4 = v4;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The arguments are x1 and y1, and the values are the ones from the last update() call.
		XYAdjustHandle i0 = new XYAdjustHandle(x1, y1);
		i0.setRefX(adj2);
		// This is nearly the full int range, so guides are unbounded.
		i0.setMinX(-2147483647);
		i0.setMaxX(2147483647);
		i0.setRefY(adj1);
		i0.setMinY(-2147483647);
		i0.setMaxY(2147483647);
		list.add(i0);
		XYAdjustHandle i1 = new XYAdjustHandle(x2, y2);
		i1.setRefX(adj4);
		i1.setMinX(-2147483647);
		i1.setMaxX(2147483647);
		i1.setRefY(adj3);
		i1.setMinY(-2147483647);
		i1.setMaxY(2147483647);
		list.add(i1);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// Angles are in 60000ths of a degree: 0, 90, 180 and 270 at the edge midpoints.
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(16200000, w / 2, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text uses the full box, truncated to int.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	/**
	 * This is set in update() together with the other derived coordinates.
	 */
	private double x2;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		p1.setExtrusionOk(false);
		// The body is filled but has no stroke, so there is no border; this is the difference from
		// AccentBorderCallout1.
		p1.setStroke(false);
		p1.addCommand(new MoveToCommand(0, 0));
		p1.addCommand(new LineToCommand(w, 0));
		p1.addCommand(new LineToCommand(w, h));
		p1.addCommand(new LineToCommand(0, h));
		p1.addCommand(new CloseCommand());
		list.add(p1);
		CommonPath p2 = new CommonPath();
		p2.setExtrusionOk(false);
		p2.setFill(CommonPath.Fill.None);
		// The accent bar at x1 still has a stroke and spans the full height.
		p2.addCommand(new MoveToCommand(x1, 0));
		p2.addCommand(new CloseCommand());
		p2.addCommand(new LineToCommand(x1, h));
		list.add(p2);
		CommonPath p3 = new CommonPath();
		p3.setExtrusionOk(false);
		p3.setFill(CommonPath.Fill.None);
		// This draws one open segment from the start point to the end point.
		p3.addCommand(new MoveToCommand(x1, y1));
		p3.addCommand(new LineToCommand(x2, y2));
		list.add(p3);
		return list;
	}

	@Override
	public void update() {
		// Example with h = 400 and w = 1200 at the defaults: y1 = 75, x1 is about -100, y2 = 450,
		// x2 is about -460.
		y1 = adj1 * h / 100000;
		x1 = adj2 * w / 100000;
		y2 = adj3 * h / 100000;
		x2 = adj4 * w / 100000;
	}

}
