/*
 * Builds a cylinder shape from a single adjustment value, scaled to the shape's w and h. update()
 * must run before the other methods, because it clamps adj and derives y1, y2, y3 and the handle
 * limit maxAdj, which the other methods read. getPaths returns three paths: a filled body without
 * stroke, a lightened ellipse on top, and a stroke-only outline. The text rectangle and the first
 * connection site both start at y2, just below the top ellipse.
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

public class Can extends Geometry {

	public static final String NAME_ADJ = "adj";

	public static final double ADJ = 25000;

	/**
	 * Set by update: y1 is passed as the vertical arc radius of both ellipses, y2 is twice y1, and
	 * y3 is h minus y1.
	 */
	private double y1, y2, y3;

	private double adj = ADJ;

	/**
	 * Upper bound for the adj handle, recomputed by update from the current w and h; it stays 0
	 * until update first runs.
	 */
	private double maxAdj;

	public Can(double adj) {
		this();
		this.adj = adj;
	}

	public Can() {

	}

	public Can(Map<String, Double> adjMap) {
		this();
		Double v = adjMap.get(NAME_ADJ);
		if (v != null) {
			adj = v;
		}
	}

	/**
	 * Reads y2 and maxAdj, so the values reflect the last update call; the handle moves only
	 * vertically, at the horizontal middle.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();

		// adj handle
		XYAdjustHandle ah = new XYAdjustHandle(w / 2, y2);
		ah.setRefY(adj);
		ah.setMinY(0);
		ah.setMaxY(maxAdj);
		list.add(ah);

		return list;
	}

	public List<ConnectionSite> getConnectionSites() {

		List<ConnectionSite> list = new ArrayList<ConnectionSite>();

		// Two sites face upward, one at the lower edge of the top ellipse and one at the top edge;
		// the rest sit on the left, bottom and right edges.
		list.add(new ConnectionSite(16200000.0d, w / 2.0d, y2));
		list.add(new ConnectionSite(16200000.0d, w / 2.0d, 0.0d));
		list.add(new ConnectionSite(10800000.0d, 0.0d, h / 2.0d));

		list.add(new ConnectionSite(5400000.0d, w / 2.0d, h));
		list.add(new ConnectionSite(0.0d, w, h / 2.0d));

		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Text starts at y2, below the top ellipse; the double values are truncated to int.
		return new Rectangle(0, (int) y2, (int) w, (int) y3);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath angle = new CommonPath();
		angle.setExtrusionOk(false);
		angle.setStroke(false);

		angle.addCommand(new MoveToCommand(0, y1));
		angle.addCommand(new ArcToCommand(w / 2, y1, 10800000, -10800000));
		angle.addCommand(new LineToCommand(w, y3));
		angle.addCommand(new ArcToCommand(w / 2, y1, 0, 10800000));
		angle.addCommand(new CloseCommand());
		list.add(angle);

		// Full ellipse made of two half-turn arcs around the lid, filled lighter than the body and
		// not stroked.
		angle = new CommonPath();
		angle.setExtrusionOk(false);
		angle.setFill(CommonPath.Fill.Lighten);
		angle.setStroke(false);

		angle.addCommand(new MoveToCommand(0, y1));
		angle.addCommand(new ArcToCommand(w / 2, y1, 10800000, 10800000));
		angle.addCommand(new ArcToCommand(w / 2, y1, 0, 10800000));
		angle.addCommand(new CloseCommand());
		list.add(angle);

		// outline without fill
		angle = new CommonPath();
		angle.setExtrusionOk(false);
		angle.setFill(CommonPath.Fill.None);

		angle.addCommand(new MoveToCommand(w, y1));
		angle.addCommand(new ArcToCommand(w / 2, y1, 0, 10800000));
		angle.addCommand(new ArcToCommand(w / 2, y1, 10800000, 10800000));
		angle.addCommand(new LineToCommand(w, y3));
		angle.addCommand(new ArcToCommand(w / 2, y1, 0, 10800000));

		angle.addCommand(new LineToCommand(0, y1));
		list.add(angle);

		return list;

	}

	@Override
	public void update() {

		// limit for adj
		maxAdj = (50000 * h) / Math.min(w, h);

		// Clamps a copy, so the stored adj keeps the caller's value. Example: w=100 and h=200 give
		// maxAdj=50000*200/100=100000, so adj 25000 is kept, y1=100*25000/200000=12.5, y2=25 and
		// y3=187.5. At adj equal to maxAdj, y1 is always h/4, so y2 never passes h/2.
		double real_adj = adj;
		if (real_adj < 0) {
			real_adj = 0;
		} else if (real_adj > maxAdj) {
			real_adj = maxAdj;
		}

		y1 = (Math.min(w, h) * real_adj) / 200000;

		y2 = 0 + (y1 + y1) - 0;
		y3 = 0 + h - y1;
	}
}
