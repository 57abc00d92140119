/*
 * Draws a leader line from (g0, g1) to (g2, g3) plus a closed box over the full 21600 by 21600
 * coordinate space, with the box drawn without an outline. The four adjusts reach the paths only
 * through update, which copies them into g0 to g3. So update must be called after the adjusts
 * change and before getPaths builds the commands.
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

public class AccentCallout90Compat extends GeometryCompat {

	public AccentCallout90Compat() {
	}

	public AccentCallout90Compat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	public AccentCallout90Compat(Map<String, Double> adjusts) {
		this();
		// Absent or null entries leave the matching default in place; a null map throws
		// NullPointerException here.
		Double a1 = adjusts.get(NAME_ADJ1);
		if (a1 != null)
			this.adj1 = a1;
		Double a2 = adjusts.get(NAME_ADJ2);
		if (a2 != null)
			this.adj2 = a2;
		Double a3 = adjusts.get(NAME_ADJ3);
		if (a3 != null)
			this.adj3 = a3;
		Double a4 = adjusts.get(NAME_ADJ4);
		if (a4 != null)
			this.adj4 = a4;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> list = new ArrayList<CommonPath>();
		CommonPath p = new CommonPath();
		p.setWidth(21600);
		p.setHeight(21600);
		p.addCommand(new MoveToCommand(g0, g1));
		p.addCommand(new LineToCommand(g2, g3));
		// The line is stroked but left unfilled.
		p.setFill(CommonPath.Fill.None);
		list.add(p);

		p = new CommonPath();
		p.setWidth(21600);
		p.setHeight(21600);
		p.addCommand(new MoveToCommand(0, 0));
		p.addCommand(new LineToCommand(21600, 0));
		p.addCommand(computeRLineTo2LineTo(21600, 0, 0, 21600));
		p.addCommand(new LineToCommand(0, 21600));
		// The box gets no outline, so of the two paths only the leader line is stroked.
		p.setStroke(false);
		p.addCommand(new CloseCommand());
		list.add(p);
		return list;

	}

	@Override
	public Rectangle getTextRectangle() {
		// The text area is the full shape, with w and h truncated to whole numbers.
		return new Rectangle(0, 0, (int) w, (int) h);
	}

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Default trace: the line goes from (-1800, 24300) up to (-1800, 4050), both points outside
	 * the box on its left side.
	 */
	public static final double ADJ1 = -1800.0;
	public static final double ADJ2 = 24300.0;
	public static final double ADJ3 = -1800.0;
	public static final double ADJ4 = 4050.0;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	private double g0;
	private double g1;
	private double g2;
	private double g3;

	@Override
	protected void update() {
		g0 = adj1;
		g1 = adj2;
		g2 = adj3;
		g3 = adj4;
	}

}
