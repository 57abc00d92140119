/*
 * Builds a quad-arrow callout outline in a 21600 x 21600 unit square: a square centre box with an
 * arrow reaching out to the middle of each edge, plus a text box scaled to the shape's w and h.
 * Four adjustment values come from defaults, explicit arguments or a map. update() turns them into
 * eight coordinates held in fields, and getPaths() and getTextRectangle() only read those fields.
 * update() therefore has to run after the adjustments are set and before either getter, or every
 * coordinate reads as 0.0.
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

public class QuadArrowCalloutCompat extends GeometryCompat {

	/**
	 * Keys looked up by the map constructor; a key absent from the map leaves the matching default
	 * in place.
	 */
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";

	/**
	 * Defaults in path units; with them the centre box runs from 5400 to 16200 on both axes.
	 */
	public static final double ADJ1 = 5400.0d;
	public static final double ADJ2 = 8100.0d;
	public static final double ADJ3 = 2700.0d;
	public static final double ADJ4 = 9450.0d;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;
	private double adj4 = ADJ4;

	public QuadArrowCalloutCompat() {
		super();
	}

	public QuadArrowCalloutCompat(double adj1, double adj2, double adj3, double adj4) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
		this.adj4 = adj4;
	}

	/**
	 * Copies only the adjustments present in the map, so an empty map gives the defaults; a null
	 * map throws NullPointerException at the first get.
	 */
	public QuadArrowCalloutCompat(Map<String, Double> adjs) {
		this();
		Double adj;
		if ((adj = adjs.get(NAME_ADJ1)) != null)
			adj1 = adj;
		if ((adj = adjs.get(NAME_ADJ2)) != null)
			adj2 = adj;
		if ((adj = adjs.get(NAME_ADJ3)) != null)
			adj3 = adj;
		if ((adj = adjs.get(NAME_ADJ4)) != null)
			adj4 = adj;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Path coordinates use a 21600 x 21600 unit square
		CommonPath commonPath0 = new CommonPath();
		commonPath0.setWidth(21600.0d);
		commonPath0.setHeight(21600.0d);
		// Each derived value serves as an x on one side and as a y on another, which keeps the
		// outline the same under quarter turns. With defaults the walk begins at the box corner
		// (5400, 5400), runs out to the top tip (10800, 0), then goes clockwise through the right,
		// bottom and left tips before closing.
		commonPath0.addCommand(new MoveToCommand(calloutTopY, calloutTopY));
		commonPath0.addCommand(new LineToCommand(calloutRightX, calloutTopY));
		commonPath0.addCommand(new LineToCommand(calloutRightX, calloutBottomY));
		commonPath0.addCommand(new LineToCommand(calloutLeftX, calloutBottomY));
		// Top tip, at the middle of the top edge; the other tips sit at (21600, 10800), (10800,
		// 21600) and (0, 10800).
		commonPath0.addCommand(new LineToCommand(10800.0d, 0.0d));
		commonPath0.addCommand(new LineToCommand(calloutInnerLeftX, calloutBottomY));
		commonPath0.addCommand(new LineToCommand(calloutInnerBottomY, calloutBottomY));
		commonPath0.addCommand(new LineToCommand(calloutInnerBottomY, calloutTopY));
		commonPath0.addCommand(new LineToCommand(calloutInnerTopY, calloutTopY));
		commonPath0.addCommand(new LineToCommand(calloutInnerTopY, calloutRightX));
		commonPath0.addCommand(new LineToCommand(calloutInnerRightX, calloutRightX));
		commonPath0.addCommand(new LineToCommand(calloutInnerRightX, calloutLeftX));
		commonPath0.addCommand(new LineToCommand(21600.0d, 10800.0d));
		commonPath0.addCommand(new LineToCommand(calloutInnerRightX, calloutInnerLeftX));
		commonPath0.addCommand(new LineToCommand(calloutInnerRightX, calloutInnerBottomY));
		commonPath0.addCommand(new LineToCommand(calloutInnerTopY, calloutInnerBottomY));
		commonPath0.addCommand(new LineToCommand(calloutInnerTopY, calloutInnerTopY));
		commonPath0.addCommand(new LineToCommand(calloutInnerBottomY, calloutInnerTopY));
		commonPath0.addCommand(new LineToCommand(calloutInnerBottomY, calloutInnerRightX));
		commonPath0.addCommand(new LineToCommand(calloutInnerLeftX, calloutInnerRightX));
		commonPath0.addCommand(new LineToCommand(10800.0d, 21600.0d));
		commonPath0.addCommand(new LineToCommand(calloutLeftX, calloutInnerRightX));
		commonPath0.addCommand(new LineToCommand(calloutRightX, calloutInnerRightX));
		commonPath0.addCommand(new LineToCommand(calloutRightX, calloutInnerTopY));
		commonPath0.addCommand(new LineToCommand(calloutTopY, calloutInnerTopY));
		commonPath0.addCommand(new LineToCommand(calloutTopY, calloutInnerBottomY));
		commonPath0.addCommand(new LineToCommand(calloutBottomY, calloutInnerBottomY));
		commonPath0.addCommand(new LineToCommand(calloutBottomY, calloutInnerLeftX));
		commonPath0.addCommand(new LineToCommand(0.0d, 10800.0d));
		commonPath0.addCommand(new LineToCommand(calloutBottomY, calloutLeftX));
		commonPath0.addCommand(new LineToCommand(calloutBottomY, calloutRightX));
		commonPath0.addCommand(new LineToCommand(calloutTopY, calloutRightX));
		commonPath0.addCommand(new CloseCommand());
		paths.add(commonPath0);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// The text box is the centre square, scaled from path units to w and h, with the int casts
		// truncating. With defaults and w = 1000, x runs from 5400 / 21600 * 1000 = 250 to 16200 /
		// 21600 * 1000 = 750.
		return new Rectangle(
				(int) (calloutTopY / 21600.0d * this.w),
				(int) (calloutTopY / 21600.0d * this.h),
				(int) (calloutInnerTopY / 21600.0d * this.w),
				(int) (calloutInnerTopY / 21600.0d * this.h)
				);
	}

	/**
	 * Derived coordinates are written only by update(). Each is an adjustment or 21600 minus one,
	 * so they stay consistent only if update() follows any change to the adjustments.
	 */
	private double calloutTopY;
	private double calloutLeftX;
	private double calloutBottomY;
	private double calloutRightX;
	private double calloutInnerLeftX;
	private double calloutInnerBottomY;
	private double calloutInnerTopY;
	private double calloutInnerRightX;

	@Override
	protected void update() {
		calloutTopY = adj1;
		calloutLeftX = adj2;
		calloutBottomY = adj3;
		calloutRightX = adj4;
		calloutInnerLeftX = 21600.0d - adj2;
		calloutInnerBottomY = 21600.0d - adj4;
		calloutInnerTopY = 21600.0d - adj1;
		calloutInnerRightX = 21600.0d - adj3;
	}

}
