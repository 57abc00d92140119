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
 * Draw accented call out with a double-bend line.
 * </p>
 * <p>
 * This shape supports 8 adjustment values:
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
 * guide 3 (adj3) - the y coordinate of the elbow point of the call out line.
 * The default value is 18,750, which corresponds to 0.1875 of the height of
 * the shape.</li>
 * <li>
 * guide 4 (adj4) - the x coordinate of the elbow point of the call out line.
 * The default value is -16,667, which corresponds to -1/6 of the width of the
 * shape.</li>
 * <li>
 * guide 5 (adj5) - the y coordinate of the corner point of the call out line.
 * The default value is 100,000, which corresponds to the height of the shape.</li>
 * <li>
 * guide 6 (adj6) - the x coordinate of the corner point of the call out line.
 * The default value is -16,667, which corresponds to -1/6 of the width of the
 * shape.</li>
 * <li>
 * guide 7 (adj7) - the y coordinate of the ending point of the call out line.
 * The default value is 112,963, which corresponds to 1.12963 of the height of
 * the shape.</li>
 * <li>
 * guide 8 (adj8) - the x coordinate of the ending point of the call out line.
 * The default value is -8,333, which corresponds to -1/12 of the width of the
 * shape.</li>
 * </ul>
 */
public class AccentBorderCallout3 extends Geometry {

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
	public static final double ADJ3 = 18750d;

	/**
	 * Name of the guide 'adj4'
	 */
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ4 = -16667d;

	/**
	 * Name of the guide 'adj5'
	 */
	public static final String NAME_ADJ5 = "adj5";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ5 = 100000d;

	/**
	 * Name of the guide 'adj6'
	 */
	public static final String NAME_ADJ6 = "adj6";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ6 = -16667d;

	/**
	 * Name of the guide 'adj7'
	 */
	public static final String NAME_ADJ7 = "adj7";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ7 = 112963d;

	/**
	 * Name of the guide 'adj8'
	 */
	public static final String NAME_ADJ8 = "adj8";

	/**
	 * Default value of the guide.
	 */
	public static final double ADJ8 = -8333d;

	/**
	 * Guide values are in thousandths of a percent of w or h: adj5 = 100000 puts the corner's y on
	 * the bottom edge.
	 */
	private double adj1 = 18750d;

	private double adj2 = -8333d;

	private double adj3 = 18750d;

	private double adj4 = -16667d;

	private double adj5 = 100000d;

	private double adj6 = -16667d;

	private double adj7 = 112963d;

	private double adj8 = -8333d;

	/**
	 * Four derived points are used here: start, elbow, corner and end. update() fills them, and
	 * they are 0 before it runs.
	 */
	private double x1;

	private double y1;

	private double x2;

	private double y2;

	private double x3;

	private double y3;

	private double x4;

	private double y4;

	public AccentBorderCallout3() {
	}

