/*
 * Builds an arrow with one head pointing up and one pointing left as one closed polygon in a
 * 21600-square space. update derives vertex coordinates from adj1 to adj3 into fields read by
 * getPaths and getTextRectangle, so it must run first. Each vertex (a, b) in the outline is paired
 * with a vertex (b, a), so the shape is mirrored about the line x = y.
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

public class LeftUpArrowCompat extends GeometryCompat {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";

	public final static double ADJ1 = 9257;
	public final static double ADJ2 = 18514;
	public final static double ADJ3 = 6171;

	public LeftUpArrowCompat() {
	}


	public LeftUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftUpArrowCompat(Map<String, Double> adjs) {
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
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(21600);
		path.setHeight(21600);

		// The up tip is at (tipX, 0) and the left tip at (0, tipX). The same derived values serve
		// as x on one arm and as y on the other.
		path.addCommand(new MoveToCommand(this.tipX, 0));
		path.addCommand(new LineToCommand(this.shaftX, this.shaftBottomY));
		path.addCommand(new LineToCommand(this.headInnerY, this.shaftBottomY));
		path.addCommand(new LineToCommand(this.headInnerY, this.headInnerY));
		path.addCommand(new LineToCommand(this.shaftBottomY, this.headInnerY));
		path.addCommand(new LineToCommand(this.shaftBottomY, this.shaftX));
		path.addCommand(new LineToCommand(0, this.tipX));
		path.addCommand(new LineToCommand(this.shaftBottomY, 21600));
		path.addCommand(new LineToCommand(this.shaftBottomY, this.shaftY));
		path.addCommand(new LineToCommand(this.shaftY, this.shaftY));
		path.addCommand(new LineToCommand(this.shaftY, this.shaftBottomY));
		path.addCommand(new LineToCommand(21600, this.shaftBottomY));

		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	/**
	 * The defaults give tipX = 9257 / 2 + 10800 = 15428.5 and headInnerY = 9257 + 21600 - 18514 =
	 * 12343. textRatioX = 6171 * (12343 - 15428.5) / (9257 - 15428.5) ≈ 3085. With adj1 = 21600
	 * that divisor is zero, and textRatioX becomes infinite or NaN.
	 */
	@Override
	protected void update() {
		this.shaftX = this.adj1;
		this.shaftY = this.adj2;
		this.shaftBottomY = this.adj3;
		this.tipX = this.adj1 * 1 / 2 + 10800 - 0;
		this.headInnerY = this.adj1 + 21600 - this.adj2;
		this.textRatioX = this.shaftBottomY * (this.adj1 + 21600 - this.adj2 + 0 - (this.adj1 * 1 / 2 + 10800 - 0)) / (this.adj1 + 0 - (this.adj1 * 1 / 2 + 10800 - 0));
	}

	/**
	 * The text box spans from (textRatioX, headInnerY) to shaftY on both axes, scaled from 21600
	 * space to w and h and truncated to int.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) (textRatioX / 21600.0 * w), (int) (headInnerY / 21600.0 * h),
				(int) (shaftY / 21600.0 * w), (int) (shaftY / 21600.0 * h));
	}

	private double adj1;
	private double adj2;
	private double adj3;


	// tmp vars
	private double shaftX;
	private double shaftY;
	private double textRatioX;
	private double shaftBottomY;
	private double tipX;
	private double headInnerY;

	{
		adj1 = ADJ1;
		adj2 = ADJ2;
		adj3 = ADJ3;
	}
}
