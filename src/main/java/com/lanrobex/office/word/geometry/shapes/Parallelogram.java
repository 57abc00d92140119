/*
 * Builds a parallelogram whose top edge is shifted right of its bottom edge by topInsetX. It is
 * drawn as a closed 4-point outline. update clamps adj against a limit that depends on the aspect
 * ratio, then stores the edge midpoints, text box and side crossings. The connection sites, path
 * and handle read those fields, so update must run first.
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
 * Path in Parallelogram.
 */
public class Parallelogram extends Geometry {
	public static final String NAME_ADJ = "adj";
	public static final double ADJ = 25000;
	private double adj = ADJ;

	/**
	 * All set by update. insetX1 and leftSideX are the x positions of the left and right slanted
	 * edges at mid-height. topMidX and bottomMidX are the midpoints of the top and bottom edges.
	 */
	private double textLeft, textTop, textRight, textBottom;
	private double bottomRightX;
	private double topInsetX;
	private double leftSideY;
	private double rightSideY;
	private double leftSideX;
	private double bottomMidX;
	private double topMidX;
	private double insetX1;
	private double maxAdj;

	public Parallelogram(double adj) {
		this();
		this.adj = adj;
	}

	public Parallelogram() {
	}

	public Parallelogram(Map<String, Double> adjustValues) {
		this();
		Double v = adjustValues.get(NAME_ADJ);
		if (v != null) {
			adj = v;
		}
	}

	public List<AdjustHandle> getAdjustHandles() {
		// A single horizontal handle at the top-left corner, limited by maxAdj from update.
		List<AdjustHandle> ret = new ArrayList<AdjustHandle>();
		XYAdjustHandle handle0 = new XYAdjustHandle(topInsetX, topInsetX);
		handle0.setRefX(adj);
		handle0.setMinX(0);
		handle0.setMaxX(maxAdj);
		ret.add(handle0);
		return ret;
	}

	public List<ConnectionSite> getConnectionSites() {
		// Sites at the top and bottom edge midpoints, the slanted edges at mid-height, and the
		// points where the vertical line x = w / 2 is given the clamped heights rightSideY and
		// leftSideY.
		List<ConnectionSite> ret = new ArrayList<ConnectionSite>();
		ret.add(new ConnectionSite(16200000, w / 2, rightSideY));
		ret.add(new ConnectionSite(16200000, topMidX, 0));
		ret.add(new ConnectionSite(0, leftSideX, h / 2));
		ret.add(new ConnectionSite(5400000, bottomMidX, h));
		ret.add(new ConnectionSite(5400000, w / 2, leftSideY));
		ret.add(new ConnectionSite(10800000, insetX1, h / 2));
		return ret;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) textLeft, (int) textTop, (int) textRight,
				(int) textBottom);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> ret = new ArrayList<CommonPath>();
		CommonPath path = new CommonPath();
		path.addCommand(new MoveToCommand(0, h));
		path.addCommand(new LineToCommand(topInsetX, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(bottomRightX, h));
		path.addCommand(new CloseCommand());
		ret.add(path);
		return ret;
	}

	@Override
	public void update() {
		// Caps the shift topInsetX at w, so the top and bottom edges keep a non-negative length.
		maxAdj = w * 100000 / Math.min(w, h);
		double a = adj;
		if (a < 0) {
			a = 0;
		} else if (a > maxAdj) {
			a = maxAdj;
		}
		// Example with w = 200, h = 100 and adj = 25000: maxAdj = 200000, topInsetX = 25 and
		// insetX1 = 12.5. leftSideX = 187.5, bottomRightX = 175, bottomMidX = 87.5 and topMidX =
		// 112.5.
		insetX1 = Math.min(w, h) * a / 200000;
		topInsetX = Math.min(w, h) * a / 100000;
		leftSideX = w - insetX1;
		bottomRightX = w - topInsetX;
		bottomMidX = bottomRightX * 1 / 2;
		topMidX = w - bottomMidX;
		textLeft = w / 2 * a / maxAdj;
		// textAdj runs from 1/12 at adj 0 up to 1/2 at maxAdj. For adj = 25000 of 200000 it is
		// 0.1354, giving insets of about 27.08 across and 13.54 down.
		double textAdj = (1 + 5 * a / maxAdj) / 12;
		textLeft = w * textAdj / 1;
		textTop = textAdj * h / 1;
		textRight = w - textLeft;
		textBottom = h - textTop;

		// The example gives 100 * 100 / 25 = 400, which is clamped to h. leftSideY then becomes
		// 100 and rightSideY becomes 0.
		double sideY = h * (w / 2) / topInsetX;
		if (sideY < 0) {
			sideY = 0;
		} else if (sideY > h) {
			sideY = h;
		}
		leftSideY = sideY;
		rightSideY = h - leftSideY;

	}

}
