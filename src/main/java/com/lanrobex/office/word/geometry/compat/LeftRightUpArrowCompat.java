/*
 * Builds an arrow with heads pointing up, left and right as one closed polygon in a 21600-square
 * space. The up head runs from the top centre to (adj1, adj3), and the shaft edge sits at x =
 * adj2; the right side mirrors these at 21600 - adj1 and 21600 - adj2. update derives every vertex
 * and the text bounds into fields that getPaths and getTextRectangle read, so it must run first.
 * Most derived values divide by 21600 - adj1, so adj1 = 21600 yields infinite or NaN coordinates
 * rather than an exception.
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

public class LeftRightUpArrowCompat extends GeometryCompat {

	public final static String NAME_ADJ1 = "adj1";
	public final static String NAME_ADJ2 = "adj2";
	public final static String NAME_ADJ3 = "adj3";

	public final static double ADJ1 = 6480;
	public final static double ADJ2 = 8640;
	public final static double ADJ3 = 6171;

	public LeftRightUpArrowCompat() {
	}

	public LeftRightUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public LeftRightUpArrowCompat(Map<String, Double> adjs) {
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
		// Starting at the top tip, the outline runs down the left of the up arrow and around the
		// left head. It then crosses the bottom between the side heads, goes around the right head
		// and climbs back up the mirrored right side.
		path.addCommand(new MoveToCommand(10800, 0));
		path.addCommand(new LineToCommand(this.shaftLeftX, this.shaftTopY));
		path.addCommand(new LineToCommand(this.shaftRightX, this.shaftTopY));
		path.addCommand(new LineToCommand(this.shaftRightX, this.headTopY));
		path.addCommand(new LineToCommand(this.headLeftX, this.headTopY));
		path.addCommand(new LineToCommand(this.headLeftX, this.headLeftRatio));

		path.addCommand(new LineToCommand(0, this.tipY));
		path.addCommand(new LineToCommand(this.headLeftX, 21600));
		path.addCommand(new LineToCommand(this.headLeftX, this.headBottomY));
		path.addCommand(new LineToCommand(this.headRightX, this.headBottomY));
		path.addCommand(new LineToCommand(this.headRightX, 21600));
		path.addCommand(new LineToCommand(21600, this.tipY));

		path.addCommand(new LineToCommand(this.headRightX, this.headLeftRatio));
		path.addCommand(new LineToCommand(this.headRightX, this.headTopY));
		path.addCommand(new LineToCommand(this.mirrorAdj2, this.headTopY));
		path.addCommand(new LineToCommand(this.mirrorAdj2, this.shaftTopY));
		path.addCommand(new LineToCommand(this.mirrorAdj1, this.shaftTopY));
		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}

	@Override
	protected void update() {
		// With the defaults, 21600 - adj1 = 15120. This gives headLeftRatio ≈ 9257, headTopY ≈
		// 12343, headLeftX ≈ 4320, tipY ≈ 15429, headBottomY ≈ 18514 and headRightX ≈ 17280.
		this.shaftLeftX = this.adj1;
		this.shaftRightX = this.adj2;
		this.shaftTopY = this.adj3;
		this.mirrorAdj1 = 21600 - this.adj1;
		this.mirrorAdj2 = 21600 - this.adj2;
		this.headLeftRatio = this.adj1 * 21600 / (21600 - this.adj1);
		this.headTopY = this.adj2 * 21600 / (21600 - this.adj1);
		this.headLeftX = (21600 - this.adj1) * this.adj3 / 21600;
		this.tipY = (21600 * 10800) / (21600 - this.adj1);
		this.headBottomY = (21600 - this.adj2) * 21600 / (21600 - this.adj1);
		this.headRightX = 21600 - ((21600 - this.adj1) * this.adj3) / 21600;
		// The text left edge is (headTopY - tipY) * headLeftX / (headLeftRatio - tipY). The
		// defaults give about -3086 * 4320 / -6171 ≈ 2160, and the right edge mirrors it to about
		// 19440.
		this.textLeftRatio = ((adj2 * 21600 / (21600 - this.adj1)) + 0 - (21600 * 10800)/ (21600 - this.adj1)) * ((21600 - this.adj1) * this.adj3 / 21600) / ((this.adj1 * 21600 / (21600 - this.adj1)) + 0 - (21600 * 10800)/ (21600 - this.adj1));
		this.textRightRatio = 21600 - ((adj2 * 21600 / (21600 - this.adj1)) + 0 - (21600 * 10800)/ (21600 - this.adj1)) * ((21600 - this.adj1) * this.adj3 / 21600) / ((this.adj1 * 21600 / (21600 - this.adj1)) + 0 - (21600 * 10800)/ (21600 - this.adj1));
	}

	/**
	 * Scales the stored 21600-space bounds to w and h. x runs from textLeftRatio to textRightRatio
	 * and y from headTopY to headBottomY, each truncated to int.
	 */
	@Override
	public Rectangle getTextRectangle() {
		return new Rectangle((int) (textLeftRatio / 21600.0 * w), (int) (headTopY / 21600.0 * h),
				(int) (textRightRatio / 21600.0 * w), (int) (headBottomY / 21600.0 * h));
	}

	private double adj1;
	private double adj2;
	private double adj3;


	// tmp vars
	private double shaftLeftX;
	private double shaftRightX;
	private double headRightX;
	private double textLeftRatio;
	private double textRightRatio;
	private double shaftTopY;
	private double mirrorAdj1;
	private double mirrorAdj2;
	private double headLeftRatio;
	private double headTopY;
	private double headLeftX;
	private double tipY;
	private double headBottomY;

	{
		adj1 = ADJ1;
		adj2 = ADJ2;
		adj3 = ADJ3;
	}
}
