/*
 * Draws a button: a w by h rectangle with a polygonal icon centered in a square whose side is
 * three quarters of the shorter edge. w and h are the inherited width and height. update() turns
 * them into the icon's corner coordinates and stores those in fields, and getPaths() reads the
 * fields to emit four layers. So update() has to run after any size change before paths are built;
 * until its first call every field is 0. There are no adjustment handles, text may use the whole
 * bounds, and the four connection sites sit at the edge midpoints.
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

public class ActionButtonMovie extends Geometry {

	/**
	 * Left edge of the centered icon square; every innerX is leftX plus an offset, so the whole
	 * icon moves with it.
	 */
	private double leftX;

	/**
	 * innerY1 to innerY9 grow in number order, from smallest to largest, because each is the
	 * square's top cT plus a larger scaled offset than the one before.
	 */
	private double innerY1;

	private double innerY6;

	/**
	 * innerX1 to innerX8 also grow in number order from leftX; innerX8 stays just inside rightX
	 * because its grid value 20595 is below 21600.
	 */
	private double innerX1;

	private double innerX2;

	private double innerX3;

	private double innerX4;

	private double innerX5;

	private double innerX6;

	private double innerX7;

	private double innerX8;

	/**
	 * Right edge of the icon square, used directly as the icon's rightmost x instead of a grid
	 * offset.
	 */
	private double rightX;

	private double innerY9;

	private double innerY7;

	private double innerY4;

	private double innerY8;

	private double innerY2;

	private double innerY5;

	private double innerY3;

	/**
	 * No adjustment values, so the result is always an empty list, newly made on each call.
	 */
	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	/**
	 * Sites at the right, bottom, left and top edge midpoints; angles are in 60000ths of a degree
	 * as in DrawingML, so 5400000 is 90 degrees.
	 */
	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> sites = new ArrayList<ConnectionSite>();
		sites.add(new ConnectionSite(0, w, h / 2));
		sites.add(new ConnectionSite(5400000, w / 2, h));
		sites.add(new ConnectionSite(10800000, 0, h / 2));
		sites.add(new ConnectionSite(16200000, w / 2, 0));
		return sites;
	}

	/**
	 * Text may use the full bounds; the int casts truncate fractional sizes, so w = 99.7 gives a
	 * width of 99.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	/**
	 * Four layers in drawing order: the rectangle and icon in one fill, the icon alone with the
	 * Darken fill mode, the icon's unfilled outline, and the unfilled rectangle border.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());

			// Second subpath of the same unstroked fill. It starts on the square's left edge, runs
			// down to innerY6, follows the lower contour out to rightX and comes back along the
			// upper contour.
			path.addCommand(new MoveToCommand(leftX, innerY1));
			path.addCommand(new LineToCommand(leftX, innerY6));

			path.addCommand(new LineToCommand(innerX1, innerY6));
			path.addCommand(new LineToCommand(innerX2, innerY5));
			path.addCommand(new LineToCommand(innerX3, innerY5));
			path.addCommand(new LineToCommand(innerX3, innerY9));
			path.addCommand(new LineToCommand(innerX5, innerY9));
			path.addCommand(new LineToCommand(innerX5, innerY7));
			path.addCommand(new LineToCommand(innerX6, innerY7));
			path.addCommand(new LineToCommand(innerX8, innerY8));
			path.addCommand(new LineToCommand(rightX, innerY8));
			path.addCommand(new LineToCommand(rightX, innerY3));
			path.addCommand(new LineToCommand(innerX8, innerY3));
			path.addCommand(new LineToCommand(innerX7, innerY4));
			path.addCommand(new LineToCommand(innerX5, innerY4));
			path.addCommand(new LineToCommand(innerX5, innerY3));
			path.addCommand(new LineToCommand(innerX4, innerY2));
			path.addCommand(new LineToCommand(innerX2, innerY2));
			path.addCommand(new LineToCommand(innerX1, innerY1));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			// Same corners as the icon subpath above but on their own, so the Darken fill covers
			// only the icon area.
			path.setFill(CommonPath.Fill.Darken);
			path.setStroke(false);
			path.addCommand(new MoveToCommand(leftX, innerY1));
			path.addCommand(new LineToCommand(leftX, innerY6));

			path.addCommand(new LineToCommand(innerX1, innerY6));
			path.addCommand(new LineToCommand(innerX2, innerY5));
			path.addCommand(new LineToCommand(innerX3, innerY5));
			path.addCommand(new LineToCommand(innerX3, innerY9));
			path.addCommand(new LineToCommand(innerX5, innerY9));
			path.addCommand(new LineToCommand(innerX5, innerY7));
			path.addCommand(new LineToCommand(innerX6, innerY7));
			path.addCommand(new LineToCommand(innerX8, innerY8));
			path.addCommand(new LineToCommand(rightX, innerY8));
			path.addCommand(new LineToCommand(rightX, innerY3));
			path.addCommand(new LineToCommand(innerX8, innerY3));
			path.addCommand(new LineToCommand(innerX7, innerY4));
			path.addCommand(new LineToCommand(innerX5, innerY4));
			path.addCommand(new LineToCommand(innerX5, innerY3));
			path.addCommand(new LineToCommand(innerX4, innerY2));
			path.addCommand(new LineToCommand(innerX2, innerY2));
			path.addCommand(new LineToCommand(innerX1, innerY1));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setExtrusionOk(false);
			path.setFill(CommonPath.Fill.None);
			// Outline layer: it visits the same corners in reverse order, taking the upper contour
			// first; it does not turn stroke off, unlike the two fill layers.
			path.addCommand(new MoveToCommand(leftX, innerY1));

			path.addCommand(new LineToCommand(innerX1, innerY1));
			path.addCommand(new LineToCommand(innerX2, innerY2));
			path.addCommand(new LineToCommand(innerX4, innerY2));
			path.addCommand(new LineToCommand(innerX5, innerY3));
			path.addCommand(new LineToCommand(innerX5, innerY4));
			path.addCommand(new LineToCommand(innerX7, innerY4));
			path.addCommand(new LineToCommand(innerX8, innerY3));
			path.addCommand(new LineToCommand(rightX, innerY3));
			path.addCommand(new LineToCommand(rightX, innerY8));
			path.addCommand(new LineToCommand(innerX8, innerY8));
			path.addCommand(new LineToCommand(innerX6, innerY7));
			path.addCommand(new LineToCommand(innerX5, innerY7));
			path.addCommand(new LineToCommand(innerX5, innerY9));
			path.addCommand(new LineToCommand(innerX3, innerY9));
			path.addCommand(new LineToCommand(innerX3, innerY5));
			path.addCommand(new LineToCommand(innerX2, innerY5));
			path.addCommand(new LineToCommand(innerX1, innerY6));
			path.addCommand(new LineToCommand(leftX, innerY6));
			path.addCommand(new CloseCommand());

			paths.add(path);
		}
		{
			// Border of the whole button, unfilled; unlike the other layers it leaves the
			// extrusion flag at its default.
			CommonPath path = new CommonPath();
			path.setFill(CommonPath.Fill.None);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(w, 0));
			path.addCommand(new LineToCommand(w, h));
			path.addCommand(new LineToCommand(0, h));
			path.addCommand(new CloseCommand());
			paths.add(path);
		}

		return paths;
	}

	@Override
	public void update() {
		// First r is half the icon square's side (3/8 of the shorter edge), which centers the
		// square: for w = 200 and h = 100, r = 37.5, so cT = 12.5, leftX = 62.5 and rightX =
		// 137.5.
		double r = Math.min(w, h) * 3d / 8d;
		double cT = h / 2 + 0 - r;

		leftX = w / 2 + 0 - r;
		rightX = w / 2 + r - 0;

		// icon offsets are given on a 21600 grid scaled to this size
		r = Math.min(w, h) * 3d / 4d;

		// Each offset is a grid value times side / 21600. With side 75 from the example, dx1 =
		// 1455 * 75 / 21600 ≈ 5.05 and dx8 ≈ 71.51, so innerX8 ≈ 134.01 stays inside rightX.
		double dx1 = 1455 * r / 21600;
		double dx2 = 1905 * r / 21600;
		double dx3 = 2325 * r / 21600;
		double dx4 = 16155 * r / 21600;
		double dx5 = 17010 * r / 21600;
		double dx6 = 19335 * r / 21600;
		double dx7 = 19725 * r / 21600;
		double dx8 = 20595 * r / 21600;

		// Vertical offsets use the same scale. With side 75, dy9 ≈ 54.14 and innerY9 ≈ 66.64,
		// which is still above the square's bottom at 87.5.
		double dy1 = 5280 * r / 21600;
		double dy2 = 5730 * r / 21600;
		double dy3 = 6630 * r / 21600;
		double dy4 = 7492 * r / 21600;

		double dy5 = 9067 * r / 21600;
		double dy6 = 9555 * r / 21600;
		double dy7 = 13342 * r / 21600;
		double dy8 = 14580 * r / 21600;
		double dy9 = 15592 * r / 21600;

		// Corners are offsets from the square's top-left (leftX, cT), so the icon scales only with
		// the shorter edge; widening w alone just shifts it sideways.
		innerX1 = leftX + dx1 - 0;
		innerX2 = leftX + dx2 - 0;
		innerX3 = leftX + dx3 - 0;
		innerX4 = leftX + dx4 - 0;
		innerX5 = leftX + dx5 - 0;
		innerX6 = leftX + dx6 - 0;
		innerX7 = leftX + dx7 - 0;
		innerX8 = leftX + dx8 - 0;

		innerY1 = cT + dy1 - 0;
		innerY2 = cT + dy2 - 0;
		innerY3 = cT + dy3 - 0;
		innerY4 = cT + dy4 - 0;

		innerY5 = cT + dy5 - 0;
		innerY6 = cT + dy6 - 0;
		innerY7 = cT + dy7 - 0;
		innerY8 = cT + dy8 - 0;
		innerY9 = cT + dy9 - 0;

	}

}
