/*
 * Draws a bevelled rectangle: an inner face inset by x1 on every side is framed by four trapezoid
 * edges. The top and left edges are lightened and the bottom and right edges darkened, and a final
 * unfilled path outlines both rectangles and the four corner diagonals. update() clamps the single
 * adjust value and derives x1, x2 and y2 from the inherited w and h. Every getter only reads those
 * three fields, so update() must run first.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.CommonPath.Fill;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.geometry.XYAdjustHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Bevel extends Geometry {

	/**
	 * The value scales min(w, h) by value/100000, so 12500 makes the bevel an eighth of the
	 * shorter side.
	 */
	public static final double ADJ = 12500;

	public static final String NAME_ADJ = "adj";

	private double adj = ADJ;

	/**
	 * This is the bevel width, and also the inner face's left and top coordinate, because the
	 * inset is the same on both axes.
	 */
	private double x1;

	private double x2;

	private double y2;

	public Bevel(double adj) {
		this();
		this.adj = adj;
	}

	public Bevel() {
	}

	/**
	 * Keys missing from the map keep the default, and a null map throws NullPointerException.
	 */
	public Bevel(Map<String, Double> params) {
		this();
		Double val = params.get(NAME_ADJ);
		if (val != null) {
			this.adj = val;
		}
	}

	/**
	 * A single handle sits at the inner face's top-left corner and drives adj along x within
	 * 0..50000; it reports the raw field, not the clamped copy used by update().
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		XYAdjustHandle ah = new XYAdjustHandle(x1, x1);
		ah.setRefX(adj);
		ah.setMinX(0);
		ah.setMaxX(50000);
		handles.add(ah);
		return handles;
	}

	/**
	 * Four sites sit on the outer edge midpoints and four on the inner face's edge midpoints, with
	 * angles 0 for right, 5400000 for down, 10800000 for left and 16200000 for up.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<>();
		sites.add(new ConnectionSite(0, w, h / 2f));
		sites.add(new ConnectionSite(0, x2, h / 2f));
		sites.add(new ConnectionSite(5400000, w / 2f, h));
		sites.add(new ConnectionSite(5400000, w / 2f, y2));
		sites.add(new ConnectionSite(10800000, 0, h / 2f));
		sites.add(new ConnectionSite(10800000, x1, h / 2f));
		sites.add(new ConnectionSite(16200000, w / 2f, 0));
		sites.add(new ConnectionSite(16200000, w / 2f, x1));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area is the inner face, from corner (x1, x1) to (x2, y2); the casts truncate,
		// so 12.5 becomes 12.
		return new Rectangle((int) x1, (int) x1, (int) x2, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();
		// The inner face is filled but stroke is turned off, so all outlines come from the last
		// path.
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(x1, x1));
		path.addCommand(new LineToCommand(x2, x1));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// The top edge lies between the outer and inner top sides and is shaded slightly lighter.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.LightenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(x2, x1));
		path.addCommand(new LineToCommand(x1, x1));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// The bottom edge is shaded slightly darker.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.DarkenLess);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// The left edge gets the stronger lightening.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Lighten);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(x1, x1));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// The right edge gets the stronger darkening.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.Darken);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x2, x1));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// This path is outline only: with no fill, it draws the outer rectangle, the inner
		// rectangle and four corner diagonals, each diagonal starting with its own MoveTo so that
		// none of them join.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(Fill.None);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(x1, x1));
		path.addCommand(new LineToCommand(x2, x1));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(x1, x1));
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(x1, y2));
		path.addCommand(new MoveToCommand(w, 0));
		path.addCommand(new LineToCommand(x2, x1));
		path.addCommand(new MoveToCommand(w, h));
		path.addCommand(new LineToCommand(x2, y2));
		paths.add(path);
		return paths;
	}

	@Override
	public void update() {
		// The cap of 50000 limits x1 to half of min(w, h); at that cap a 100 by 100 shape shrinks
		// the inner face to its centre point, and a 200 by 100 shape reduces it to a line from
		// x=50 to 150 at y=50.
		double adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}
		// For w=200, h=100 and the default, x1 = 100*12500/100000 = 12.5, x2 = 187.5 and y2 =
		// 87.5.
		x1 = (Math.min(w, h) * adj) / 100000;
		x2 = 0 + w - x1;
		y2 = 0 + h - x1;
	}
}
