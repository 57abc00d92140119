/*
 * Computes a ten-sided polygon in the w by h box. Its x positions come from cosines of 36 and 72
 * degrees applied to half of w, and its y positions from sines of the same angles applied to half
 * of h scaled by vf / 100000. update() fills the eight coordinate fields that getPaths(),
 * getConnectionSites() and getTextRectangle() read, so it must run before them. The shape has no
 * adjust handles, so vf changes only through a constructor.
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

public class Decagon extends Geometry {
	public static final String NAME_VF = "vf"; //$NON-NLS-1$
	public static final double VF = 105146.0;

	/**
	 * Vertical scale over 100000; update() turns it into q1 = h / 2 * vf / 100000, the vertical
	 * radius used for every y position.
	 */
	private double vf = VF;

	private double rightOuterX;
	private double rightInnerX;
	private double leftOuterX;
	private double leftInnerX;
	private double upperY;
	private double lowerY;
	private double bottomY;
	private double topY;

	public Decagon(double vf) {
		this();
		this.vf = vf;
	}

	public Decagon() {
	}

	/**
	 * A missing key keeps VF; a null map throws a NullPointerException.
	 */
	public Decagon(Map<String, Double> map) {
		this();
		Double d = map.get(NAME_VF);
		if (d != null) {
			vf = d;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, rightOuterX, upperY));
		list.add(new ConnectionSite(0, w, h / 2.0));
		list.add(new ConnectionSite(0, rightOuterX, lowerY));
		list.add(new ConnectionSite(5400000, rightInnerX, bottomY));
		list.add(new ConnectionSite(5400000, leftInnerX, bottomY));
		list.add(new ConnectionSite(10800000, leftOuterX, lowerY));
		list.add(new ConnectionSite(10800000, 0, h / 2.0));
		list.add(new ConnectionSite(10800000, leftOuterX, upperY));
		list.add(new ConnectionSite(16200000, leftInnerX, topY));
		list.add(new ConnectionSite(16200000, rightInnerX, topY));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area spans the outer vertices across and the band from upperY to lowerY down;
		// the int casts truncate toward zero.
		return new Rectangle((int) leftOuterX, (int) upperY, (int) rightOuterX, (int) lowerY);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		// The path visits all ten vertices in order, starting at the left middle point and closing
		// back to it.
		path.addCommand(new MoveToCommand(0.0, h / 2.0));
		path.addCommand(new LineToCommand(leftOuterX, upperY));
		path.addCommand(new LineToCommand(leftInnerX, topY));
		path.addCommand(new LineToCommand(rightInnerX, topY));
		path.addCommand(new LineToCommand(rightOuterX, upperY));
		path.addCommand(new LineToCommand(w, h / 2.0));
		path.addCommand(new LineToCommand(rightOuterX, lowerY));
		path.addCommand(new LineToCommand(rightInnerX, bottomY));
		path.addCommand(new LineToCommand(leftInnerX, bottomY));
		path.addCommand(new LineToCommand(leftOuterX, lowerY));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	@Override
	public void update() {
		double q1 = h / 2.0 * vf / 100000.0;
		// Example with w = 1000: r1 = 500·cos 36° ≈ 404.5 and r2 = 500·cos 72° ≈ 154.5, giving x
		// positions of about 95.5, 345.5, 654.5 and 904.5.
		double r1 = w / 2.0 * Math.cos(Math.toRadians(36.0));
		double r2 = w / 2.0 * Math.cos(Math.toRadians(72.0));
		leftOuterX = 0 + w / 2.0 - r1;
		leftInnerX = 0 + w / 2.0 - r2;
		rightInnerX = 0 + w / 2.0 + r2 - 0;
		rightOuterX = 0 + w / 2.0 + r1 - 0;

		// The y positions mirror across h / 2, and because sin 72° > sin 36°, r4 > r3, so topY <
		// upperY < lowerY < bottomY for positive q1.
		double r4 = q1 * Math.sin(Math.toRadians(72.0));
		double r3 = q1 * Math.sin(Math.toRadians(36.0));
		topY = 0 + h / 2.0 - r4;
		upperY = 0 + h / 2.0 - r3;
		lowerY = 0 + h / 2.0 + r3 - 0;
		bottomY = 0 + h / 2.0 + r4 - 0;
	}
}
