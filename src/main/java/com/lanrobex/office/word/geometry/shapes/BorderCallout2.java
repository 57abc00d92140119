/*
 * Models a callout as a rectangle plus a leader line with one bend, set by six adjust values taken
 * in pairs. The constructors set the values, and update scales them by the current w and h into
 * the start, bend and tip points. getPaths and getAdjustHandles only read those points, so after
 * any change to size or values update must run before they are used.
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
 * A rectangle with a leader line that has one bend; three points, each in units of 100000 of the
 * frame, set by adj pairs (y first, then x).
 */
public class BorderCallout2 extends Geometry {

	/**
	 * Keys looked up in the map constructor; a missing or null entry keeps the default.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 50 * 375;
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * -8333 and -16667 put the start and the bend about 8 and 17 percent of the width left of the
	 * frame, so the first segment runs to the left.
	 */
	public static final double ADJ2 = -8333.0;
	public static final String NAME_ADJ3 = "adj3";
	/**
	 * The default for the bend point has the same height as the start point, so the first segment
	 * is horizontal unless it is adjusted.
	 */
	public static final double ADJ3 = 50 * 375;
	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ4 = -16667.0;
	public static final String NAME_ADJ5 = "adj5";
	/**
	 * The default 112500 places the tip below the frame; with adj6 at -46667 the tip also sits
	 * left of it.
	 */
	public static final double ADJ5 = 450 * 250;
	public static final String NAME_ADJ6 = "adj6";
	public static final double ADJ6 = -46667.0;

	/**
	 * Values are stored as given, with no range check; the pairs are y then x for the start, the
	 * bend and the tip.
	 */
	public BorderCallout2(double adj1, double adj2, double adj3, double adj4, double adj5, double adj6) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
		this.adj5 = adj5;
		this.adj6 = adj6;
	}

	public BorderCallout2() {
		super();
	}

	/**
	 * Only keys that are present change the defaults; other keys in the map are ignored.
	 */
	public BorderCallout2(Map<String, Double> adj) {
		this();
		if (adj.get(NAME_ADJ1) != null)
			this.adj1 = adj.get(NAME_ADJ1);
		if (adj.get(NAME_ADJ2) != null)
			this.adj2 = adj.get(NAME_ADJ2);
		if (adj.get(NAME_ADJ3) != null)
			this.adj3 = adj.get(NAME_ADJ3);
		if (adj.get(NAME_ADJ4) != null)
			this.adj4 = adj.get(NAME_ADJ4);
		if (adj.get(NAME_ADJ5) != null)
			this.adj5 = adj.get(NAME_ADJ5);
		if (adj.get(NAME_ADJ6) != null)
			this.adj6 = adj.get(NAME_ADJ6);
	}

	/**
	 * Leader points: 1 is the start, 2 the bend and 3 the tip. All of them stay 0 until update
	 * computes them.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double y1;
	private double y2;
	private double y3;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;
	private double adj5 = ADJ5;
	private double adj6 = ADJ6;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		// Each handle reads the x value from the even adj and the y value from the odd adj before
		// it.
		XYAdjustHandle firstHandle = new XYAdjustHandle(x1, y1);
		firstHandle.setRefX(adj2);
		// Limits are open in both directions so any point can be dragged outside the frame.
		firstHandle.setMinX(-Integer.MAX_VALUE);
		firstHandle.setMaxX(Integer.MAX_VALUE);
		firstHandle.setRefY(adj1);
		firstHandle.setMinY(-Integer.MAX_VALUE);
		firstHandle.setMaxY(Integer.MAX_VALUE);
		handles.add(firstHandle);
		XYAdjustHandle secondHandle = new XYAdjustHandle(x2, y2);
		secondHandle.setRefX(adj4);
		secondHandle.setMinX(-Integer.MAX_VALUE);
		secondHandle.setMaxX(Integer.MAX_VALUE);
		secondHandle.setRefY(adj3);
		secondHandle.setMinY(-Integer.MAX_VALUE);
		secondHandle.setMaxY(Integer.MAX_VALUE);
		handles.add(secondHandle);
		XYAdjustHandle thirdHandle = new XYAdjustHandle(x3, y3);
		thirdHandle.setRefX(adj6);
		thirdHandle.setMinX(-Integer.MAX_VALUE);
		thirdHandle.setMaxX(Integer.MAX_VALUE);
		thirdHandle.setRefY(adj5);
		thirdHandle.setMinY(-Integer.MAX_VALUE);
		thirdHandle.setMaxY(Integer.MAX_VALUE);
		handles.add(thirdHandle);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		// Angles are in 60000ths of a degree: 0, 90, 180 and 270 degrees give the middles of the
		// right, bottom, left and top edges.
		sites.add(new ConnectionSite(0 * 60000.0, w, h / 2.0));
		sites.add(new ConnectionSite(90 * 60000.0, w / 2.0, h));
		sites.add(new ConnectionSite(180 * 60000.0, 0, h / 2.0));
		sites.add(new ConnectionSite(270 * 60000.0, w / 2.0, 0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the whole frame; the int casts drop fractions, so a height of 80.9
		// becomes 80.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		{
			// The frame outline is closed and keeps the default fill, unlike the leader path
			// below.
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
		}
		paths.add(path);
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		// The leader path is left open and unfilled; it is a polyline from x1,y1 through x2,y2 to
		// x3,y3.
		path2.setFill(CommonPath.Fill.None);
		{
			path2.addCommand(new MoveToCommand(x1, y1));
			path2.addCommand(new LineToCommand(x2, y2));
			path2.addCommand(new LineToCommand(x3, y3));
		}
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		// Each point scales linearly with the frame; for example adj6 of -46667 on a width of 600
		// gives x3 of about -280.
		y1 = h * adj1 / 100000.0;
		// With the defaults on a 600 by 800 frame the points are about (-50, 150), (-100, 150) and
		// (-280, 900).
		x1 = w * adj2 / 100000.0;
		y2 = h * adj3 / 100000.0;
		x2 = w * adj4 / 100000.0;
		y3 = h * adj5 / 100000.0;
		x3 = w * adj6 / 100000.0;
	}
}
