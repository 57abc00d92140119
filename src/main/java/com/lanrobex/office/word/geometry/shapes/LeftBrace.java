/*
 * Builds a left curly brace: a vertical stroke whose ends curve toward the right edge and whose
 * middle meets the left edge at height y3. update() first clamps adj2, which places y3 as a share
 * of h, then clamps adj1, which sets the arc size y1 and is bounded by adj2. It stores the
 * coordinates and text insets that the getters read, so it must run after w and h are set and
 * before they are called.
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

public class LeftBrace extends Geometry {

	public static final double ADJ1 = 8333;
	public static final double ADJ2 = 50000;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";

	/**
	 * Stored as given; update() clamps local copies, so the handles report these raw values.
	 */
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double maxAdj1;

	private double y1;
	private double y3;
	private double y4;

	private double il;
	private double ib;
	private double it;

	public LeftBrace(double adj1, double adj2) {
		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public LeftBrace() {
	}

	/**
	 * Only keys present in the map replace the defaults; a null map throws NullPointerException.
	 */
	public LeftBrace(Map<String, Double> params) {
		this();

		Double adj1 = params.get(NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = params.get(NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle h1 = new XYAdjustHandle(w / 2, w / 2);
		h1.setRefY(adj1);
		h1.setMinY(0);
		h1.setMaxY(maxAdj1);
		handles.add(h1);
		XYAdjustHandle h2 = new XYAdjustHandle(0, 0);
		h2.setRefY(adj2);
		h2.setMinY(0);
		h2.setMaxY(100000);
		handles.add(h2);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		// Angles in sixty-thousandths of a degree: 90 at the top end, 180 at the point on the left
		// edge, 270 at the bottom end.
		List<ConnectionSite> connectionSites = new ArrayList<ConnectionSite>();
		connectionSites.add(new ConnectionSite(5400000, w, 0));
		connectionSites.add(new ConnectionSite(10800000, 0, y3));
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
		// Both paths use the same commands: this one is filled, unstroked and closed, while the
		// second is outline only and left open, so its outline has no segment back to the start.
		CommonPath path0 = new CommonPath();
		path0.setExtrusionOk(false);
		path0.setStroke(false);
		path0.addCommand(new MoveToCommand(w, h));
		// Arc angles use sixty-thousandths of a degree, so 90 * 60000 is 90 degrees.
		path0.addCommand(new ArcToCommand(w / 2, y1, 90 * 60000, 90 * 60000));
		path0.addCommand(new LineToCommand(w / 2, y4));
		path0.addCommand(new ArcToCommand(w / 2, y1, 0 * 60000, -90 * 60000));
		path0.addCommand(new ArcToCommand(w / 2, y1, 90 * 60000, -90 * 60000));
		path0.addCommand(new LineToCommand(w / 2, y1));
		path0.addCommand(new ArcToCommand(w / 2, y1, 180 * 60000, 90 * 60000));
		path0.addCommand(new CloseCommand());
		paths.add(path0);
		CommonPath path1 = new CommonPath();
		path1.setFill(CommonPath.Fill.None);
		path1.addCommand(new MoveToCommand(w, h));
		path1.addCommand(new ArcToCommand(w / 2, y1, 90 * 60000, 90 * 60000));
		path1.addCommand(new LineToCommand(w / 2, y4));
		path1.addCommand(new ArcToCommand(w / 2, y1, 0 * 60000, -90 * 60000));
		path1.addCommand(new ArcToCommand(w / 2, y1, 90 * 60000, -90 * 60000));
		path1.addCommand(new LineToCommand(w / 2, y1));
		path1.addCommand(new ArcToCommand(w / 2, y1, 180 * 60000, 90 * 60000));
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		double dy3;
		double adj2;
		double adj1;
		double dx;

		adj2 = this.adj2;
		if (adj2 < 0) {
			adj2 = 0;
		} else if (adj2 > 100000) {
			adj2 = 100000;
		}

		// Keeps 2 * y1 no larger than the shorter stretch above or below y3, so the arcs meeting
		// at the point fit; h / min(w, h) cancels the min(w, h) that y1 is scaled by.
		maxAdj1 = Math.min(100000 - adj2, adj2) * 1.0 / 2.0 * h / Math.min(w, h);
		adj1 = this.adj1;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > maxAdj1) {
			adj1 = maxAdj1;
		}

		// With w 20, h 200 and the defaults, maxAdj1 is 250000, so adj1 8333 stands; y1 is about
		// 1.667, y3 is 100 and y4 is about 101.667.
		y1 = Math.min(w, h) * adj1 / 100000;
		y3 = h * adj2 / 100000;
		y4 = y3 + y1 - 0;
		// The text insets sit at the arcs' 45-degree points; with the same numbers dy3 is about
		// 7.071 and dx about 1.179, so il is about 12.929, it about 0.488 and ib about 199.512.
		dy3 = w / 2 * Math.cos(Math.toRadians(45));
		dx = y1 * Math.sin(Math.toRadians(45));

		il = w + 0 - dy3;
		it = y1 + 0 - dx;
		ib = h + dx - y1;
	}
}
