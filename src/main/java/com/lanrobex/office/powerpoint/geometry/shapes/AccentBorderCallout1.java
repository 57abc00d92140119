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
 * Draw accented call out with a single-segment call out line.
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
public class AccentBorderCallout1 extends Geometry {

	/**
	 * Name of the guide 'adj1'
	 */
	public static final String NAME_ADJ1 = "adj1";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ1 = 18750d;

	/**
	 * Name of the guide 'adj2'
	 */
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ2 = -8333d;

	/**
	 * Name of the guide 'adj3'
	 */
	public static final String NAME_ADJ3 = "adj3";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ3 = 112500d;

	/**
	 * Name of the guide 'adj4'
	 */
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ4 = -38333d;

	/**
	 * Guide values are in thousandths of a percent: 100000 means the full width or height, so the
	 * default 18750 gives 0.1875 of the height.
	 */
	private double adj1 = 18750;

	private double adj2 = -8333;

	private double adj3 = 112500;

	private double adj4 = -38333;

	/**
	 * Derived coordinates hold nothing until update() runs; they stay 0 when the object is new.
	 */
	private double y1;

	private double x1;

	private double y2;

	public AccentBorderCallout1() {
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
	public AccentBorderCallout1(double adj1, double adj2, double adj3, double adj4) {
		// The empty constructor leaves the field defaults in place, and the four assignments then
		// replace all of them.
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
	public AccentBorderCallout1(Map<String, Double> adjustments) {
		// Only keys found in the map with a non-null value override a guide; missing keys keep
		// their defaults. A null map throws NullPointerException.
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
		// The handle sits at the start point (x1, y1). Call update() first, or x1
		// is still 0.
		XYAdjustHandle i0 = new XYAdjustHandle(x1, y1);
		i0.setRefX(adj2);
		// The limits are the full signed 32-bit range less one at the low end, so the start point
		// can be dragged anywhere, even outside the shape.
		i0.setMinX(-2147483647);
		i0.setMaxX(2147483647);
		i0.setRefY(adj1);
		i0.setMinY(-2147483647);
		i0.setMaxY(2147483647);
		list.add(i0);
		// This handle moves the end point, with adj4 as its x guide and adj3 as its y guide.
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
		// Angles are in 60000ths of a degree: 5400000 is 90, 10800000 is 180 and 16200000 is 270.
		// The four sites sit at the edge midpoints.
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(16200000, w / 2, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text fills the whole box. The int casts drop any fraction of w and h.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	/**
	 * Declared apart from the other derived coordinates, but update() sets it together with them.
	 */
	private double x2;

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		// Path 1 is the filled and stroked rectangle of the body.
		p1.setExtrusionOk(false);
		p1.addCommand(new MoveToCommand(0, 0));
		p1.addCommand(new LineToCommand(w, 0));
		p1.addCommand(new LineToCommand(w, h));
		p1.addCommand(new LineToCommand(0, h));
		p1.addCommand(new CloseCommand());
		list.add(p1);
		CommonPath p2 = new CommonPath();
		p2.setExtrusionOk(false);
		p2.setFill(CommonPath.Fill.None);
		// Path 2 is the accent bar at x = x1. It is unfilled and moves to (x1, 0), closes, then
		// lines to (x1, h).
		p2.addCommand(new MoveToCommand(x1, 0));
		p2.addCommand(new CloseCommand());
		p2.addCommand(new LineToCommand(x1, h));
		list.add(p2);
		CommonPath p3 = new CommonPath();
		p3.setExtrusionOk(false);
		p3.setFill(CommonPath.Fill.None);
		// Path 3 is the callout line from the start guide point to the end guide point.
		p3.addCommand(new MoveToCommand(x1, y1));
		p3.addCommand(new LineToCommand(x2, y2));
		list.add(p3);
		return list;
	}

	@Override
	public void update() {
		// Example: with h = 400 and the default adj1, y1 = 18750 * 400 / 100000 = 75. A negative
		// adj2 puts x1 left of the box.
		y1 = adj1 * h / 100000;
		x1 = adj2 * w / 100000;
		y2 = adj3 * h / 100000;
		x2 = adj4 * w / 100000;
	}
}
