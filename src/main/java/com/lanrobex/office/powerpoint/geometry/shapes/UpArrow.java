/*
 * Builds an upward arrow: a triangular head spans the full width from y = 0 to y2, and a shaft
 * between x1 and x2 runs down to y = h. adj1 sets the shaft width as a share of w, and adj2 sets
 * the head height as a share of min(w, h). update() clamps both and stores the coordinates the
 * getters read, so it must run first.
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

public class UpArrow extends Geometry {
	// Value
	private double adj1 = 50000;
	private double x1, x2, y1, y2;
	private double adj2 = 50000;
	private double maxAdj2;

	public static final double ADJ1 = 50000;
	public static final double ADJ2 = 50000;
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	
	public UpArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public UpArrow() {
		super();
	}
	
	public UpArrow(Map<String, Double> args) {
		this();
		Double arg = args.get(NAME_ADJ1);
		if (arg != null)
			adj1 = arg;
		arg = args.get(NAME_ADJ2);
		if (arg != null)
			adj2 = arg;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;
		handles.add(h = new XYAdjustHandle(x1, x1));
		h.setRefX(adj1);
		h.setMinX(0);
		h.setMaxX(100000);
		
		
		// This handle's y range uses maxAdj2 from the last update(), which stays 0 before the
		// first one.
		handles.add(h = new XYAdjustHandle(0,0));
		h.setRefY(adj2);
		h.setMinY(0);
		h.setMaxY(maxAdj2);
		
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
		return new Rectangle((int) x1, (int) y1, (int) x2, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, y2));
		p.addCommand(new LineToCommand(x1, y2));
		p.addCommand(new LineToCommand(x1, h));
		p.addCommand(new LineToCommand(x2, h));
		p.addCommand(new LineToCommand(x2, y2));
		p.addCommand(new LineToCommand(w, y2));
		p.addCommand(new LineToCommand(w / 2, 0));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		// The cap keeps the head height y2 = min(w, h) * adj2 / 100000 no greater than h.
		maxAdj2 = 100000 * h / Math.min(w, h);
		double adj2 = this.adj2;
		if (adj2 < 0)
			adj2 = 0;
		else if (adj2 > maxAdj2)
			adj2 = maxAdj2;
		double adj1 = this.adj1;
		if (adj1 < 0)
			adj1 = 0;
		else if (adj1 > 100000)
			adj1 = 100000;
		double y3 = 0 + Math.min(w,h) * adj2 / 100000;
		double y2 = 0 + y3;
		double dx1 = 0 + w * adj1 / 200000;
		double x1 = 0 + w / 2 - dx1;
		double x2 = 0 + w / 2 + dx1;
		// y1 is where the head edge from (0, y2) to (w/2, 0) crosses x = x1. Example: w = 100, h =
		// 200 and both adj at 50000 give y2 = 50, x1 = 25, x2 = 75 and y1 = 25.
		double y1 = 0 + y2 - y3 * x1 / (w / 2);
		

		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}

}
