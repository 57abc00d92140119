/*
 * Builds a right arrow whose tail end is cut in with a V-shaped notch, drawn as one closed 8-point
 * outline. update clamps adj1 (shaft thickness as a share of h) and adj2 (head length as a share
 * of the shorter side). It then stores the shaft, head and notch coordinates that the path, text
 * box, handles and connection sites read, so it must run before them.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.XYAdjustHandle;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Path in Notched Right arrow.
 */
public class NotchedRightArrow extends Geometry {

	/**
	 * Map keys for the shaft thickness and head length; a missing key keeps its default.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final double ADJ1 = 50000;
	public static final String NAME_ADJ2 = "adj2";
	public static final double ADJ2 = 50000;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	/**
	 * Derived by update: shaftEndX is where the head starts, notchX is the notch depth, and
	 * textRightX mirrors notchX from the right edge.
	 */
	private double shaftTopY;
	private double shaftBottomY;
	private double shaftEndX;
	private double notchX;
	private double textRightX;
	private double maxAdj2;

	public NotchedRightArrow(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	public NotchedRightArrow() {
	}

	/**
	 * Passing a null map throws NullPointerException.
	 */
	public NotchedRightArrow(Map<String, Double> adjustValues) {
		this();
		Double v1 = adjustValues.get(NAME_ADJ1);
		if (v1 != null) {
			adj1 = v1;
		}
		Double v2 = adjustValues.get(NAME_ADJ2);
		if (v2 != null) {
			adj2 = v2;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		// The first handle moves vertically for adj1 within 0..100000; the second moves
		// horizontally at the head base, limited by maxAdj2 from update.
		XYAdjustHandle handle0 = new XYAdjustHandle(w, w);
		handle0.setRefY(adj1);
		handle0.setMinY(0);
		handle0.setMaxY(100000);
		ret.add(handle0);
		XYAdjustHandle handle1 = new XYAdjustHandle(shaftEndX, shaftEndX);
		handle1.setRefX(adj2);
		handle1.setMinX(0);
		handle1.setMaxX(maxAdj2);
		ret.add(handle1);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		// Sites sit at the head's top and bottom corners, the notch point and the tip.
		ret.add(new ConnectionSite(16200000, shaftEndX, 0));
		ret.add(new ConnectionSite(10800000, notchX, h / 2));
		ret.add(new ConnectionSite(5400000, shaftEndX, h));
		ret.add(new ConnectionSite(0, w, h / 2));
		return ret;
	}

	/**
	 * Text fills the shaft band, from the notch depth to the same inset before the right edge.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) notchX, (int) shaftTopY, (int) textRightX,
				(int) shaftBottomY);
	}

	/**
	 * The outline runs from the shaft's top-left, along the shaft, around the head, back along the
	 * shaft bottom, then into the notch before closing.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, shaftTopY));
		path.addCommand(new LineToCommand(shaftEndX, shaftTopY));
		path.addCommand(new LineToCommand(shaftEndX, 0));
		path.addCommand(new LineToCommand(w, h / 2));
		path.addCommand(new LineToCommand(shaftEndX, h));
		path.addCommand(new LineToCommand(shaftEndX, shaftBottomY));
		path.addCommand(new LineToCommand(0, shaftBottomY));
		path.addCommand(new LineToCommand(notchX, h / 2));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// Caps adj2 so that headLength never exceeds w.
		maxAdj2 = w * 100000 / Math.min(w, h);

		double adjust1 = adj1;
		if (adjust1 < 0) {
			adjust1 = 0;
		} else if (adjust1 > 100000) {
			adjust1 = 100000;
		}

		double adjust2 = adj2;
		if (adjust2 < 0) {
			adjust2 = 0;
		} else if (adjust2 > maxAdj2) {
			adjust2 = maxAdj2;
		}

		// Example with w = 200, h = 100 and defaults: headLength = 50 and shaftEndX = 150.
		// halfShaft = 25, so the shaft runs from y = 25 to 75. notchX = 25 * 50 / 50 = 25 and
		// textRightX = 175.
		double headLength = Math.min(w, h) * adjust2 / 100000;
		shaftEndX = w - headLength;
		double halfShaft = h * adjust1 / 200000;
		shaftTopY = h / 2 - halfShaft;
		shaftBottomY = h / 2 + halfShaft;
		// Makes the notch depth follow the head's slope: a shaft half as tall as the box gets a
		// notch half as deep as the head is long.
		notchX = halfShaft * headLength / (h / 2);
		textRightX = w - notchX;
	}
}
