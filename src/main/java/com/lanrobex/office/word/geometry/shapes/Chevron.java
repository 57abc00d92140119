/*
 * Draws a chevron arrow from w, h and one adjust value. update() clamps adj into 0..maxAdj, then
 * derives the notch depth x1, the tip start x2, its half x3 and the text bounds il and ir. The
 * handle, connection sites, text box and single closed path all read those fields. update() must
 * run before the getters, since the fields start at 0.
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

public class Chevron extends Geometry {

	public static final double ADJ = 50000.;
	public static final String NAME_ADJ = "adj";

	private double adj = ADJ;
	private double maxAdj;

	private double x1, x2, x3;
	private double il, ir;

	public Chevron() {

	}

	/**
	 * An absent adj key keeps ADJ. avLst must not be null.
	 */
	public Chevron(Map<String, Double> avLst) {
		this();

		Double adj = avLst.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public Chevron(double adj) {
		this();
		this.adj = adj;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		// The handle sits at (x2, 0) and reports the unclamped adj, bounded by the maxAdj from the
		// last update().
		XYAdjustHandle handle = new XYAdjustHandle(x2, 0.);
		handle.setRefX(this.adj);
		handle.setMinX(0.);
		handle.setMaxX(maxAdj);
		handles.add(handle);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000., x3, 0));
		// The left site lies in the notch at (x1, h / 2); the top and bottom sites sit at x3.
		sites.add(new ConnectionSite(10800000., x1, h / 2.));
		sites.add(new ConnectionSite(5400000., x3, h));
		sites.add(new ConnectionSite(0., w, h / 2.));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, 0, (int) ir, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			// Six points in order: top-left, start of the tip, the tip at (w, h / 2), bottom of
			// the tip, bottom-left, then the notch at (x1, h / 2).
			path.addCommand(new MoveToCommand(0., 0.));
			path.addCommand(new LineToCommand(x2, 0.));
			path.addCommand(new LineToCommand(w, h / 2.));
			path.addCommand(new LineToCommand(x2, h));
			path.addCommand(new LineToCommand(0., h));
			path.addCommand(new LineToCommand(x1, h / 2.));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {
		// With w = 200 and h = 100, maxAdj = 100000 * 200 / 100 = 200000.
		maxAdj = 100000. * w / Math.min(w, h);
		double thisAdj = adj;
		if (thisAdj < 0) {
			thisAdj = 0;
		} else if (thisAdj > maxAdj) {
			thisAdj = maxAdj;
		}

		// With adj 50000: x1 = 100 * 50000 / 100000 = 50, x2 = 150 and x3 = 75, so text spans
		// 50..150. With adj 150000: x1 = 150 and x2 = 50, the inner width is -100, and text spans
		// 0..200.
		this.x1 = Math.min(w, h) * thisAdj / 100000;
		this.x2 = 0 + w - x1;
		this.x3 = 1 * x2 / 2;

		// the text area only spans between the notch and the tip when they don't overlap
		double innerWidth = x2 - x1;
		this.il = innerWidth > 0 ? x1 : 0;
		this.ir = innerWidth > 0 ? x2 : w;
	}
}
