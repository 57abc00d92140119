/*
 * Models a callout as a plain rectangle plus a straight leader line whose two ends follow four
 * adjust values. The constructors set adj1 to adj4, and update turns them into the end points
 * x1,y1 and x2,y2 from the current w and h. getPaths and getAdjustHandles only read those points,
 * so update has to run after any change to size or values, before either of them is called.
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
 * A rectangle with one leader line, with no accent bar; the two line ends are set by adjust values
 * in units of 100000 of the frame.
 */
public class BorderCallout1 extends Geometry {

	/**
	 * Keys looked up in the map constructor; a missing or null entry keeps the default.
	 */
	public static final String NAME_ADJ1 = "adj1";
	/**
	 * 18750, so the line starts 18.75 percent of the height down from the top.
	 */
	public static final double ADJ1 = 50 * 375;
	public static final String NAME_ADJ2 = "adj2";
	/**
	 * A negative value puts the end of the line to the left of the frame; the default -8333 on a
	 * width of 1200 gives x1 of about -100.
	 */
	public static final double ADJ2 = -8333.0;
	public static final String NAME_ADJ3 = "adj3";
	/**
	 * The default 112500 is past the bottom edge, so the line ends below the frame.
	 */
	public static final double ADJ3 = 450 * 250;
	public static final String NAME_ADJ4 = "adj4";
	/**
	 * -38333 puts the far end about 38 percent of the width left of the frame, farther out than
	 * the start.
	 */
	public static final double ADJ4 = -38333.0;

	/**
	 * Values are stored as given, with no range check; the no-argument call runs first, so these
	 * assignments replace the field defaults.
	 */
	public BorderCallout1(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public BorderCallout1() {
		super();
	}

	/**
	 * Only keys that are present change the defaults; other keys in the map are ignored.
	 */
	public BorderCallout1(Map<String, Double> adj) {
		this();
		if (adj.get(NAME_ADJ1) != null)
			this.adj1 = adj.get(NAME_ADJ1);
		if (adj.get(NAME_ADJ2) != null)
			this.adj2 = adj.get(NAME_ADJ2);
		if (adj.get(NAME_ADJ3) != null)
			this.adj3 = adj.get(NAME_ADJ3);
		if (adj.get(NAME_ADJ4) != null)
			this.adj4 = adj.get(NAME_ADJ4);
	}

	/**
	 * Line end points in the frame's own units; they stay 0 until update runs.
	 */
	private double x1;
	private double x2;
	private double y1;
	private double y2;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		// Each handle sits on one line end and ties its x to the even adj and its y to the odd adj
		// just before it.
		XYAdjustHandle firstHandle = new XYAdjustHandle(x1, y1);
		firstHandle.setRefX(adj2);
		// Limits are open in both directions so the line end can be dragged anywhere outside the
		// frame.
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
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		// Angles are in 60000ths of a degree: 0, 90, 180 and 270 degrees mark the middles of the
		// right, bottom, left and top edges.
		sites.add(new ConnectionSite(0 * 60000.0, w, h / 2.0));
		sites.add(new ConnectionSite(90 * 60000.0, w / 2.0, h));
		sites.add(new ConnectionSite(180 * 60000.0, 0, h / 2.0));
		sites.add(new ConnectionSite(270 * 60000.0, w / 2.0, 0));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the whole frame; the int casts drop fractions, so a width of 120.7
		// becomes 120.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();
		CommonPath path = new CommonPath();
		// The fill path and the line path are separate so the leader line is drawn without fill.
		path.setExtrusionOk(false);
		{
			// The frame is traced clockwise from the top-left corner and closed, so it can carry a
			// fill, unlike the leader path.
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
		}
		paths.add(path);
		CommonPath path2 = new CommonPath();
		path2.setExtrusionOk(false);
		// An open two-point path: it is not closed and has no fill.
		path2.setFill(CommonPath.Fill.None);
		{
			path2.addCommand(new MoveToCommand(x1, y1));
			path2.addCommand(new LineToCommand(x2, y2));
		}
		paths.add(path2);
		return paths;
	}

	@Override
	public void update() {
		// Coordinates scale linearly with the frame; adj1 of 18750 on a height of 800 gives y1 of
		// 150.
		y1 = h * adj1 / 100000.0;
		x1 = w * adj2 / 100000.0;
		y2 = h * adj3 / 100000.0;
		x2 = w * adj4 / 100000.0;
	}
}
