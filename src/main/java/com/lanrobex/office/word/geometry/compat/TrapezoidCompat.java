/*
 * Builds a trapezoid in a 21600 x 21600 unit square, with its full-width edge along y = 0 and its
 * shorter edge along y = 21600, inset from each side by adj1. update() derives the two inset x
 * values that getPaths() reads, so it has to run after adj1 is set. The text box uses fixed
 * fractions and ignores adj1.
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

public class TrapezoidCompat extends GeometryCompat {

	public static final String NAME_ADJ1 = "adj1";

	public static final double ADJ1 = 5400.0d;

	private double adj1 = ADJ1;

	public TrapezoidCompat() {
		super();
	}

	public TrapezoidCompat(double adj1) {
		this();
		this.adj1 = adj1;
	}

	/**
	 * Keeps the default 5400 unless the map holds adj1; a null map throws NullPointerException.
	 */
	public TrapezoidCompat(Map<String, Double> adjs) {
		this();
		Double adj;
		if ((adj = adjs.get(NAME_ADJ1)) != null)
			adj1 = adj;
	}

	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		// Path coordinates use a 21600 x 21600 unit square
		CommonPath commonPath0 = new CommonPath();
		commonPath0.setWidth(21600.0d);
		commonPath0.setHeight(21600.0d);
		commonPath0.addCommand(new MoveToCommand(0.0d, 0.0d));
		// With the default 5400, the y = 21600 edge runs from 5400 to 16200. An adj1 above 10800
		// swaps the two corners, so the side edges cross.
		commonPath0.addCommand(new LineToCommand(bottomLeftX, 21600.0d));
		commonPath0.addCommand(new LineToCommand(bottomRightX, 21600.0d));
		commonPath0.addCommand(new LineToCommand(21600.0d, 0.0d));
		commonPath0.addCommand(new CloseCommand());
		paths.add(commonPath0);

		return paths;
	}

	@Override
	public Rectangle getTextRectangle() {
		// Fixed fractions, 4500 / 21600 and 17100 / 21600 of w and h, whatever adj1 is; the int
		// casts truncate.
		return new Rectangle(
				(int) (w * 0.20833333333333334d),
				(int) (h * 0.20833333333333334d),
				(int) (w * 0.7916666666666666d),
				(int) (h * 0.7916666666666666d)
				);
	}

	private double bottomLeftX;
	private double bottomRightX;

	@Override
	protected void update() {
		double adj1 = this.adj1;
		bottomLeftX = adj1;
		bottomRightX = 21600.0d - adj1;
		// Sign of the adjustment offset from the centre; not used further
		double offset = adj1 + 0.0d - 10800.0d;
		int offsetSign = offset > 0.0d ? 1 : offset == 0.0d ? 0 : -1;
		double currentOffset = this.adj1 + 0.0d - 10800.0d;
		int currentOffsetSign = currentOffset > 0.0d ? 1 : currentOffset == 0.0d ? 0 : -1;
	}

}
