/*
 * Builds a seven-pointed star: update() derives six outer x positions and three outer y rows from
 * hf and vf, then shrinks the same fractions by adj/50000 for the inner corners. getPaths() walks
 * these fourteen corners into one closed outline, and the text rectangle, connection sites and
 * adjust handle read the same fields. The fields stay 0 until update() runs, so it must follow any
 * change of w, h or the adjust values.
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

public class Star7 extends Geometry {

	/**
	 * adj sets the inner radius as a fraction of the outer one, with 50000 meaning equal; hf and
	 * vf scale the outer radii in 100000ths.
	 */
	private double adj;
	private double hf;
	private double vf;

	private double x1;
	private double x2;
	private double x3;
	private double x4;
	private double x5;
	private double x6;
	private double y1;
	private double y2;
	private double y3;

	private double sx1;
	private double sx2;
	private double sx3;
	private double sx4;
	private double sx5;
	private double sx6;
	private double sy1;
	private double sy2;
	private double sy3;
	private double sy4;

	private double yAdj;

	public static final String NAME_ADJ = "adj";
	public static final String NAME_HF = "hf";
	public static final String NAME_VF = "vf";
	public static final double ADJ = 34601;
	public static final double HF = 102572;
	public static final double VF = 105210;

	public Star7(double adj, double hf, double vf) {
		this();
		this.adj = adj;
		this.hf = hf;
		this.vf = vf;
	}

	public Star7() {
		super();

		adj = ADJ;
		hf = HF;
		vf = VF;
	}

	public Star7(Map<String, Double> presetValues) {
		this();

		// Only keys present in the map override the defaults assigned by this().
		Double adj = presetValues.get(NAME_ADJ);
		if (adj != null) {
			this.adj = adj;
		}
		Double hf = presetValues.get(NAME_HF);
		if (hf != null) {
			this.hf = hf;
		}
		Double vf = presetValues.get(NAME_VF);
		if (vf != null) {
			this.vf = vf;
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
		// Sites reuse the outer points computed by update(), so they are all at the origin before
		// the first update().
		list.add(new ConnectionSite(0, x5, y1));
		list.add(new ConnectionSite(0, x6, y2));
		list.add(new ConnectionSite(54000 * 100, x4, y3));
		list.add(new ConnectionSite(54000 * 100, x3, y3));
		list.add(new ConnectionSite(54000 * 200, x1, y2));
		list.add(new ConnectionSite(54000 * 200, x2, y1));
		list.add(new ConnectionSite(54000 * 300, w / 2, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Uses the second and fifth inner x values and the upper and lower inner rows, not the
		// outermost inner corners.
		return new Rectangle((int) sx2, (int) sy1, (int) sx5, (int) sy3);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath path1 = new CommonPath();
		// Starts at the left outer point and alternates outer and inner corners clockwise, with
		// the top point at (w/2, 0) and the bottom inner corner at (w/2, sy4).
		path1.addCommand(new MoveToCommand(x1, y2));
		path1.addCommand(new LineToCommand(sx1, sy2));
		path1.addCommand(new LineToCommand(x2, y1));
		path1.addCommand(new LineToCommand(sx3, sy1));
		path1.addCommand(new LineToCommand(w / 2, 0));
		path1.addCommand(new LineToCommand(sx4, sy1));
		path1.addCommand(new LineToCommand(x5, y1));
		path1.addCommand(new LineToCommand(sx6, sy2));
		path1.addCommand(new LineToCommand(x6, y2));
		path1.addCommand(new LineToCommand(sx5, sy3));
		path1.addCommand(new LineToCommand(x4, y3));
		path1.addCommand(new LineToCommand(w / 2, sy4));
		path1.addCommand(new LineToCommand(x3, y3));
		path1.addCommand(new LineToCommand(sx2, sy3));
		path1.addCommand(new CloseCommand());
		paths.add(path1);
		return paths;
	}

	@Override
	public void update() {
		// Clamping touches only this local, so the stored adj may sit outside 0..50000.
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
		double c4;

		c = w / 2 * hf / 100000;
		// c is a double, so c * 97493 is computed first in floating point; writing 97493 / 100000
		// * c instead would be integer division and yield 0.
		c1 = c * 97493/100000;
		c2 = c * 78183/100000;
		c3 = c * 43388/100000;
		// Locals shadow the fields and are copied in afterwards; example w = h = 200, hf = 100000
		// gives x1 = 2.507, x2 = 21.817, x3 = 56.612, x4 = 143.388, x5 = 178.183, x6 = 197.493.
		double x1 = w / 2 + 0 - c1;
		double x2 = w / 2 + 0 - c2;
		double x3 = w / 2 + 0 - c3;
		double x4 = w / 2 + c3 - 0;
		double x5 = w / 2 + c2 - 0;
		double x6 = w / 2 + c1 - 0;
		this.x1 = x1;
		this.x2 = x2;
		this.x3 = x3;
		this.x4 = x4;
		this.x5 = x5;
		this.x6 = x6;

		double f1 = h / 2 * vf / 100000;

		// With vf = 100000, f1 = 100 and the rows are y1 = 37.651, y2 = 122.252, y3 = 190.097.
		double y1 = f1 + 0 - f1 * 62349 / 100000;
		double y2 = f1 + f1 * 22252 / 100000 - 0;
		double y3 = f1 + f1 * 90097 / 100000 - 0;

		this.y1 = y1;
		this.y2 = y2;
		this.y3 = y3;

		c = w / 2 * hf / 100000 * adj / 50000;
		// c5 equals c, so sx3/sx4 scale by the same inner radius as the other inner x values.
		double c5 = w / 2 * hf / 100000 * adj / 50000;
		c1 = c * 97493 / 100000;
		c2 = c * 78183 / 100000;
		c3 = c5 * 43388 / 100000;
		sx1 = w / 2 + 0 - c1;
		sx2 = w / 2 + 0 - c2;
		sx3 = w / 2 + 0 - c3;
		sx4 = w / 2 + c3 - 0;
		sx5 = w / 2 + c2 - 0;
		sx6 = w / 2 + c1 - 0;

		double f2 = f1 * adj / 50000;
		// Inner rows reuse the outer fractions in the opposite order; with adj = 50000, f2 = 100
		// gives sy1 = 9.903, sy2 = 77.748, sy3 = 162.349 and sy4 = 200.
		sy1 = f1 + 0 - f2 * 90097 / 100000;
		sy2 = f1 + 0 - f2 * 22252 / 100000;
		sy3 = f1 + f2 * 62349 / 100000 - 0;
		c4 = f1 + f2 - 0;
		sy4 = c4;
		// The handle rests at the top inner extent, f1 - f2, which is the centre when adj is 0.
		yAdj = f1 + 0 - f2;

	}
}
