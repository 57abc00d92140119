/*
 * Builds a left square bracket with curved corners: a vertical line at x 0 joined to the right
 * edge w by arcs at the top and bottom, sized from w and y1. update() clamps adj against the
 * current size and stores y1 and the text insets for the getters. It must therefore run after w
 * and h are set and before they are called.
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

public class LeftBracket extends Geometry {

	public static final double ADJ = 8333;

	public static final String NAME_ADJ = "adj";

	/**
	 * Stored as given; update() clamps a local copy, so the handle reports this raw value.
	 */
	private double adj = ADJ;
	private double maxAdj;

	private double y1;

	private double il;
	private double ib;
	private double it;

	public LeftBracket(double adj) {
		this();

		this.adj = adj;
	}

	public LeftBracket() {
	}

	/**
	 * A missing key keeps the default; a null map throws NullPointerException.
	 */
	public LeftBracket(Map<String, Double> params) {
		this();

		Double adj = params.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		// The handle's limit runs from 0 to maxAdj from the last update().
		XYAdjustHandle h1 = new XYAdjustHandle(0, 0);
		h1.setRefY(adj);
		h1.setMinY(0);
		h1.setMaxY(maxAdj);
		handles.add(h1);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		// Angles in sixty-thousandths of a degree: 90 at the top end, 180 at the middle of the
		// left edge, 270 at the bottom end.
		connectionSites.add(new ConnectionSite(5400000, w, 0));
		connectionSites.add(new ConnectionSite(10800000, 0, h / 2));
		connectionSites.add(new ConnectionSite(16200000, w, h));
		return connectionSites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) w, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Filled, unstroked and closed; the second path repeats the commands as an open outline,
		// so no segment returns to the start.
		CommonPath path0 = new CommonPath();
		path0.setExtrusionOk(false);
		path0.setStroke(false);
		path0.addCommand(new MoveToCommand(w, h));
		path0.addCommand(new ArcToCommand(w, y1, 90 * 60000, 90 * 60000));
		path0.addCommand(new LineToCommand(0, y1));
		path0.addCommand(new ArcToCommand(w, y1, 180 * 60000, 90 * 60000));
		path0.addCommand(new CloseCommand());
		paths.add(path0);
		CommonPath path1 = new CommonPath();
		path1.setFill(CommonPath.Fill.None);
		path1.addCommand(new MoveToCommand(w, h));
		path1.addCommand(new ArcToCommand(w, y1, 90 * 60000, 90 * 60000));
		path1.addCommand(new LineToCommand(0, y1));
		path1.addCommand(new ArcToCommand(w, y1, 180 * 60000, 90 * 60000));
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		double dx;
		double dy;
		double adj;

		// maxAdj makes min(w, h) * maxAdj / 100000 equal h/2, so y1 never passes the middle; with
		// w 20 and h 200 it is 500000, the default 8333 stands and y1 is about 1.667.
		maxAdj = h * 50000.0 / Math.min(w, h);
		adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > maxAdj) {
			adj = maxAdj;
		}

		y1 = Math.min(w, h) * adj / 100000;
		// The text insets sit at the arcs' 45-degree points; with those numbers dx is about 14.142
		// and dy about 1.179, so il is about 5.858, it about 0.488 and ib about 199.512.
		dx = w * Math.cos(Math.toRadians(45));
		dy = y1 * Math.sin(Math.toRadians(45));

		il = w + 0 - dx;
		it = y1 + 0 - dy;
		ib = h + dy - y1;
	}
}
