/*
 * Builds a six-pointed star: the top and bottom points sit on the box edges and the four side
 * points are fixed at h/4 and 3h/4, with x spread by hf. update() derives those and the inner
 * corners from adj, storing them in fields that getPaths(), getTextRectangle(),
 * getConnectionSites() and getAdjustHandles() read. Until update() runs every derived field is 0.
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

public class Star6 extends Geometry {

	private double adj;
	/**
	 * Scales the horizontal radius in 100000ths of half the width; the vertical extent always
	 * spans the full height.
	 */
	private double hf ;
	
	private double x1;
	private double x2;
	private double y2;
	
	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sy1;
	private double sy2;
	
	private double yAdj;

	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";
	public static final double ADJ = 28868;
	public static final double HF = 115470;

	public Star6(double adj,double hf) {
		this();
		this.adj = adj;
		this.hf = hf;
	}

	public Star6() {
		super();

		adj = ADJ;
		hf = HF;
	}

	public Star6(Map<String, Double> presetValues) {
		this();

		Double adj = presetValues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
		Double hf = presetValues.get(NAME_HF);
		if (hf != null) {
			this.hf = hf;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle = new XYAdjustHandle(w / 2, yAdj);
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(50000);
		list.add(handle);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, x2, h / 4));
		list.add(new ConnectionSite(0, x2, y2));
		list.add(new ConnectionSite(54000 * 100, w / 2, h));
		list.add(new ConnectionSite(54000 * 200, x1, y2));
		list.add(new ConnectionSite(54000 * 200, x1, h / 4));
		list.add(new ConnectionSite(54000 * 300, w / 2, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box spans from the left inner corner sx1 to the right one sx4 and from the
		// upper inner row sy1 to the lower sy2.
		return new Rectangle((int) sx1, (int) sy1, (int) sx4, (int) sy2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path1 = new CommonPath();
		// Outer and inner corners alternate; sx1 and sx4 are the inner corners level with the
		// centre at h/2.
		path1.addCommand(new MoveToCommand(x1, h / 4));
		path1.addCommand(new LineToCommand(sx2, sy1));
		path1.addCommand(new LineToCommand(w / 2, 0));
		path1.addCommand(new LineToCommand(sx3, sy1));
		path1.addCommand(new LineToCommand(x2, h/4));
		path1.addCommand(new LineToCommand(sx4, h/2));
		path1.addCommand(new LineToCommand(x2, y2));
		path1.addCommand(new LineToCommand(sx3, sy2));
		path1.addCommand(new LineToCommand(w/2, h));
		path1.addCommand(new LineToCommand(sx2, sy2));
		path1.addCommand(new LineToCommand(x1, y2));
		path1.addCommand(new LineToCommand(sx1, h/2));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		// Works on a clamped local copy; the handle still reports the raw field value.
		double adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}

		double c;
		double c1;
		double c2;
		double c3;

		// Example with w = h = 200, hf = 100000: c = 100, c1 = 86.60, so x1 = 13.40, x2 = 186.60
		// and y2 = 150.
		c = w / 2 * hf/100000;
		c1 = c * Math.cos(Math.toRadians(30));
		x1 = w / 2 + 0 - c1;
		x2 = w / 2 + c1 - 0;
		y2 = h / 2 + h / 4 - 0;
		// c is reused: it now becomes the inner horizontal radius, and c2 is half of it for the
		// upper and lower inner corners.
		c = c * adj / 50000;
		c2 = 1 * c / 2;
		
		sx1 = w / 2 + 0 - c;
		sx2 = w / 2 + 0 - c2;
		sx3 = w / 2 + c2 - 0;
		sx4 = w / 2 + c - 0;
		
		// The inner vertical radius uses h/2 without hf; with adj = 50000 and h = 200, c3 = 86.60,
		// sy1 = 13.40, sy2 = 186.60 and yAdj = 0.
		c = h / 2 * adj / 50000;
		c3 = c * Math.sin(Math.toRadians(60));
		
		sy1 = h / 2 + 0 - c3;
		sy2 = h / 2 + c3 - 0;
		yAdj = h / 2 + 0 - c;
	}
}
