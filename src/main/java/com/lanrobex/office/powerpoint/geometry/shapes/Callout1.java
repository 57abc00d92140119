/*
 * Describes a borderless box with a single straight leader line. update() converts four adjust
 * values, in 100000ths of the height or width, into the line's two end points, which getPaths()
 * and getAdjustHandles() then read. The points stay zero until update() runs. Connection sites and
 * the text area depend only on w and h.
 */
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
 * A callout box without a border and a callout line of a single straight
 * segment. Adjust values 1 and 2 give the start point of the line, adjust
 * values 3 and 4 its end point.
 * 
 */
public class Callout1 extends Geometry {

	/**
	 * Keys the map constructor looks up; adj1 and adj3 scale the height, adj2 and adj4 the width.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * The defaults put the line's end below and to the left of the box, since 112500 exceeds
	 * 100000 and -38333 is negative.
	 */
	public static final double ADJ1 = 18750.0;
	public static final double ADJ2 = -8333.0;
	public static final double ADJ3 = 112500.0;
	public static final double ADJ4 = -38333.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public Callout1(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public Callout1() {
	}

	/**
	 * Keys absent from the map keep their defaults; a null map fails on the first get.
	 */
	public Callout1(Map<String, Double> adjvalues) {
		this();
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

	}

	/**
	 * Handles sit on the two end points from the last update(); x refers to the even adjust value
	 * and y to the odd one, with limits wide enough to leave each point unbounded.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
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
		return handles;
	}

	// angles are in 60000ths of a degree
	public List<ConnectionSite> getConnectionSites() {
		// Edge midpoints right, bottom, left, top, at 0, 90, 180 and 270 degrees.
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(0.0, w, h / 2));
		sites.add(new ConnectionSite(5.4E06, w / 2, h));
		sites.add(new ConnectionSite(1.08E07, 0, h / 2));
		sites.add(new ConnectionSite(1.62E07, w / 2, 0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text fills the whole box, with w and h truncated to int.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		// setStroke(false) fills the box without outlining it, which makes this callout
		// borderless; the open second path draws only the line.
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(x1, y1));
		path.addCommand(new LineToCommand(x2, y2));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Example: with w = 200, h = 100 and the default adjust values, y1 = 18.75, x1 = -16.666,
		// y2 = 112.5 and x2 = -76.666, so the line ends below the box and to its left.
		y1 = h * adj1 / 100000.0;
		x1 = w * adj2 / 100000.0;
		y2 = h * adj3 / 100000.0;
		x2 = w * adj4 / 100000.0;
	}

}
