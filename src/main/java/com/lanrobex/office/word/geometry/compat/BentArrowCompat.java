/*
 * Outlines one closed shape in a 21600 by 21600 space: a point at the right edge, a bar, and a
 * stem that curves down to the bottom edge. update() turns the two adjustment values (defaults,
 * constructor arguments or a map) into bar, stem, head and text positions. getPaths() and
 * getTextRectangle() read only those derived fields, not the adjustment values.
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

public class BentArrowCompat extends GeometryCompat{
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	
	public static final double ADJ1 = 15126d;
	public static final double ADJ2 = 2912d;

	/**
	 * Bar Left
	 */
	private double barLeft;
	/**
	 * Head Left
	 */
	private double headLeft;
	/**
	 * Stem Top
	 */
	private double stemTop;
	/**
	 * Stem Bottom
	 */
	private double stemBottom;
	/**
	 * Text Right
	 */
	private double textRight;

	private double adj1 = ADJ1;
	private double adj2 = ADJ2;

	public BentArrowCompat() {
	}

	public BentArrowCompat(double adj1, double adj2) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
	}

	/**
	 * Keys missing from the map leave the defaults in place, and a null map throws
	 * NullPointerException on the first get.
	 */
	public BentArrowCompat(Map<String, Double> adj) {
		this();
		Double dw = adj.get(NAME_ADJ1);
		if (dw != null) {
			this.adj1 = dw;
		}
		
		dw = adj.get(NAME_ADJ2);
		if (dw != null) {
			this.adj2 = dw;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.lanrobex.office.word.geometry.GeometryCompat#getPaths()
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();

		CommonPath path = new CommonPath();
		path.setWidth(21600d);
		path.setHeight(21600d);

		path.addCommand(new MoveToCommand(21600d, 6079d));
		path.addCommand(new LineToCommand(this.barLeft, 0d));
		path.addCommand(new LineToCommand(this.barLeft, this.stemTop));
		path.addCommand(new LineToCommand(12427d, this.stemTop));
		// The two arcs mirror each other: this one runs from (12427, stemTop) to (0, 12158) with
		// the flag true, and the later one runs from (headLeft, 12158) to (12427, stemBottom) with
		// it false.
		path.addCommand(computeEllipicalQaudrant2ArcTo(true,
				12427d, this.stemTop, 0d, 12158d));
		path.addCommand(new LineToCommand(0d, 21600d));
		path.addCommand(new LineToCommand(headLeft, 21600d));
		path.addCommand(new LineToCommand(headLeft, 12158d));
		path.addCommand(computeEllipicalQaudrant2ArcTo(false, this.headLeft, 12158d,
				12427d, this.stemBottom));
		path.addCommand(new LineToCommand(this.barLeft, this.stemBottom));
		path.addCommand(new LineToCommand(this.barLeft, 12158d));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getTextRectangle()
	 */
	@Override
	public Rectangle getTextRectangle() {
		// Each 21600-unit value is scaled by value / 21600 times w or h and truncated to int; with
		// h = 216 and the default stemTop of 2912, the result is 29.
		return new Rectangle(
				(int) (this.w * 0.575324074074074d),
				(int) (this.stemTop / 21600d * h),
				(int) (this.textRight / 21600d * w),
				(int) (this.stemBottom / 21600d * h)
				);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#update()
	 */
	@Override
	protected void update() {
		this.barLeft = this.adj1;
		this.stemTop = this.adj2;
		this.stemBottom = 12158d - this.adj2; // 12158 - adj2
		// With the defaults (adj1 15126, adj2 2912), stemBottom is 9246, headLeft is (12158 -
		// 5824) * 32768 / 32059, about 6474, and textRight is 15126 + 6474 * 2912 / 6079, about
		// 18227.
		this.headLeft = (12158d - this.adj2
				+  0
				- this.adj2
				) * 32768 / 32059;
		this.textRight = this.barLeft +
				(21600d - this.barLeft
						)
				* this.adj2
				/ 6079d -
		0;
	}

}
