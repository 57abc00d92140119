/*
 * Builds a rectangular callout box centred vertically, with one arrow leaving its top edge and
 * another leaving its bottom edge, sized from the inherited w and h. The constructors only store
 * four adjust values. update() clamps them in dependency order and derives the coordinate fields
 * that the path, text box and handles read. These fields are zero until update() runs, so it must
 * follow any change to w or h.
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

public class UpDownArrowCallout extends Geometry {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";
	public final static String NAME_ADJ4 = "adj4";

	public final static double ADJ1 = 25000;
	public final static double ADJ2 = 25000;
	public final static double ADJ3 = 25000;
	public final static double ADJ4 = 48123;

	// local formula
	private double maxAdj1;
	private double maxAdj2;
	private double maxAdj3;
	private double maxAdj4;
	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double y1;
	private double y2;
	private double y3;
	private double y4;

	// local formula values
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	public UpDownArrowCallout(double adj1, double adj2, double adj3, double adj4) {

		this();

		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public UpDownArrowCallout() {

		super();
	}

	public UpDownArrowCallout(Map<String, Double> map) {

		this();

		Double adj1 = map.get(UpDownArrowCallout.NAME_ADJ1);
		if (adj1 != null) {
			this.adj1 = adj1;
		}
		Double adj2 = map.get(UpDownArrowCallout.NAME_ADJ2);
		if (adj2 != null) {
			this.adj2 = adj2;
		}
		Double adj3 = map.get(UpDownArrowCallout.NAME_ADJ3);
		if (adj3 != null) {
			this.adj3 = adj3;
		}
		Double adj4 = map.get(UpDownArrowCallout.NAME_ADJ4);
		if (adj4 != null) {
			this.adj4 = adj4;
		}
	}

	@Override
	public List<CommonPath> getPaths() {

		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		// The outline starts at the left end of the box top and goes in to the shaft, up to the
		// head base, out to the head corner and to the top tip. It then mirrors that down the
		// right side, around the bottom arrow and back.
		path.addCommand(new MoveToCommand(0, y2));
		path.addCommand(new LineToCommand(x2, y2));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(x1, y1));
		path.addCommand(new LineToCommand(w / 2, 0));
		path.addCommand(new LineToCommand(x4, y1));
		path.addCommand(new LineToCommand(x3, y1));
		path.addCommand(new LineToCommand(x3, y2));
		path.addCommand(new LineToCommand(w, y2));
		path.addCommand(new LineToCommand(w, y3));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new LineToCommand(x3, y4));
		path.addCommand(new LineToCommand(x4, y4));
		path.addCommand(new LineToCommand(w / 2, h));
		path.addCommand(new LineToCommand(x1, y4));
		path.addCommand(new LineToCommand(x2, y4));
		path.addCommand(new LineToCommand(x2, y3));
		path.addCommand(new LineToCommand(0, y3));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {

		return new Rectangle(0, (int) y2, (int) w, (int) y3);
	}

	public List<ConnectionSite> getConnectionSites() {

		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();

		sites.add(new ConnectionSite(5400000 * 3, w / 2, 0));
		sites.add(new ConnectionSite(5400000 * 2, 0, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, h / 2));

		return sites;
	}

	public List<AdjustHandle> getAdjustHandles() {

		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();

		// Handles pass the stored, unclamped adj values, with upper limits taken from the last
		// update().
		XYAdjustHandle h1 = new XYAdjustHandle(x2, x2);
		h1.setRefX(adj1);
		h1.setMinX(0);
		h1.setMaxX(maxAdj1);

		handles.add(h1);

		XYAdjustHandle h2 = new XYAdjustHandle(x1, x1);
		h2.setRefX(adj2);
		h2.setMinX(0);
		h2.setMaxX(maxAdj2);

		handles.add(h2);

		XYAdjustHandle h3 = new XYAdjustHandle(w, w);
		h3.setRefY(adj3);
		h3.setMinY(0);
		h3.setMaxY(maxAdj3);

		handles.add(h3);

		XYAdjustHandle h4 = new XYAdjustHandle(0, 0);
		h4.setRefY(adj4);
		h4.setMinY(0);
		h4.setMaxY(maxAdj4);

		handles.add(h4);

		return handles;

	}

	@Override
	public void update() {

		// Caps adj2 so that dx1 ≤ w/2, which keeps the head corners inside the left and right
		// edges.
		maxAdj2 = w * 50000 / Math.min(w, h);

		double adj2;
		if (this.adj2 < 0)
			adj2 = 0;
		else if (this.adj2 > maxAdj2)
			adj2 = maxAdj2;
		else
			adj2 = this.adj2;

		// Capping adj1 at twice the clamped adj2 keeps the shaft half-width dx2 no larger than the
		// head half-width dx1, so adj2 must be clamped first.
		maxAdj1 = adj2 * 2 / 1;

		double adj1;
		if (this.adj1 < 0)
			adj1 = 0;
		else if (this.adj1 > maxAdj1)
			adj1 = maxAdj1;
		else
			adj1 = this.adj1;

		maxAdj3 = h * 50000 / Math.min(w, h);

		double adj3;
		if (this.adj3 < 0)
			adj3 = 0;
		else if (this.adj3 > maxAdj3)
			adj3 = maxAdj3;
		else
			adj3 = this.adj3;

		// Caps adj4 so that dy2 ≤ h/2 − y1, which keeps the box edges y2 and y3 between the head
		// bases; this needs the clamped adj3. With w=400, h=200 and adj3=25000, y1=50 and the cap
		// is 100000 − 200*25000/100 = 50000.
		maxAdj4 = 100000 - Math.min(w, h) * adj3 / (h / 2);

		double adj4;
		if (this.adj4 < 0)
			adj4 = 0;
		else if (this.adj4 > maxAdj4)
			adj4 = maxAdj4;
		else
			adj4 = this.adj4;

		// Local Formula Calculations

		double dx1 = Math.min(w, h) * adj2 / 100000;

		double dx2 = Math.min(w, h) * adj1 / 200000;

		// With w=400, h=200 and the defaults, dx1=50 and dx2=25, which gives x1=150, x2=175,
		// x3=225 and x4=250.
		x1 = 0 + w / 2 - dx1;

		x2 = 0 + w / 2 - dx2;

		x3 = w / 2 + dx2 - 0;

		x4 = w / 2 + dx1 - 0;

		y1 = Math.min(w, h) * adj3 / 100000;

		y4 = 0 + h - y1;

		// The box height is h*adj4/100000, split evenly about h/2. The default gives dy2=48.123,
		// so y2=51.877 and y3=148.123, just inside the head bases at y1=50 and y4=150.
		double dy2 = h * adj4 / 200000;

		y2 = h / 2 + 0 - dy2;

		y3 = h / 2 + dy2 - 0;
	}
}
