/*
 * Describes a bordered callout in a fixed 21600 by 21600 frame. update copies the four adjustment
 * values into the two end points of a leader line, and getPaths returns that line as an unfilled
 * path followed by the closed box. The point fields are set only in update, so the line collapses
 * to (0,0) until update has run. The text rectangle spans the whole shape.
 */
package com.lanrobex.office.powerpoint.geometry.compat;

import com.lanrobex.office.powerpoint.geometry.CloseCommand;
import com.lanrobex.office.powerpoint.geometry.CommonPath;
import com.lanrobex.office.powerpoint.geometry.GeometryCompat;
import com.lanrobex.office.powerpoint.geometry.LineToCommand;
import com.lanrobex.office.powerpoint.geometry.MoveToCommand;
import com.lanrobex.office.powerpoint.model.Rectangle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BorderCallout90Compat extends GeometryCompat {
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	public static final double ADJ1 = -1800;
	public static final double ADJ2 = 24300;
	public static final double ADJ3 = -1800;
	public static final double ADJ4 = 4050;

	private double startX;
	private double startY;
	private double endX;
	private double endY;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	public BorderCallout90Compat() {
	}

	public BorderCallout90Compat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * Keys missing from the map keep their defaults, and a null map throws NullPointerException.
	 * With the defaults the leader runs from (-1800, 24300) to (-1800, 4050), a vertical line left
	 * of the box that starts below it.
	 */
	public BorderCallout90Compat(Map<String, Double> map) {
		this();
		Double value = map.get(NAME_ADJ1);
		if (value != null) {
			this.adj1 = value;
		}
		value = map.get(NAME_ADJ2);
		if (value != null) {
			this.adj2 = value;
		}
		value = map.get(NAME_ADJ3);
		if (value != null) {
			this.adj3 = value;
		}
		value = map.get(NAME_ADJ4);
		if (value != null) {
			this.adj4 = value;
		}
	}

	@Override
	public List<CommonPath> getPaths() {
		final List<CommonPath> paths = new ArrayList<CommonPath>();
		CommonPath p;

		p = new CommonPath();
		p.setWidth(21600.0);
		p.setHeight(21600.0);
		p.addCommand(new MoveToCommand(startX, startY));
		p.addCommand(new LineToCommand(endX, endY));
		p.setFill(CommonPath.Fill.None);
		paths.add(p);

		p = new CommonPath();
		p.setWidth(21600.0);
		p.setHeight(21600.0);
		p.addCommand(new MoveToCommand(0, 0));
		p.addCommand(new LineToCommand(21600.0, 0));
		// The box's edge from the top-right to the bottom corner is produced by
		// computeRLineTo2LineTo rather than by a plain LineToCommand.
		p.addCommand(computeRLineTo2LineTo(21600.0, 0, 0, 21600.0));
		p.addCommand(new LineToCommand(0, 21600.0));
		p.addCommand(new CloseCommand());

		paths.add(p);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Uses the inherited w and h, truncated to int.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	@Override
	protected void update() {

		startX = adj1;
		startY = adj2;
		endX = adj3;
		endY = adj4;
	}
}
