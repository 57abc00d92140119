/*
 * Describes two facing brackets with rounded corners. update() clamps the adjust value and derives
 * the corner size x1 plus the right and bottom edge positions. getPaths(), getAdjustHandles() and
 * getTextRectangle() all read those fields, which stay zero until update() runs. The paths are a
 * filled, unstroked outline of the whole shape and a separate stroked outline of just the two
 * brackets.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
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
 * A pair of brackets on the left and right of the shape. The adjustment
 * changes the curvature of the brackets.
 * 
 */
public class BracketPair extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 16667.0;

	private double x1;
	private double x2;
	private double y2;

	/**
	 * Text insets from update(); il gives both the left and the top value.
	 */
	private double ib, ir, il;
	private double adj = ADJ;

	public BracketPair(double adj) {
		this();
		this.adj = adj;
	}

	public BracketPair() {
	}

	public BracketPair(Map<String, Double> adjvalues) {
		this();
		Double adj = adjvalues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	/**
	 * The handle sits at (0, x1), where the left bracket's top arc begins, and drives adj along y
	 * within 0..50000, the range update() clamps to.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle;
		handle = new XYAdjustHandle(0, x1);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(50000.0);
		handles.add(handle);
		return handles;
	}

	// angles are in 60000ths of a degree
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(1.62E07, w / 2, 0));
		sites.add(new ConnectionSite(1.08E07, 0, h / 2));
		sites.add(new ConnectionSite(5.4E06, w / 2, h));
		sites.add(new ConnectionSite(0.0, w, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) il, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Closed fill around both brackets; the straight top and bottom spans between them are
		// filled but not stroked.
		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, 5.4E06));
		path.addCommand(new LineToCommand(x2, 0));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, 5.4E06));

		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(x1, x1, 0.0, 5.4E06));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, 5.4E06));
		path.addCommand(new CloseCommand());
		paths.add(path);
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);

		// The MoveTo to (x2, 0) splits the outline into the left bracket and the right bracket, so
		// nothing is drawn across the top or bottom.
		path.addCommand(new MoveToCommand(x1, h));
		path.addCommand(new ArcToCommand(x1, x1, 5.4E06, 5.4E06));
		path.addCommand(new LineToCommand(0, x1));
		path.addCommand(new ArcToCommand(x1, x1, 1.08E07, 5.4E06));

		path.addCommand(new MoveToCommand(x2, 0));
		path.addCommand(new ArcToCommand(x1, x1, 1.62E07, 5.4E06));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new ArcToCommand(x1, x1, 0.0, 5.4E06));

		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// Clamping to 0..50000 caps x1 at half the shorter side.
		double x = adj;
		if (x < 0.0)
			x = 0.0;
		else if (x > 50000.0)
			x = 50000.0;
		x1 = (Math.min(w, h) * x / 100000.0);
		x2 = (w - x1) + 0.0;
		y2 = (h - x1) + 0.0;

		// Example: w = 300, h = 200, adj = 16667 gives x1 = 33.334, x2 = 266.666, y2 = 166.666, il
		// ≈ 9.763, ir ≈ 290.237, ib ≈ 190.237.
		il = x1 * 29289.0 / 100000.0;
		ir = w - il;
		ib = h - il;
	}

}
