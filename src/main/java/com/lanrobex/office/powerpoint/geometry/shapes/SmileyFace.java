/*
 * Builds a face as four paths over the inherited w and h: a filled, unstroked ellipse; two darker
 * eye ellipses; an unfilled mouth curve; and a stroked, unfilled outline of the same ellipse.
 * update clamps adj to -4653..4653 and derives every guide from w, h and that value. getPaths,
 * getConnectionSites and getTextRectangle read those guides, so update must run first. adj moves
 * the mouth ends and the curve's control point in opposite directions, so its sign decides which
 * way the mouth bends.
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

public class SmileyFace extends Geometry {

	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 4653;

	// Guides
	private double x1;
	private double y2;
	private double x2;
	private double y1;
	private double x3;
	private double x4;
	private double y4;
	private double y5;
	/**
	 * il, it, ir and ib mark the points at 45 degrees on the ellipse; they bound the text box and
	 * place four connection sites.
	 */
	private double il;
	private double it;
	private double ir;
	private double ib;
	private double wR;
	private double hR;

	// Adjust value
	private double adj = ADJ;

	public SmileyFace(double adj) {
		this();
		this.adj = adj;
	}

	public SmileyFace() {
	}

	public SmileyFace(Map<String, Double> avList) {
		this();
		Double val = avList.get(NAME_ADJ);
		if (val != null) {
			adj = val;
		}
	}

	/**
	 * Needs only w, so it gives the same handle before or after update. It reports the raw adj,
	 * limited to -4653..4653 in y.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> result = new ArrayList<AdjustHandle>();
		XYAdjustHandle ah = new XYAdjustHandle(w / 2, w / 2);
		ah.setRefY(adj);
		ah.setMinY(-4653);
		ah.setMaxY(4653);
		result.add(ah);
		return result;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> result = new ArrayList<ConnectionSite>();
		result.add(new ConnectionSite(270 * 60000, w / 2, 0));
		// Angles are in 60000ths of a degree
		result.add(new ConnectionSite(270 * 60000, il, it));
		result.add(new ConnectionSite(180 * 60000, 0, h / 2));
		result.add(new ConnectionSite(90 * 60000, il, ib));
		result.add(new ConnectionSite(90 * 60000, w / 2, h));
		result.add(new ConnectionSite(90 * 60000, ir, ib));
		result.add(new ConnectionSite(0, w, h / 2));
		result.add(new ConnectionSite(270 * 60000, ir, it));
		return result;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) il, (int) it, (int) ir, (int) ib);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> result = new ArrayList<CommonPath>();

		// This path is fill only; the outline is added separately, as the last path.
		CommonPath background = new CommonPath();
		background.setExtrusionOk(false);
		background.setStroke(false);
		background.addCommand(new MoveToCommand(0, h / 2));
		background.addCommand(new ArcToCommand(w / 2, h / 2, 180 * 60000,
				360 * 60000));
		background.addCommand(new CloseCommand());
		result.add(background);

		CommonPath eyes = new CommonPath();
		eyes.setExtrusionOk(false);
		eyes.setFill(CommonPath.Fill.DarkenLess);
		// Each eye starts at its leftmost point and sweeps a full 360 degrees, so the eyes span x2
		// to x2 + 2wR and x3 to x3 + 2wR.
		eyes.addCommand(new MoveToCommand(x2, y1));
		eyes.addCommand(new ArcToCommand(wR, hR, 180 * 60000, 360 * 60000));
		eyes.addCommand(new MoveToCommand(x3, y1));
		eyes.addCommand(new ArcToCommand(wR, hR, 180 * 60000, 360 * 60000));
		result.add(eyes);

		CommonPath mouth = new CommonPath();
		mouth.setExtrusionOk(false);
		mouth.setFill(CommonPath.Fill.None);
		mouth.addCommand(new MoveToCommand(x1, y2));
		// The control point sits at (w / 2, y5). When f is 0, y5 equals y2 and the mouth is a
		// straight line.
		mouth.addCommand(new QuadBezToCommand(w / 2, y5, x4, y2));
		result.add(mouth);

		CommonPath line = new CommonPath();
		line.setFill(CommonPath.Fill.None);
		line.addCommand(new MoveToCommand(0, h / 2));
		line.addCommand(new ArcToCommand(w / 2, h / 2, 180 * 60000,
				360 * 60000));
		line.addCommand(new CloseCommand());
		result.add(line);
		return result;
	}

	@Override
	public void update() {
		double f;
		if (adj < -4653) {
			f = -4653;
		} else if (adj > 4653) {
			f = 4653;
		} else {
			f = adj;
		}

		x1 = 0 + w * 4969 / 21699;
		x2 = 0 + w * 6215 / 21600;
		x3 = 0 + w * 13135 / 21600;
		x4 = 0 + w * 16640 / 21600;
		y1 = 0 + h * 7570 / 21600;
		// Worked for h 21600 and f 4653: h*f/100000 is 1005.048, so y2 is 15509.952, y4 is
		// 17520.048 and y5 is 19530.144. This puts the control point at a larger y than the ends;
		// a negative f mirrors this.
		y2 = 0 + h * 16515 / 21600 - h * f / 100000;
		y4 = 0 + h * 16515 / 21600 + h * f / 100000;
		y5 = y4 + h * f / 50000;
		// For w = h = 200, dx and dy are about 70.71, so il and it are about 29.29 and ir and ib
		// about 170.71.
		double dx = w / 2 * Math.cos(Math.toRadians(45));
		double dy = h / 2 * Math.sin(Math.toRadians(45));
		il = w / 2 + 0 - dx;
		ir = w / 2 + dx;
		it = h / 2 + 0 - dy;
		ib = h / 2 + dy;
		wR = 0 + w * 1125 / 21600;
		hR = 0 + h * 1125 / 21600;
	}
}
