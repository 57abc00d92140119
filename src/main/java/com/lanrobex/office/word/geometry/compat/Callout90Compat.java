/*
 * Builds a shape in a 21600-by-21600 coordinate space from four adjustment values: a free line
 * plus a box. The constructors only store the adjustments. update copies them into the line's
 * endpoint fields, and getPaths reads those fields, so update has to run after the adjustments are
 * set and before getPaths. The text area is the whole w by h box.
 */
package com.lanrobex.office.word.geometry.compat;

import com.lanrobex.office.word.geometry.CloseCommand;
import com.lanrobex.office.word.geometry.CommonPath;
import com.lanrobex.office.word.geometry.GeometryCompat;
import com.lanrobex.office.word.geometry.LineToCommand;
import com.lanrobex.office.word.geometry.MoveToCommand;
import com.lanrobex.office.word.geometry.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Callout90Compat extends GeometryCompat {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";
	public final static String NAME_ADJ4 = "adj4";

	/**
	 * With the defaults the line is vertical at x = -1800, left of the box. It runs from y =
	 * 24300, below the box's bottom edge, up to y = 4050.
	 */
	public final static double ADJ1 = -1800;
	public final static double ADJ2 = 24300;
	public final static double ADJ3 = -1800;
	public final static double ADJ4 = 4050;

	public Callout90Compat() {
	}

	public Callout90Compat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * A key that is absent or maps to null keeps the field default. A null map throws
	 * NullPointerException on the first get.
	 */
	public Callout90Compat(Map<String, Double> adjs) {
		this();
		Double d1 = adjs.get(NAME_ADJ1);
		if (d1 != null)
			this.adj1 = d1;
		Double d2 = adjs.get(NAME_ADJ2);
		if (d2 != null)
			this.adj2 = d2;
		Double d3 = adjs.get(NAME_ADJ3);
		if (d3 != null)
			this.adj3 = d3;
		Double d4 = adjs.get(NAME_ADJ4);
		if (d4 != null)
			this.adj4 = d4;
	}

	/**
	 * Returns two paths in order. The first is the unfilled line from (adj1, adj2) to (adj3,
	 * adj4). The second is the closed box outline, which is filled but has stroke turned off.
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		{
			CommonPath path = new CommonPath();
			path.setWidth(21600);
			path.setHeight(21600);
			path.addCommand(new MoveToCommand(pathStartX, pathStartY));
			path.addCommand(new LineToCommand(pathEndX, pathEndY));

			path.setFill(CommonPath.Fill.None);

			paths.add(path);
		}

		{
			CommonPath path = new CommonPath();
			path.setWidth(21600);
			path.setHeight(21600);
			path.addCommand(new MoveToCommand(0, 0));
			path.addCommand(new LineToCommand(21600, 0));
			path.addCommand(computeRLineTo2LineTo(21600, 0, 0, 21600));
			path.addCommand(new LineToCommand(0, 21600));
			path.setStroke(false);
			path.addCommand(new CloseCommand());

			paths.add(path);
		}

		return paths;
	}

	@Override
	protected void update() {
		pathStartX = adj1;
		pathStartY = adj2;
		pathEndX = adj3;
		pathEndY = adj4;
	}

	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	private double pathStartX;
	private double pathStartY;
	private double pathEndX;
	private double pathEndY;
}
