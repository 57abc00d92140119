/*
 * Describes a sheet whose lower-right corner is folded up, sized by one adjustment value, adj.
 * update() clamps adj and derives the corner points x1, x2, y1 and y2, which the handle, the text
 * box and all three paths read. These points are zero until update() runs. The paths are the body
 * with the corner cut off, a shaded fold triangle, and then a stroked outline over both.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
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

public class FoldedCorner extends Geometry {
	private double x1, x2, y1, y2;

	public static final String NAME_ADJ = "adj";
	/**
	 * This is the default for adj. It makes the fold 16.667 percent of the shorter side.
	 */
	public static final double ADJ = 16667;

	private double adj = ADJ;

	public FoldedCorner(double adj) {
		this();
		this.adj = adj;
	}

	public FoldedCorner() {
		super();
	}

	/**
	 * Reads adj from the "adj" key, and an absent key keeps the default. A null map throws
	 * NullPointerException on the get call.
	 */
	public FoldedCorner(Map<String, Double> geom) {
		this();
		Double r;
		if ((r = geom.get(NAME_ADJ)) != null) {
			adj = r;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<>();
		// The handle sits at (x1, h) and moves adj in the range 0 to 50000.
		XYAdjustHandle h = new XYAdjustHandle(x1, this.h);
		// The handle gets the stored adj, not the clamped copy that update() works with.
		h.setRefX(adj);
		h.setMinX(0);
		h.setMaxX(50000);
		handles.add(h);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box spans the full width but stops at y2, above the fold.
		return new Rectangle(0, 0, (int) w, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<>();

		CommonPath path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.DarkenLess);
		path.setStroke(false);
		// The fold triangle runs from the cut point on the bottom edge, to the fold tip, to the
		// cut point on the right edge, and DarkenLess shades it.
		path.addCommand(new MoveToCommand(x1, h));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new CloseCommand());
		paths.add(path);

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		// This stroke-only outline traces the fold and then the whole outer edge. It ends back at
		// (w, y2) with no close command.
		path.addCommand(new MoveToCommand(x1, h));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new LineToCommand(x1, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new LineToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, y2));
		paths.add(path);

		return paths;
	}

	@Override
	public void update() {
		// The clamp to 0..50000 works on a local copy, so the field keeps whatever value was
		// passed in.
		double adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}
		// dx is the fold size, at most half the shorter side, and ex is one fifth of it. For w =
		// 300, h = 200 and adj = 16667: dx = 33.334, ex = 6.667, x1 = 266.666, x2 = 273.333, y2 =
		// 166.666 and y1 = 173.333.
		double dx = Math.min(w, h) * adj / 100000;
		double ex = 1 * dx / 5;
		x1 = w + 0 - dx;
		x2 = x1 + ex - 0;
		y2 = h + 0 - dx;
		y1 = y2 + ex - 0;
	}

}
