/*
 * Builds a callout: a box from y2 down to h across the full width, topped by an up arrow. The
 * arrow's shaft lies between x2 and x3, its head base between x1 and x4 at y1, and its tip at
 * (w/2, 0). Four adjustments set the head width, shaft width, head height and box height. update()
 * clamps them in dependency order and stores the coordinates and limits that the path, handles and
 * text box read, so it must run first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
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

public class UpArrowCallout extends Geometry {
	// Values
	private double adj1 = 25000;
	private double adj2 = 25000;
	private double adj3 = 25000;
	private double adj4 = 64977;

	private double maxAdj1, maxAdj2, maxAdj3, maxAdj4;

	private double x1, x2, x3, x4;
	private double y1, y2;

	public static final double ADJ1 = 25000;
	public static final double ADJ2 = 25000;
	public static final double ADJ3 = 25000;
	public static final double ADJ4 = 64977;
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	public UpArrowCallout(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}
	
	public UpArrowCallout() {
		super();
	}
	
	/**
	 * Keys that are absent or map to null keep their defaults.
	 */
	public UpArrowCallout(Map<String, Double> args) {
		this();
		Double arg = args.get(NAME_ADJ1);
		if (arg != null)
			adj1 = arg;
		arg = args.get(NAME_ADJ2);
		if (arg != null)
			adj2 = arg;
		arg = args.get(NAME_ADJ3);
		if (arg != null)
			adj3 = arg;
		arg = args.get(NAME_ADJ4);
		if (arg != null)
			adj4 = arg;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;
		// Each handle's limit is the maxAdj value stored by the last update(), and each reference
		// is the raw, unclamped field.
		handles.add(h = new XYAdjustHandle(x2, x2));
		h.setRefX(adj1);
		h.setMinX(0);
		h.setMaxX(maxAdj1);

		handles.add(h = new XYAdjustHandle(x1, x1));
		h.setRefX(adj2);
		h.setMinX(0);
		h.setMaxX(maxAdj2);

		handles.add(h = new XYAdjustHandle(w, w));
		h.setRefY(adj3);
		h.setMinY(0);
		h.setMaxY(maxAdj3);

		handles.add(h = new XYAdjustHandle(0, 0));
		h.setRefY(adj4);
		h.setMinY(0);
		h.setMaxY(maxAdj4);

		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(10800000, 0, y2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(0, w, y2));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, (int) y2, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, y2));
		p.addCommand(new LineToCommand(x2, y2));
		p.addCommand(new LineToCommand(x2, y1));
		p.addCommand(new LineToCommand(x1, y1));
		p.addCommand(new LineToCommand(w / 2, 0));
		p.addCommand(new LineToCommand(x4, y1));
		p.addCommand(new LineToCommand(x3, y1));
		p.addCommand(new LineToCommand(x3, y2));
		p.addCommand(new LineToCommand(w, y2));
		p.addCommand(new LineToCommand(w, h));
		p.addCommand(new LineToCommand(0, h));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		maxAdj2 = 50000 * w / Math.min(w, h);
		double adj2 = this.adj2;
		if (adj2 < 0)
			adj2 = 0;
		else if (adj2 > maxAdj2)
			adj2 = maxAdj2;

		// adj1 is clamped after adj2 because its limit is twice the clamped adj2. This keeps the
		// shaft width 2 * ox1 no greater than the head width 2 * ox2.
		maxAdj1 = adj2 * 2 / 1;
		double adj1 = this.adj1;
		if (adj1 < 0)
			adj1 = 0;
		else if (adj1 > maxAdj1)
			adj1 = maxAdj1;

		maxAdj3 = 100000 * h / Math.min(w, h);
		double adj3 = this.adj3;
		if (adj3 < 0)
			adj3 = 0;
		else if (adj3 > maxAdj3)
			adj3 = maxAdj3;

		// The limit keeps y2 = h - h * adj4 / 100000 at or above y1 = min(w, h) * adj3 / 100000,
		// so the box top never rises past the head base. The limit needs the clamped adj3, which
		// is why adj3 is clamped first.
		maxAdj4 = 100000 - 100000 * Math.min(w, h) * adj3 / 100000 / h;
		double adj4 = this.adj4;
		if (adj4 < 0)
			adj4 = 0;
		else if (adj4 > maxAdj4)
			adj4 = maxAdj4;

		// Example: w = 200, h = 100 and default values give maxAdj4 = 75000, ox2 = 25 and ox1 =
		// 12.5. The coordinates are then x1 = 75, x2 = 87.5, x3 = 112.5, x4 = 125, y1 = 25 and y2
		// ≈ 35.02.
		double ox2 = Math.min(w, h) * adj2 / 100000;
		double ox1 = Math.min(w, h) * adj1 / 200000;
		double x1 = 0 + w / 2 - ox2;
		double x2 = 0 + w / 2 - ox1;
		double x3 = 0 + w / 2 + ox1;
		double x4 = 0 + w / 2 + ox2;
		double y1 = Math.min(w, h) * adj3 / 100000;
		double y2 = 0 + h - h * adj4 / 100000;

		this.x1 = x1;
		this.x2 = x2;
		this.x3 = x3;
		this.x4 = x4;
		this.y1 = y1;
		this.y2 = y2;
	}
}
