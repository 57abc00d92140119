/*
 * Draws a button showing a left-pointing triangle beside a narrow vertical bar, inside a square
 * icon area centred in the frame. update() computes the square's edges (g9..g12) and two x
 * positions inside it (g16, g17) from w and h. getPaths() builds four paths from these values: a
 * filled frame with the icon as extra subpaths, a darkened icon, an outlined icon, and an outlined
 * frame. With no adjust handles, the layout depends only on w and h, and update() must run
 * whenever they change.
 */
package com.lanrobex.office.word.geometry.shapes;

import com.lanrobex.office.word.geometry.AdjustHandle;
import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.ConnectionSite;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;

public class ActionButtonBeginning extends Geometry {

	/**
	 * g9 and g10 are the top and bottom of the icon square, and g11 and g12 its left and right.
	 * g16 is the bar's right edge, and g17 is the x of the triangle apex.
	 */
	private double g9;
	private double g10;
	private double g11;
	private double g12;
	private double g16;
	private double g17;

	public List<AdjustHandle> getAdjustHandles() {
		return new ArrayList<AdjustHandle>();
	}

	public List<ConnectionSite> getConnectionSites() {
		List<ConnectionSite> list = new ArrayList<ConnectionSite>();
		list.add(new ConnectionSite(0, w, h / 2));
		list.add(new ConnectionSite(5400000, w / 2, h));
		list.add(new ConnectionSite(10800000, 0, h / 2));
		list.add(new ConnectionSite(16200000, w / 2, 0));
		return list;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath path;

		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());

		// The triangle runs from apex (g17, h/2) to a base on x = g12. The bar that follows spans
		// x from g11 to g16 and y from g9 to g10.
		path.addCommand(new MoveToCommand(g17, h / 2));
		path.addCommand(new LineToCommand(g12, g9));
		path.addCommand(new LineToCommand(g12, g10));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(g16, g9));
		path.addCommand(new LineToCommand(g11, g9));
		path.addCommand(new LineToCommand(g11, g10));
		path.addCommand(new LineToCommand(g16, g10));
		path.addCommand(new CloseCommand());
		list.add(path);

		// Same icon shapes with a darkening fill and no stroke.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.Darken);
		path.setStroke(false);
		path.addCommand(new MoveToCommand(g17, h / 2));
		path.addCommand(new LineToCommand(g12, g9));
		path.addCommand(new LineToCommand(g12, g10));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(g16, g9));
		path.addCommand(new LineToCommand(g11, g9));
		path.addCommand(new LineToCommand(g11, g10));
		path.addCommand(new LineToCommand(g16, g10));
		path.addCommand(new CloseCommand());
		list.add(path);

		// Outlined icon; the bar's corners are traced in the reverse direction from the filled
		// paths, but they cover the same rectangle.
		path = new CommonPath();
		path.setExtrusionOk(false);
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(g17, h / 2));
		path.addCommand(new LineToCommand(g12, g9));
		path.addCommand(new LineToCommand(g12, g10));
		path.addCommand(new CloseCommand());
		path.addCommand(new MoveToCommand(g16, g9));
		path.addCommand(new LineToCommand(g16, g10));
		path.addCommand(new LineToCommand(g11, g10));
		path.addCommand(new LineToCommand(g11, g9));
		path.addCommand(new CloseCommand());
		list.add(path);

		// Stroked outline of the frame, with extrusion left at its default.
		path = new CommonPath();
		path.setFill(CommonPath.Fill.None);
		path.addCommand(new MoveToCommand(0, 0));
		path.addCommand(new LineToCommand(w, 0));
		path.addCommand(new LineToCommand(w, h));
		path.addCommand(new LineToCommand(0, h));
		path.addCommand(new CloseCommand());
		list.add(path);
		return list;
	}

	/**
	 * Example with w = 200 and h = 100: g6 = 37.5, so g9 = 12.5, g10 = 87.5, g11 = 62.5 and g12 =
	 * 137.5.
	 */
	@Override
	public void update() {
		// half the side of the centred icon square (3/4 of the shorter side)
		double g6 = Math.min(w, h) * 3 / 8;
		g9 = h / 2 + 0 - g6;
		g10 = h / 2 + g6 - 0;

		g11 = w / 2 + 0 - g6;
		g12 = w / 2 + g6 - 0;
		// side of the icon square
		double g13 = Math.min(w, h) * 3 / 4 * 1;

		// With g13 = 75 in that example, g16 = 62.5 + 9.375 = 71.875 and g17 = 62.5 + 18.75 =
		// 81.25. The bar takes the first eighth of the square, and the triangle apex sits a
		// further eighth to the right.
		double g14 = g13 / 8 + g11 - 0;
		g16 = g14;
		g17 = g11 + g13 / 4 - 0;

	}
}