	/**
	 * <p>
	 * Constructs a shape with the given guide values.
	 * </p>
	 * 
	 * @param adj1
	 *            guide 1
	 * @param adj2
	 *            guide 2
	 * @param adj3
	 *            guide 3
	 * @param adj4
	 *            guide 4
	 * @param adj5
	 *            guide 5
	 * @param adj6
	 *            guide 6
	 * @param adj7
	 *            guide 7
	 * @param adj8
	 *            guide 8
	 */
	public AccentBorderCallout3(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6,
			double adj7, double adj8) {
		// Arguments come in y, x pairs, in order: start, elbow, corner and end.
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
	 *            <li>{@link #NAME_ADJ3} : the y coordinate of the elbow point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ4} : the x coordinate of the elbow point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ5} : the y coordinate of the corner point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ6} : the x coordinate of the corner point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ7} : the y coordinate of the ending point
	 *            of the call out line.</li>
	 *            <li>{@link #NAME_ADJ8} : the x coordinate of the ending point
	 *            of the call out line.</li></bl>
	 */
	public AccentBorderCallout3(Map<String, Double> adjustments) {
		// Only keys present with non-null values override a default. A null map throws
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
		Double v5 = adjustments.get(NAME_ADJ5);
		if (v5 != null)
			adj5 = v5;
		Double v6 = adjustments.get(NAME_ADJ6);
		if (v6 != null)
			adj6 = v6;
		Double v7 = adjustments.get(NAME_ADJ7);
		if (v7 != null)
			adj7 = v7;
		Double v8 = adjustments.get(NAME_ADJ8);
		if (v8 != null)
			adj8 = v8;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		// The coordinates are x1 and y1. getPaths() and the handles read the fields as they stand, so
		// update() must come first.
		XYAdjustHandle i0 = new XYAdjustHandle(x1, y1);
		i0.setRefX(adj2);
		// This is nearly the full int range, so no guide is clamped.
		i0.setMinX(-2147483647);
		i0.setMaxX(2147483647);
		i0.setRefY(adj1);
		i0.setMinY(-2147483647);
		i0.setMaxY(2147483647);
		list.add(i0);
		// This is the elbow handle: adj4 drives x and adj3 drives y.
		XYAdjustHandle i1 = new XYAdjustHandle(x2, y2);
		i1.setRefX(adj4);
		i1.setMinX(-2147483647);
		i1.setMaxX(2147483647);
		i1.setRefY(adj3);
		i1.setMinY(-2147483647);
		i1.setMaxY(2147483647);
		list.add(i1);
		// This is the corner handle: adj6 drives x and adj5 drives y.
		XYAdjustHandle i2 = new XYAdjustHandle(x3, y3);
		i2.setRefX(adj6);
		i2.setMinX(-2147483647);
		i2.setMaxX(2147483647);
		i2.setRefY(adj5);
		i2.setMinY(-2147483647);
		i2.setMaxY(2147483647);
		list.add(i2);
		// This is the end handle: adj8 drives x and adj7 drives y.
		XYAdjustHandle i3 = new XYAdjustHandle(x4, y4);
		i3.setRefX(adj8);
		i3.setMinX(-2147483647);
		i3.setMaxX(2147483647);
		i3.setRefY(adj7);
		i3.setMinY(-2147483647);
		i3.setMaxY(2147483647);
		list.add(i3);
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
		// Text covers the whole box, with the int casts truncating w and h.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p1 = new CommonPath();
		p1.setExtrusionOk(false);
		p1.addCommand(new MoveToCommand(0, 0));
		p1.addCommand(new LineToCommand(w, 0));
		p1.addCommand(new LineToCommand(w, h));
		p1.addCommand(new LineToCommand(0, h));
		p1.addCommand(new CloseCommand());
		list.add(p1);
		// The accent bar is a vertical line at x1 from top to bottom, with no fill.
		CommonPath p2 = new CommonPath();
		p2.setExtrusionOk(false);
		p2.setFill(CommonPath.Fill.None);
		p2.addCommand(new MoveToCommand(x1, 0));
		p2.addCommand(new CloseCommand());
		p2.addCommand(new LineToCommand(x1, h));
		list.add(p2);
		CommonPath p3 = new CommonPath();
		p3.setExtrusionOk(false);
		p3.setFill(CommonPath.Fill.None);
		// The three-segment callout line runs start, elbow, corner, end, and is left open.
		p3.addCommand(new MoveToCommand(x1, y1));
		p3.addCommand(new LineToCommand(x2, y2));
		p3.addCommand(new LineToCommand(x3, y3));
		p3.addCommand(new LineToCommand(x4, y4));
		list.add(p3);
		return list;
	}

	@Override
	public void update() {
		// Example with w = 1200 and h = 400 at the defaults: x1 is about -100, y1 = 75, x2 is
		// about -200, y2 = 75, x3 is about -200, y3 = 400, x4 is about -100, y4 is about 451.9.
		x1 = w * adj2 / 100000;
		y1 = h * adj1 / 100000;
		x2 = w * adj4 / 100000;
		y2 = h * adj3 / 100000;
		x3 = w * adj6 / 100000;
		y3 = h * adj5 / 100000;
		x4 = w * adj8 / 100000;
		y4 = h * adj7 / 100000;
	}
}
