/*
 * Builds a triangle with its base along y = h and its apex at (x2, 0), which slides from x = 0 to
 * x = w as adj goes from 0 to 100000. update() clamps adj and stores the apex x and the
 * side-midpoint x values. The path, sites, handle and text box read those fields, so update() must
 * run before them.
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

public class Triangle extends Geometry {
	// Value
	private double x1, x2, x3;
	private double adj = 50000;

	public static final double ADJ = 50000;
	public static final String NAME_ADJ = "adj";

	public Triangle(double adj) {
		this();
		this.adj = adj;
	}
	
	public Triangle() {
		super();
	}
	
	public Triangle(Map<String, Double> args) {
		this();
		Double arg = args.get(NAME_ADJ);
		if (arg != null)
			adj = arg;
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;
		handles.add(h = new XYAdjustHandle(x2, x2));
		h.setRefX(adj);
		h.setMinX(0);
		h.setMaxX(100000);
		return handles;
	}
	
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(16200000, x2, 0));
		// x1 = x2/2 and x3 = (x2 + w)/2 are the x coordinates of the left and right side midpoints
		// at height h/2.
		sites.add(new ConnectionSite(10800000, x1, h / 2));
		sites.add(new ConnectionSite(5400000, 0, h));
		sites.add(new ConnectionSite(5400000, x2, h));
		sites.add(new ConnectionSite(5400000, w, h));
		sites.add(new ConnectionSite(0, x3, h / 2));
		return sites;
	}
	
	@Override
	public Rectangle getTextRectangle() {
		// The box spans between the side midpoints over the lower half; the int casts truncate
		// fractions.
		return new Rectangle((int) x1, (int) (h / 2), (int) x3, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.addCommand(new MoveToCommand(0, h));
		p.addCommand(new LineToCommand(x2, 0));
		p.addCommand(new LineToCommand(w, h));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0)
			adj = 0;
		else if (adj > 100000)
			adj = 100000;
		// Example: w = 100 and adj = 50000 give x1 = 25, apex x2 = 50 and x3 = 75; adj = 0 puts
		// the apex above the left corner.
		double x1 = 0 + w * adj / 200000;
		double x2 = 0 + w * adj / 100000;
		double x3 = 0 + x1 + w / 2;
		
		
		this.x1 = x1;
		this.x2 = x2;
		this.x3 = x3;
	}

}
