/*
 * Builds a horizontal double-headed arrow from two adjust values: adj1 sets the shaft thickness
 * and adj2 sets the length of each head. update() clamps both and stores the x and y break points;
 * the path, handles, connection sites and text box are all read from those stored fields, so
 * update() must run before they are used.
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

public class LeftRightArrow extends Geometry {

	public static final double ADJ1 = 50000;
	public static final double ADJ2 = 50000;

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	public LeftRightArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public LeftRightArrow() {
	}

	public LeftRightArrow(Map<String, Double> avList) {
		this();
		Double temp;
		temp = avList.get(NAME_ADJ1);
		if (temp != null) {
			adj1 = temp;
		}
		temp = avList.get(NAME_ADJ2);
		if (temp != null) {
			adj2 = temp;
		}
	}

	/**
	 * These fields are written only by update(). x2 and x3 are where the two heads meet the shaft,
	 * y1 and y2 are the shaft edges, and x1 and x4 are the text box sides.
	 */
	private double maxAdj2;
	private double x3;
	private double y2;
	private double x2;
	private double y1;
	private double x1;
	private double x4;

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		// The first handle moves vertically at x3 and changes only adj1. The second moves
		// horizontally along the top edge and changes adj2 up to maxAdj2.
		XYAdjustHandle ah0 = new XYAdjustHandle(x3, y1);
		ah0.setRefY(adj1);
		ah0.setMinY(0);
		ah0.setMaxY(100000);
		result.add(ah0);
		XYAdjustHandle ah1 = new XYAdjustHandle(x2, 0);
		ah1.setRefX(adj2);
		ah1.setMinX(0);
		ah1.setMaxX(maxAdj2);
		result.add(ah1);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		// The sites are placed at the two tips and at the head bases on the top and bottom edges,
		// with angles 0, 90, 180 and 270 degrees in 60000ths.
		ConnectionSite cs0 = new ConnectionSite(0, w, h / 2.0d);
		result.add(cs0);
		ConnectionSite cs1 = new ConnectionSite(5400000, x3, h);
		result.add(cs1);
		ConnectionSite cs2 = new ConnectionSite(5400000, x2, h);
		result.add(cs2);
		ConnectionSite cs3 = new ConnectionSite(10800000, 0, h / 2.0d);
		result.add(cs3);
		ConnectionSite cs4 = new ConnectionSite(16200000, x2, 0);
		result.add(cs4);
		ConnectionSite cs5 = new ConnectionSite(16200000, x3, 0);
		result.add(cs5);
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) x1, (int) y1, (int) x4, (int) y2);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();
		CommonPath commonPath = new CommonPath();
		// Outline: starting from the left tip, trace the upper half to the right tip, then come
		// back along the lower half.
		commonPath.addCommand(new MoveToCommand(0, h / 2.0d));
		commonPath.addCommand(new LineToCommand(x2, 0));
		commonPath.addCommand(new LineToCommand(x2, y1));
		commonPath.addCommand(new LineToCommand(x3, y1));
		commonPath.addCommand(new LineToCommand(x3, 0));
		commonPath.addCommand(new LineToCommand(w, h / 2.0d));
		commonPath.addCommand(new LineToCommand(x3, h));
		commonPath.addCommand(new LineToCommand(x3, y2));
		commonPath.addCommand(new LineToCommand(x2, y2));
		commonPath.addCommand(new LineToCommand(x2, h));
		commonPath.addCommand(new CloseCommand());
		result.add(commonPath);
		return result;
	}

	@Override
	public void update() {
		// The maxAdj2 bound keeps dx2 = min(w,h)*a2/100000 no larger than w/2, so the two heads
		// can meet at the centre but never cross.
		maxAdj2 = w * 50000.0d / Math.min(w, h);
		double a1 = adj1;
		if (a1 < 0) {
			a1 = 0;
		} else if (a1 > 100000) {
			a1 = 100000;
		}
		double a2 = adj2;
		if (a2 < 0) {
			a2 = 0;
		} else if (a2 > maxAdj2) {
			a2 = maxAdj2;
		}
		// Example with w = 200, h = 100 and defaults: maxAdj2 = 100000, x2 = 50, x3 = 150, dy1 =
		// 25, y1 = 25 and y2 = 75.
		double dx2 = Math.min(w, h) * a2 / 100000.0d;
		x2 = dx2;
		double dx3 = w + 0 - dx2;
		x3 = dx3;
		double dy1 = h * a1 / 200000.0d;
		y1 = h / 2.0d + 0 - dy1;
		y2 = h / 2.0d + dy1 - 0;
		// x1 is where the left head's upper edge, from (0, h/2) to (x2, 0), crosses the shaft line
		// y1; x4 mirrors it. In the example, dx1 = 25*50/50 = 25, so x1 = 25 and x4 = 175.
		double dx1 = y1 * x2 / (h / 2.0d);
		x1 = x2 + 0 - dx1;
		x4 = x3 + dx1 - 0;
	}

}
