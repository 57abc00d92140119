/*
 * Builds a can outline from w, h and one adjust value. update() turns these into maxAdj and the
 * heights y1, y2 and y3. The getters then read those fields to place one adjust handle, five
 * connection sites, the text box and three paths. update() must run before the getters and again
 * after w, h or adj change, because every derived field stays 0 until it runs. The stored adj
 * never changes; only a clamped copy feeds the geometry.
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

/**
 * 圆柱形状
 */
public class Can extends Geometry {
	/**
	 * 歪斜程度
	 */
	public static final double ADJ = 25000.;
	public static final String NAME_ADJ = "adj";

	/**
	 * 歪斜程度
	 */
	private double adj = ADJ;

	/**
	 * Upper bound for adj. update() sets it, and it stays 0 until then.
	 */
	private double maxAdj;

	private double y1, y2, y3;

	public Can() {

	}

	/**
	 * Keys missing from avLst keep the default ADJ. avLst itself must not be null.
	 */
	public Can(Map<String, Double> avLst) {
		this();

		Double adj = avLst.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public Can(double adj) {
		this();
		this.adj = adj;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		XYAdjustHandle handle = new XYAdjustHandle(w / 2., y2);
		// The handle reports the raw adj, not the clamped copy, and is bounded by 0 and the maxAdj
		// from the last update().
		handle.setRefY(this.adj);
		handle.setMinY(0.);
		handle.setMaxY(maxAdj);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		// The first two sites share x = w / 2 and the same angle; one sits at y2 and the other at
		// 0.
		sites.add(new ConnectionSite(16200000., w / 2., y2));
		sites.add(new ConnectionSite(16200000., w / 2., 0));
		sites.add(new ConnectionSite(10800000., 0, h / 2.));
		sites.add(new ConnectionSite(5400000., w / 2., h));
		sites.add(new ConnectionSite(0., w, h / 2.));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The int casts drop fractions, so y2 = 25 and y3 = 187.5 become 25 and 187.
		return new Rectangle(0, (int) y2, (int) w, (int) y3);
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			// Body
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			// This fill region has no stroke. Every arc in all three paths passes w / 2 and y1 as
			// its first two arguments.
			path.addCommand(new MoveToCommand(0., y1));
			path.addCommand(new ArcToCommand(w / 2., y1, 10800000., -10800000.));
			path.addCommand(new LineToCommand(w, y3));
			path.addCommand(new ArcToCommand(w / 2., y1, 0., 10800000.));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			// Top Ring
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			// Second layer: it starts at the same point, and its two arcs return to that start. It
			// is filled with Lighten and drawn without a stroke.
			path.setFill(CommonPath.Fill.Lighten);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(0., y1));
			path.addCommand(new ArcToCommand(w / 2., y1, 10800000., 10800000.));
			path.addCommand(new ArcToCommand(w / 2., y1, 0., 10800000.));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			// main
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			// Outline layer with Fill.None; the stroke is left at its default.
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(w, y1));
			path.addCommand(new ArcToCommand(w / 2., y1, 0., 10800000.));
			path.addCommand(new ArcToCommand(w / 2., y1, 10800000., 10800000.));
			path.addCommand(new LineToCommand(w, y3));
			path.addCommand(new ArcToCommand(w / 2., y1, 0., 10800000.));
			path.addCommand(new LineToCommand(0, y1));
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {
		// With w = 100 and h = 200, maxAdj = 50000 * 200 / 100 = 100000. If min(w, h) is 0, the
		// division gives infinity or NaN, but y1 below still comes out 0 for any finite adj.
		maxAdj = (50000. * h) / Math.min(w, h);

		// Clamps a local copy into 0..maxAdj so the field keeps the value the handle reports.
		double thisAdj = adj;
		if (thisAdj < 0) {
			thisAdj = 0;
		} else if (thisAdj > maxAdj) {
			thisAdj = maxAdj;
		}

		double y0 = 0;
		// With the default adj 25000, w = 100 and h = 200: y1 = 100 * 25000 / 200000 = 12.5, y2 =
		// 25 and y3 = 200 - 12.5 = 187.5.
		this.y1 = Math.min(w, h) * thisAdj / 200000.;
		this.y2 = y0 + 2 * y1 - 0;
		this.y3 = y0 + h - y1;
	}
}
