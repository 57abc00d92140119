/*
 * Builds the outline of a two-brace shape from the inherited width w and height h and a single
 * adjust value. update clamps the adjust value and derives every coordinate field from it. It has
 * to run after the size or adjust value changes and before getPaths or getTextRectangle read those
 * fields, which stay zero until then. getPaths returns a filled, unstroked closed outline and a
 * separate stroked, unfilled copy, and the handle reported by getAdjustHandles uses the same range
 * as the clamp in update.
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
import com.lanrobex.office.word.geometry.XYAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A pair of braces on the left and right of the shape. The adjust value sets
 * the curvature of the braces.
 * 
 */
public class BracePair extends Geometry {

	/**
	 * Key the map constructor reads; a missing entry leaves the default ADJ in place.
	 */
	public static final String NAME_ADJ = "adj";
	/**
	 * Default adjust value; with it update sets x1 to 8.333% of the shorter side.
	 */
	public static final double ADJ = 8333.0;

	/**
	 * Set in update: x1 and x2 are offsets proportional to the shorter side, x3 and x4 mirror them
	 * from the right edge, y2 and y3 sit x1 above and below the vertical middle, and y4 is x1
	 * above the bottom.
	 */
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y2;
	private double y3;
	private double y4;
	/**
	 * Text insets from update; il is used for both of the first two arguments of the text
	 * rectangle.
	 */
	private double ib, ir, il;
	private double adj = ADJ;

	/**
	 * Stores adj as given; clamping to 0..25000 happens only in update.
	 */
	public BracePair(double adj) {
		this();
		this.adj = adj;
	}

	public BracePair() {
	}

	/**
	 * A missing or null-valued entry keeps ADJ; a null map makes the get call throw
	 * NullPointerException.
	 */
	public BracePair(Map<String, Double> adjvalues) {
		this();
		Double adj = adjvalues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	/**
	 * Returns a new list holding one handle bound to adj and limited to 0..25000, the same range
	 * update clamps to; its position arguments are fixed at zero.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
		handle = new XYAdjustHandle(0, 0);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(25000.0);
		handles.add(handle);
		return handles;
	}

	// angles are in 60000ths of a degree
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// One site at the middle of each side, at 270, 180, 90 and 0 degrees for top, left, bottom
		// and right; they read only w and h, so they do not depend on update.
		sites.add(new ConnectionSite(1.62E07, w / 2, 0));
		sites.add(new ConnectionSite(1.08E07, 0, h / 2));
		sites.add(new ConnectionSite(5.4E06, w / 2, h));
		sites.add(new ConnectionSite(0.0, w, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Every value is truncated by the int cast. Example: w=200, h=100, adj=8333 gives
		// x1=8.333, il=8.333+2.441=10.774 so 10, ir=189.226 so 189, and ib=97.559 so 97.
		return new Rectangle((int) il, (int) il, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Filled and not stroked: starts at the bottom of the left brace, climbs it, runs along
		// the top edge to the right brace, descends it and closes back along the bottom. Every arc
		// takes x1 for its first two arguments and a quarter-turn sweep.
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(x2, h));
		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, 5.4E06));

		path.addCommand(new LineToCommand(x1, y3));
		path.addCommand(new ArcToCommand(x1, x1, 0.0, -5.4E06));

		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, -5.4E06));
		path.addCommand(new LineToCommand(x1, x1));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, 5.4E06));
		path.addCommand(new LineToCommand(x3, 0));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, 5.4E06));

		path.addCommand(new LineToCommand(x4, y2));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, -5.4E06));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, -5.4E06));

		path.addCommand(new LineToCommand(x4, y4));

		path.addCommand(new ArcToCommand(x1, x1, 0.0, 5.4E06));
		path.addCommand(new CloseCommand());
		paths.add(path);
		// Same outline again with no fill, but the MoveTo to (x3, 0) splits it into two open
		// subpaths and there is no close. Only the two braces are stroked, and the top and bottom
		// edges that the fill path uses are not drawn.
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);

		path.addCommand(new MoveToCommand(x2, h));
		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, 5.4E06));

		path.addCommand(new LineToCommand(x1, y3));
		path.addCommand(new ArcToCommand(x1, x1, 0.0, -5.4E06));

		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, -5.4E06));
		path.addCommand(new LineToCommand(x1, x1));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, 5.4E06));

		path.addCommand(new MoveToCommand(x3, 0));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, 5.4E06));

		path.addCommand(new LineToCommand(x4, y2));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, -5.4E06));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, -5.4E06));

		path.addCommand(new LineToCommand(x4, y4));

		path.addCommand(new ArcToCommand(x1, x1, 0.0, 5.4E06));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Clamps a local copy, so adj keeps the caller's number and the handle still reports it.
		double x = adj;
		if (x < 0.0)
			x = 0.0;
		else if (x > 25000.0)
			x = 25000.0;
		// x1 is x/100000 of the shorter side and x2 twice that. With w=200, h=100 and x=8333:
		// x1=8.333, x2=16.666, x3=183.334, x4=191.667, y2=41.667, y3=58.333 and y4=91.667.
		x1 = (Math.min(w, h) * x / 100000.0);
		x2 = (Math.min(w, h) * x / 50000.0);
		x3 = (w - x2) + 0.0;
		x4 = (w - x1) + 0.0;
		y2 = (h / 2 - x1) + 0.0;
		y3 = h / 2 + x1 - 0.0;
		y4 = (h - x1) + 0.0;

		// il adds 29289/100000 of x1 to x1, ir mirrors il from the right edge, and ib subtracts
		// the same fraction of x1 from h.
		il = x1 + (29289.0 * x1 / 100000.0) - 0;
		ir = w - 0.0 - il;
		ib = h - 0.0 - (29289.0 * x1 / 100000.0);
	}

}
