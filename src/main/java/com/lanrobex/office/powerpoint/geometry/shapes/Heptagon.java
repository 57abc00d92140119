/*
 * Builds a seven-sided polygon with one vertex at the top centre, scaled across by hf and down by
 * vf, where 100000 means a factor of 1. The constructors only set those two factors, and a key
 * missing from the map keeps the default. update() turns the factors and the box size into six x
 * and three y vertex coordinates. The path, connection sites and text box read those fields, so
 * update() must run first.
 */
package com.lanrobex.office.powerpoint.geometry.shapes;

import com.lanrobex.office.powerpoint.geometry.AdjustHandle;
import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.ConnectionSite;
import com.lanrobex.office.powerpoint.geometry.Geometry;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Heptagon extends Geometry{
	public static final String NAME_HF = "hf";
	public static final String NAME_VF = "vf";
	public static final double HF = 102572.0;
	public static final double VF = 105210.0;

	private double hf = HF;
	private double vf = VF;


	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y1;
	private double y2;
	private double y3;
	private double ib;

	public Heptagon(double hf, double vf) {
		this();
		this.hf = hf;
		this.vf = vf;
	}

	public Heptagon() {
	}

	public Heptagon(Map<String, Double> refs) {
		this();
		Double t = refs.get(NAME_HF);
		if (t != null) {
			hf = t;
		}
		t = refs.get(NAME_VF);
		if (t != null) {
			vf = t;
		}
	}

	@Override
	public void update() {
		// shd and svc come out equal; svc serves as the vertical base for y1 to y3 and shd as the
		// scale of their offsets.
		double swd = w / 2.0 * hf / 100000.0;
		double shd = h / 2.0 * vf / 100000.0;
		double svc = h / 2.0 * vf / 100000.0;
		// For a 200 by 200 box with the default factors, swd = 102.572, so dx1 ≈ 100.0, dx2 ≈
		// 80.19 and dx3 ≈ 44.50, giving x1 ≈ 0, x2 ≈ 19.8, x3 ≈ 55.5, x4 ≈ 144.5, x5 ≈ 180.2 and
		// x6 ≈ 200.
		double dx1 = 97493.0 * swd / 100000.0;
		double dx2 = 78183.0 * swd / 100000.0;
		double dx3 = swd * 43388.0 / 100000.0;
		x1 = w / 2 + 0 - dx1;
		x2 = w / 2 + 0 - dx2;
		x3 = w / 2 + 0 - dx3;
		x4 = w / 2 + dx3 - 0;
		x5 = w / 2 + dx2 - 0;
		x6 = w / 2 + dx1 - 0;
		// In the same box shd = svc = 105.21, so y1 ≈ 39.6, y2 ≈ 128.6 and y3 ≈ 200.0, which puts
		// the bottom edge on the box edge.
		y1 = svc + 0 - 62349.0 * shd / 100000.0;
		y2 = svc + 22252.0 * shd / 100000.0 - 0;
		y3 = svc + shd * 90097.0 / 100000.0 - 0;
		// ib mirrors the top inset y1 from the bottom, about 160.4 in the case above.
		ib = h + 0 - y1;
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		// There is one site per vertex, covering the same seven points that getPaths joins.
		list.add(new ConnectionSite(1080000 * 0.0, x5, y1));
		list.add(new ConnectionSite(1080000 * 0.0, x6, y2));
		list.add(new ConnectionSite(1080000 * 5.0, x4, y3));
		list.add(new ConnectionSite(1080000 * 5.0, x3, y3));
		list.add(new ConnectionSite(1080000 * 10.0, x1, y2));
		list.add(new ConnectionSite(1080000 * 10.0, x2, y1));
		list.add(new ConnectionSite(1080000 * 15.0, w / 2.0, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) x2, (int) y1, (int) x5, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(x1, y2));
		path.addCommand(new LineToCommand(x2, y1));
		path.addCommand(new LineToCommand(w / 2.0, 0));
		path.addCommand(new LineToCommand(x5, y1));
		path.addCommand(new LineToCommand(x6, y2));
		path.addCommand(new LineToCommand(x4, y3));
		path.addCommand(new LineToCommand(x3, y3));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}
}
