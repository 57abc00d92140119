/*
 * Builds a vertical scroll shape from the inherited width w and height h and one adjustment.
 * update clamps the adjustment, derives the curl size ch and the coordinates that depend on it,
 * and stores them in fields. getPaths, getTextRectangle and getConnectionSites only read those
 * fields, so update must run after any change to w, h or adj, and before these getters, or they
 * see zeros. Angles are in 60000ths of a degree, so 5400000 is 90 degrees.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.ArcToCommand;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VerticalScroll extends Geometry {
	/**
	 * Default adjustment, in 100000ths of the shorter side; 12500 makes the curl one eighth of
	 * min(w, h).
	 */
	public static final double ADJ = 12500;

	public static final String NAME_ADJ = "adj";

	private double adj = ADJ;

	/**
	 * Cached results of update: ch is the curl size, ch2 and ch4 are its half and quarter, and the
	 * x and y values are edge offsets derived from them.
	 */
	private double ch, ch2, ch4, x3, x4, x6, x7, y3, y4;

	/**
	 * Constructor
	 * 
	 * @param adj
	 */
	public VerticalScroll(double adj) {
		this();
		// Stored unclamped; update clamps it into 0..25000 when computing.
		this.adj = adj;
	}

	/**
	 * Constructor
	 */
	public VerticalScroll() {

	}

	/**
	 * Constructor
	 * 
	 * @param gdList
	 *            The adjustments
	 */
	public VerticalScroll(Map<String, Double> gdList) {
		this();
		// A missing key keeps the default ADJ.
		Double value = gdList.get(NAME_ADJ);
		if (value != null) {
			adj = value;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> adjustHandles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;

		// Single vertical handle whose 0..25000 range matches the clamp in update.
		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(25000);
		adjustHandles.add(handle);

		return adjustHandles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites
				.add(new ConnectionSite(16200000, w / 2, 0));
		// The left and right sites sit on x = ch and x = x6, inset by the curl width, because the
		// body of the shape lies between those lines rather than on the box edges.
		connectionSites.add(new ConnectionSite(10800000, ch, h / 2));
		connectionSites.add(new ConnectionSite(5400000, w / 2,
				h));
		connectionSites
				.add(new ConnectionSite(0, x6, h / 2));

		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		int il, it, ir, ib;
		// Casts truncate. With w=200, h=400 and adj 12500, ch=25, x6=175 and y4=387.5, which gives
		// left 25, top 25, right 175 and bottom 387.
		ir = (int) x6;
		il = (int) ch;
		ib = (int) y4;
		it = (int) ch;
		return new Rectangle(il, it, ir, ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> commonPaths = new ArrayList<CommonPath>();
		CommonPath commonPath;

		// The first path is fill only, with stroke off. It covers the outer body from the
		// bottom-left curl up around the top-right roll, then a separate closed subpath for the
		// top curl.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setStroke(false);

		commonPath.addCommand(new MoveToCommand(ch2, h));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		commonPath.addCommand(new LineToCommand(ch2, y4));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 5400000, -10800000));
		commonPath.addCommand(new LineToCommand(ch, y3));
		commonPath.addCommand(new LineToCommand(ch, ch2));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 10800000, 5400000));
		commonPath.addCommand(new LineToCommand(x7, 0));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 16200000, 10800000));
		commonPath.addCommand(new LineToCommand(x6, ch));
		commonPath.addCommand(new LineToCommand(x6, y4));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		commonPath.addCommand(new CloseCommand());

		commonPath.addCommand(new MoveToCommand(x4, ch2));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 5400000, 10800000));
		commonPath.addCommand(new CloseCommand());

		commonPaths.add(commonPath);

		// The second path refills the top curl and the bottom-left curl with the DarkenLess fill,
		// again without stroke, so those parts get a different shade from the body.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.DarkenLess);
		commonPath.setStroke(false);

		commonPath.addCommand(new MoveToCommand(x4, ch2));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 5400000, 10800000));
		commonPath.addCommand(new CloseCommand());

		commonPath.addCommand(new MoveToCommand(ch, y4));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 16200000));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 16200000, 10800000));
		commonPath.addCommand(new CloseCommand());

		commonPaths.add(commonPath);

		// The third path turns fill off and, unlike the first two, does not disable stroke. It
		// retraces the body outline and adds the curl edges.
		commonPath = new CommonPath();
		commonPath.setExtrusionOk(false);
		commonPath.setFill(CommonPath.Fill.None);

		commonPath.addCommand(new MoveToCommand(ch, y3));
		commonPath.addCommand(new LineToCommand(ch, ch2));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 10800000, 5400000));
		commonPath.addCommand(new LineToCommand(x7, 0));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 16200000, 10800000));
		commonPath.addCommand(new LineToCommand(x6, ch));
		commonPath.addCommand(new LineToCommand(x6, y4));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 0, 5400000));
		commonPath.addCommand(new LineToCommand(ch2, h));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 5400000, 10800000));
		commonPath.addCommand(new CloseCommand());

		// Each MoveTo from here starts an open subpath with no Close, so these segments enclose no
		// area.
		commonPath.addCommand(new MoveToCommand(x3, 0));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 16200000, 10800000));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 5400000, 10800000));
		commonPath.addCommand(new LineToCommand(x4, ch2));

		commonPath.addCommand(new MoveToCommand(x6, ch));
		commonPath.addCommand(new LineToCommand(x3, ch));

		commonPath.addCommand(new MoveToCommand(ch2, y3));
		commonPath.addCommand(new ArcToCommand(ch4, ch4, 16200000, 10800000));
		commonPath.addCommand(new LineToCommand(ch, y4));

		commonPath.addCommand(new MoveToCommand(ch2, h));
		commonPath.addCommand(new ArcToCommand(ch2, ch2, 5400000, -5400000));
		commonPath.addCommand(new LineToCommand(ch, y3));
		commonPaths.add(commonPath);

		return commonPaths;
	}

	@Override
	public void update() {
		double a = adj;

		// Clamping to the handle range 0..25000 keeps ch at most a quarter of the shorter side.
		if (a < 0) {
			a = 0;
		} else if (a > 25000) {
			a = 25000;
		}

		// The curl size follows the shorter side only. With w=200, h=400 and adj 12500 the results
		// are ch=25, ch2=12.5, ch4=6.25, x3=37.5, x4=50, x6=175, x7=187.5, y3=375 and y4=387.5.
		ch = a * Math.min(w, h) / 100000;
		ch2 = ch * 1 / 2;
		ch4 = ch * 1 / 4;

		x3 = ch + ch2 - 0;
		x4 = ch + ch - 0;
		x6 = w + 0 - ch;
		x7 = w + 0 - ch2;

		y3 = h + 0 - ch;
		y4 = h + 0 - ch2;
	}
}
