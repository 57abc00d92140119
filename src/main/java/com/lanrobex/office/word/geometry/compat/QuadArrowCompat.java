/*
 * Builds a four-headed cross arrow in a 21600 x 21600 unit square, with a head at the middle of
 * each edge and a text box spanning the horizontal bar. Three adjustments come from defaults,
 * arguments or a map. update() derives six outline coordinates plus the text box's left and right
 * edges, which getPaths() and getTextRectangle() then read. update() has to run after the
 * adjustments change and before either getter, since the fields start at 0.0.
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

public class QuadArrowCompat extends GeometryCompat {

	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";

	public static final double ADJ1 = 6480.0d;
	public static final double ADJ2 = 8640.0d;
	public static final double ADJ3 = 4320.0d;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	public QuadArrowCompat() {
		super();
	}

	public QuadArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	/**
	 * Present keys override the defaults and absent ones keep them; a null map throws
	 * NullPointerException.
	 */
	public QuadArrowCompat(Map<String, Double> adjs) {
		this();
		Double adj;
		if ((adj = adjs.get(NAME_ADJ1)) != null)
			adj1 = adj;
		if ((adj = adjs.get(NAME_ADJ2)) != null)
			adj2 = adj;
		if ((adj = adjs.get(NAME_ADJ3)) != null)
			adj3 = adj;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Path coordinates use a 21600 x 21600 unit square
		CommonPath commonPath0 = new CommonPath();
		commonPath0.setWidth(21600.0d);
		commonPath0.setHeight(21600.0d);
		// Starts at the top tip and runs counter-clockwise. With defaults it goes to (6480, 4320),
		// in to the shaft at (8640, 4320), around the centre corner (8640, 8640), then on to the
		// left tip (0, 10800), and likewise past the bottom and right tips before closing.
		commonPath0.addCommand(new MoveToCommand(10800.0d, 0.0d));
		commonPath0.addCommand(new LineToCommand(leftShaftX, shaftBottomY));
		commonPath0.addCommand(new LineToCommand(topShaftY, shaftBottomY));
		commonPath0.addCommand(new LineToCommand(topShaftY, topShaftY));
		commonPath0.addCommand(new LineToCommand(shaftBottomY, topShaftY));
		commonPath0.addCommand(new LineToCommand(shaftBottomY, leftShaftX));
		commonPath0.addCommand(new LineToCommand(0.0d, 10800.0d));
		commonPath0.addCommand(new LineToCommand(shaftBottomY, rightShaftX));
		commonPath0.addCommand(new LineToCommand(shaftBottomY, headBottomY));
		commonPath0.addCommand(new LineToCommand(topShaftY, headBottomY));
		commonPath0.addCommand(new LineToCommand(topShaftY, headRightX));
		commonPath0.addCommand(new LineToCommand(leftShaftX, headRightX));
		commonPath0.addCommand(new LineToCommand(10800.0d, 21600.0d));
		commonPath0.addCommand(new LineToCommand(rightShaftX, headRightX));
		commonPath0.addCommand(new LineToCommand(headBottomY, headRightX));
		commonPath0.addCommand(new LineToCommand(headBottomY, headBottomY));
		commonPath0.addCommand(new LineToCommand(headRightX, headBottomY));
		commonPath0.addCommand(new LineToCommand(headRightX, rightShaftX));
		commonPath0.addCommand(new LineToCommand(21600.0d, 10800.0d));
		commonPath0.addCommand(new LineToCommand(headRightX, leftShaftX));
		commonPath0.addCommand(new LineToCommand(headRightX, topShaftY));
		commonPath0.addCommand(new LineToCommand(headBottomY, topShaftY));
		commonPath0.addCommand(new LineToCommand(headBottomY, shaftBottomY));
		commonPath0.addCommand(new LineToCommand(rightShaftX, shaftBottomY));
		commonPath0.addCommand(new CloseCommand());
		paths.add(commonPath0);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// With defaults the box spans 2160 to 19440 across and 8640 to 12960 down, which is 0.1 to
		// 0.9 of w and 0.4 to 0.6 of h, truncated by the int casts.
		return new Rectangle(
				(int) (innerLeftX / 21600.0d * this.w),
				(int) (topShaftY / 21600.0d * this.h),
				(int) (innerRightX / 21600.0d * this.w),
				(int) (headBottomY / 21600.0d * this.h)
				);
	}

	private double leftShaftX;
	private double topShaftY;
	private double shaftBottomY;
	private double rightShaftX;
	private double headBottomY;
	private double headRightX;

	private double innerLeftX;
	private double innerRightX;

	@Override
	protected void update() {
		leftShaftX = adj1;
		topShaftY = adj2;
		shaftBottomY = adj3;
		// Mirror images across 10800; the defaults give 15120, 12960 and 17280.
		rightShaftX = 21600.0d - adj1;
		headBottomY = 21600.0d - adj2;
		headRightX = 21600.0d - adj3;

		// Horizontal bounds of the text area
		innerLeftX = (topShaftY + 0.0d - 10800.0d) * shaftBottomY / (leftShaftX + 0.0d - 10800.0d);
		// Mirrors innerLeftX so the text box is centred horizontally.
		innerRightX = 21600.0d - innerLeftX;
	}

}
