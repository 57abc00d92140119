/*
 * Builds a four-pointed star inside the w by h box inherited from Geometry. update() clamps adj
 * and turns it into inner corner coordinates, which getPaths(), getTextRectangle() and
 * getAdjustHandles() then read. The outer points are the midpoints of the box edges, so only the
 * inner corners move with adj. The derived fields stay 0 until update() runs and keep the w and h
 * seen at that call, so update() must run after sizing and before the getters.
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

public class Star4 extends Geometry {

	/**
	 * Inner size control: update() scales half the width and height by adj/50000, so 50000 gives
	 * the full half-size and 0 collapses the inner corners onto the centre.
	 */
	private double adj ;

	private double sx1;
	private double sx2;
	private double sy1;
	private double sy2;

	private double yAdj;

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 12500;

	public Star4(double adj) {
		this();
		this.adj = adj;
	}

	public Star4() {
		super();
		adj = ADJ;
	}

	/**
	 * Keys missing from the map keep the defaults set by this(); a null map throws
	 * NullPointerException at get.
	 */
	public Star4(Map<String, Double> presetValues) {
		this();
		Double adj = presetValues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> list = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle = new XYAdjustHandle(w / 2, yAdj);
		// The handle gets the stored, unclamped adj, while its y position yAdj comes from the
		// clamped value.
		handle.setRefY(adj);
		handle.setMinY(0);
		handle.setMaxY(50000);
		list.add(handle);
		return list;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(54000 * 300, w / 2, 0));
		list.add(new ConnectionSite(54000 * 200, 0, h / 2));
		list.add(new ConnectionSite(54000 * 100, w / 2, h));
		list.add(new ConnectionSite(54000 * 0, w, h / 2));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) sx1, (int) sy1, (int) sx2, (int) sy2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path1 = new CommonPath();
		path1.addCommand(new MoveToCommand(0, h / 2));
		path1.addCommand(new LineToCommand(sx1, sy1));
		path1.addCommand(new LineToCommand(w / 2, 0));
		path1.addCommand(new LineToCommand(sx2, sy1));
		path1.addCommand(new LineToCommand(w, h / 2));
		path1.addCommand(new LineToCommand(sx2, sy2));
		path1.addCommand(new LineToCommand(w / 2, h));
		path1.addCommand(new LineToCommand(sx1, sy2));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		// Clamps a local copy to 0..50000, so the field keeps any out-of-range value.
		double adj = this.adj;
		if (adj < 0) {
			adj = 0;
		} else if (adj > 50000) {
			adj = 50000;
		}
		double a1 = adj;
		double a = w / 2 * a1 / 50000;
		double b = h / 2;
		double b1 = a1 * b / 50000;
		double c;
		double c1;
		double c2;
		double c3;

		// Example with w = h = 200 and adj = 12500: a = 25, b = 100, b1 = 25, c = 17.68, giving
		// sx1 = sy1 = 82.32, sx2 = sy2 = 117.68 and yAdj = 75.
		c = a * Math.cos(Math.toRadians(45));
		c1 = w / 2 + 0 - c;
		c2 = w / 2 + c - 0;

		c = b1 * Math.sin(Math.toRadians(45));
		c3 = b1 * Math.sin(Math.toRadians(45));
		sx1 = c1;
		sx2 = c2;
		sy1 = b + 0 - c;
		sy2 = b + c3 - 0;
		yAdj = b + 0 - b1;

	}
}
