/*
 * Builds a ring outline scaled to the shape's w and h. update() turns the single adj value into a
 * ring thickness (dr), inner radii and diagonal points, and the path, text box, connection sites
 * and handle all read those fields. The fields are assigned only in update(), so it has to run
 * after w, h or adj change and before any getter, or the getters report zeros or stale values.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.ArcToCommand;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.geometry.PolarAdjustHandle;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Donut extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 25000;

	private double adj = ADJ;

	private double dr;

	private double iwd2, ihd2;

	private double il, ir, it, ib;

	public Donut(double a) {
		this();
		adj = a;
	}

	public Donut() {
		super();
	}

	public Donut(Map<String, Double> adjValues) {
		this();
		Double val;
		val = adjValues.get(NAME_ADJ);
		if (val != null) {
			adj = val;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();

		// Handle sits at (dr, h/2), on the inner edge, and drives adj radially within 0..50000.
		final PolarAdjustHandle adj1 = new PolarAdjustHandle(dr, h / 2);
		adj1.setRefRadial(adj);
		adj1.setMinRadial(0);
		adj1.setMaxRadial(50000);
		result.add(adj1);

		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(16200000, w / 2, 0));
		list.add(new ConnectionSite(16200000, il, it));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(5400000, il, ib));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(5400000, ir, ib));
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(16200000, ir, it));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> result = new ArrayList<CommonPath>();
		{
			// outer ring and inner hole share one path
			final CommonPath path = new CommonPath();
			// Four arcs of sweep 5400000 start at 10800000, 16200000, 0 and 5400000 and walk once
			// round the outer ellipse from its left point. That makes a full turn 21600000 in
			// these units.
			path.addCommand(new MoveToCommand(0, h / 2));
			path.addCommand(new ArcToCommand(w / 2, h / 2, 10800000, 5400000));
			path.addCommand(new ArcToCommand(w / 2, h / 2, 16200000, 5400000));
			path.addCommand(new ArcToCommand(w / 2, h / 2, 0, 5400000));
			path.addCommand(new ArcToCommand(w / 2, h / 2, 5400000, 5400000));
			path.addCommand(new CloseCommand());
			// The hole starts at its own left point (dr, h/2) and uses negative sweeps, so it is
			// traced against the direction of the outer ring. Its radii are the outer radii less
			// dr.
			path.addCommand(new MoveToCommand(dr, h / 2));
			path.addCommand(new ArcToCommand(iwd2, ihd2, 10800000, -5400000));
			path.addCommand(new ArcToCommand(iwd2, ihd2, 5400000, -5400000));
			path.addCommand(new ArcToCommand(iwd2, ihd2, 0, -5400000));
			path.addCommand(new ArcToCommand(iwd2, ihd2, 16200000, -5400000));
			path.addCommand(new CloseCommand());
			result.add(path);
		}

		return result;
	}

	@Override
	public void update() {
		double adj1 = adj;
		if (adj1 < 0) {
			adj1 = 0;
		} else if (adj1 > 50000) {
			adj1 = 50000;
		}

		// Example: w=200, h=100 and adj 25000 give dr=25, iwd2=75 and ihd2=25. At the clamp limit
		// of 50000, dr=50 and ihd2 drops to 0, so the hole flattens to a line along the shorter
		// side.
		dr = Math.min(w, h) * adj1 / 100000.0;
		iwd2 = w / 2.0 + 0.0 - dr;
		ihd2 = h / 2.0 + 0.0 - dr;
		// rw1 and rh1 are the offsets of the 45-degree point on the outer ellipse. With w=200,
		// rw1≈70.71, so il≈29.29 and ir≈170.71; these bound the text box and place the four
		// diagonal connection sites.
		double rw1 = (double) (w / 2.0 * Math.cos(Math.toRadians(45)));
		double rh1 = (double) (h / 2.0 * Math.sin(Math.toRadians(45)));
		il = w / 2.0 + 0.0 - rw1;
		ir = w / 2.0 + rw1 - 0.0;
		it = h / 2.0 + 0.0 - rh1;
		ib = h / 2.0 + rh1 - 0.0;
	}
}
