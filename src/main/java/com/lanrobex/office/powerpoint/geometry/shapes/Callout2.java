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
 * Callout with a two-segment leader line, without border
 * 
 */
public class Callout2 extends Geometry {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final String NAME_ADJ5 = "adj5";
	public static final String NAME_ADJ6 = "adj6";

	// values
	public static final double ADJ1 = 18750;
	/**
	 * Adjust values are in thousandths of a percent of the box size, so 100000 is the full width
	 * or height; a negative x puts the point left of the shape.
	 */
	public static final double ADJ2 = -8333;
	public static final double ADJ3 = 18750;
	public static final double ADJ4 = -16667;
	public static final double ADJ5 = 112500;
	public static final double ADJ6 = -46667;

	/**
	 * Computed by update() from w, h and the adjust values; they stay zero until update() has run.
	 */
	private double x1, y1; // start of the leader line
	private double x2, y2; // bend of the leader line
	private double x3, y3; // end of the leader line

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;

	/**
	 * Sets the geometry with adjustment values.
	 * 
	 * @param adj1
	 *            initial adjustment value
	 * @param adj2
	 *            initial adjustment value
	 * @param adj3
	 *            initial adjustment value
	 * @param adj4
	 *            initial adjustment value
	 * @param adj5
	 *            initial adjustment value
	 * @param adj6
	 *            initial adjustment value
	 */
	public Callout2(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
		// The field initializers already hold the defaults, so every adjust value given here
		// replaces its default.
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	/**
	 * Uses the default adjustment values.
	 */
	public Callout2() {

	}

	/**
	 * Sets the initial values of adjustment values coming from the autoshape
	 * definition.
	 */
	public Callout2(Map<String, Double> adjMap) {
		// Keys missing from the map, or mapped to null, keep their default values, so a partial
		// map is accepted.
		this();
		Double v = adjMap.get(NAME_ADJ1);
		if (v != null) {
			adj1 = v;
		}

		v = adjMap.get(NAME_ADJ2);
		if (v != null) {
			adj2 = v;
		}

		v = adjMap.get(NAME_ADJ3);
		if (v != null) {
			adj3 = v;
		}

		v = adjMap.get(NAME_ADJ4);
		if (v != null) {
			adj4 = v;
		}

		v = adjMap.get(NAME_ADJ5);
		if (v != null) {
			adj5 = v;
		}

		v = adjMap.get(NAME_ADJ6);
		if (v != null) {
			adj6 = v;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		// get handles to adjust function points in object coordinates
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();

		// connector position:
		XYAdjustHandle ah = new XYAdjustHandle(x1, y1);
		// The handle refers to the raw adjust values, with adj2 on x and adj1 on y; the pairs are
		// swapped compared with the order of the fields.
		ah.setRefX(adj2);
		// The range is left open on purpose, since the leader line may end anywhere, even outside
		// the shape.
		ah.setMinX(-Integer.MAX_VALUE);
		ah.setMaxX(Integer.MAX_VALUE);

		ah.setRefY(adj1);
		ah.setMinY(-Integer.MAX_VALUE);
		ah.setMaxY(Integer.MAX_VALUE);
		list.add(ah);

		// first connector strap position
		ah = new XYAdjustHandle(x2, y2);
		ah.setRefX(adj4);
		ah.setMinX(-Integer.MAX_VALUE);
		ah.setMaxX(Integer.MAX_VALUE);

		ah.setRefY(adj3);
		ah.setMinY(-Integer.MAX_VALUE);
		ah.setMaxY(Integer.MAX_VALUE);
		list.add(ah);

		// second connector strap position
		ah = new XYAdjustHandle(x3, y3);
		ah.setRefX(adj6);
		ah.setMinX(-Integer.MAX_VALUE);
		ah.setMaxX(Integer.MAX_VALUE);

		ah.setRefY(adj5);
		ah.setMinY(-Integer.MAX_VALUE);
		ah.setMaxY(Integer.MAX_VALUE);
		list.add(ah);

		return list;
	}

	public List<ConnectionSite> getConnectionSites() {

		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// Angles are in 60000ths of a degree: 5400000 is 90 degrees, so the sites face right,
		// down, left and up at the edge midpoints.
		list.add(new ConnectionSite(0.0d, w, h / 2.0d));
		list.add(new ConnectionSite(5400000.0d, w / 2.0d, h));
		list.add(new ConnectionSite(10800000.0d, 0.0d, h / 2.0d));
		list.add(new ConnectionSite(16200000.0d, w / 2.0d, 0.0d));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the whole shape, truncated to whole units.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> list = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		// The first path only fills the frame and draws no outline, which gives the callout
		// without a border.
		path.setStroke(false);
		// frame:
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		// The leader line is stroked only, because filling an open polyline would close it into a
		// shape.
		path.setFill(CommonPath.Fill.None);

		// strap position connector
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x3, y3));
		list.add(path);

		return list;
	}

	@Override
	public void update() {
		// strap position connector
		y1 = h * adj1 / 100000.0d;
		// Example: w = 200000 and adj2 = -8333 give x1 of about -16666, left of the shape.
		x1 = w * adj2 / 100000.0d;
		// first connector strap position
		y2 = h * adj3 / 100000.0d;
		x2 = w * adj4 / 100000.0d;
		// second connector strap position
		y3 = h * adj5 / 100000.0d;
		x3 = w * adj6 / 100000.0d;
	}
}
