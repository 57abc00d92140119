/*
 * Builds a teardrop outline whose single pointed tip moves out along a 45-degree diagonal from the
 * centre as adj grows. update() clamps a copy of adj to 0..200000 and stores the tip, the curve
 * controls and the text insets in fields. The path, sites, handle and text box only read those
 * fields with w and h, so update() must run before them; until then the derived fields are 0.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.QuadBezToCommand;
import com.lanrobex.office.powerpoint.geometry.XYAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Teardrop extends Geometry {
	// Values
	private double ir, il, it, ib;
	private double adj = 100000;
	private double x1, x2, y1, y2;

	public static final double ADJ = 100000;
	public static final String NAME_ADJ = "adj";

	public Teardrop(double adj) {
		this();
		this.adj = adj;
	}

	public Teardrop() {
		super();
	}
	
	public Teardrop(Map<String, Double> args) {
		this();
		Double arg = args.get(NAME_ADJ);
		if (arg != null)
			adj = arg;
	}
	
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> handles = new ArrayList<AdjustHandle>();
		XYAdjustHandle h;
		// The handle is built from the tip's x1 and 0, and it carries the unclamped adj with the
		// same 0..200000 range that update() clamps to.
		handles.add(h = new XYAdjustHandle(x1, 0));
		h.setRefX(adj);
		h.setMinX(0);
		h.setMaxX(200000);
		return handles;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(0, w, h / 2));
		sites.add(new ConnectionSite(5400000, ir, ib));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(5400000, il, ib));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(16200000, il, it));
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		sites.add(new ConnectionSite(16200000, x1, y1));
		return sites;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		// The outline starts at the left middle and follows an arc. A quadratic curve with control
		// (x2, 0) runs out to the tip (x1, y1), and a second with control (w, y2) returns to the
		// right middle. Two arcs with radii w/2 and h/2 then close it.
		p.addCommand(new MoveToCommand(0, h / 2));
		p.addCommand(new ArcToCommand(w / 2, h / 2, 10800000, 5400000));
		p.addCommand(new QuadBezToCommand(x2, 0, x1, y1));
		p.addCommand(new QuadBezToCommand(w, y2, w, h / 2));
		p.addCommand(new ArcToCommand(w / 2, h / 2, 0, 5400000));
		p.addCommand(new ArcToCommand(w / 2, h / 2, 5400000, 5400000));
		p.addCommand(new CloseCommand());
		paths.add(p);
		return paths;
	}

	@Override
	public void update() {
		double adj = this.adj;
		if (adj < 0)
			adj = 0;
		else if (adj > 200000)
			adj = 200000;
		double a = Math.sqrt(2) * w / 2 * 1 / 1;
		double b = Math.sqrt(2) * h / 2 * 1 / 1;
		// The half-diagonal a, b is scaled by adj/100000 and projected at 45 degrees; y3 is
		// negated so the tip goes toward y = 0.
		double x7 = a * adj / 100000;
		double y7 = b * adj / 100000;
		double x8 = x7 * Math.cos(Math.toRadians(45));
		double y8 = y7 * Math.sin(Math.toRadians(45));
		double x3 = x8 - 0;
		double y3 = 0 - y8;
		// With w = h = 100 and adj = 100000, x8 = y8 = 50, so the tip is (100, 0) and x2, y2 is
		// (75, 25). adj = 200000 puts the tip at (150, -50).
		double x1 = x3 + w / 2;
		double y1 = y3 + h / 2;
		double x2 = (x1 + w / 2) / 2;
		double y2 = (y1 + h / 2) / 2;
		double x4 = w / 2 * Math.cos(Math.toRadians(45));
		double y4 = h / 2 * Math.sin(Math.toRadians(45));
		// For w = h = 100 the insets are about 14.64 and 85.36 on both axes.
		double il = 0 + (w / 2 - x4);
		double ir = 0 + (w / 2 + x4);
		double it = 0 + (h / 2 - y4);
		double ib = 0 + (h / 2 + y4);
		
		this.ir = ir;
		this.il = il;
		this.it = it;
		this.ib = ib;
		this.x1 = x1;
		this.x2 = x2;
		this.y1 = y1;
		this.y2 = y2;
	}
}
