/*
 * Outlines one closed polygon of straight lines in a 21600 by 21600 space: a tip at the top edge,
 * a bar at barTop, and below it an L-shaped body reaching the left and bottom edges. update()
 * turns three adjustment values, from defaults, constructor arguments or a map, into corner
 * coordinates that getPaths() and getTextRectangle() read.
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

public class BentUpArrowCompat extends GeometryCompat{
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	
	public static final double ADJ1 = 9257d;
	public static final double ADJ2 = 18514d;
	public static final double ADJ3 = 7200d;

	
	/**
	 * Shaft Center X
	 */
	private double shaftCenterX;
	/**
	 * Bar Left
	 */
	private double barLeft;
	/**
	 * Shaft Right
	 */
	private double shaftRight;
	/**
	 * Shaft Left
	 */
	private double shaftLeft;
	/**
	 * Text Top
	 */
	private double textTop;
	/**
	 * Bar Top
	 */
	private double barTop;
	
	private double adj1 = ADJ1;
	private double adj2 = ADJ2;
	private double adj3 = ADJ3;

	public BentUpArrowCompat() {
	}

	public BentUpArrowCompat(double adj1, double adj2, double adj3) {
		this();
		this.adj1 = adj1;
		this.adj2 = adj2;
		this.adj3 = adj3;
	}

	public BentUpArrowCompat(Map<String, Double> adj) {
		this();
		Double dw = adj.get(NAME_ADJ1);
		if (dw != null) {
			this.adj1 = dw;
		}
		
		dw = adj.get(NAME_ADJ2);
		if (dw != null) {
			this.adj2 = dw;
		}
		
		dw = adj.get(NAME_ADJ3);
		if (dw != null) {
			this.adj3 = dw;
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

		// The points run from the tip at (shaftCenterX, 0) down the left side of the head and
		// around the L-shaped body. They return up the right side, and CloseCommand goes back to
		// the tip.
		path.addCommand(new MoveToCommand(this.shaftCenterX, 0));
		path.addCommand(new LineToCommand(this.barLeft, this.barTop));
		path.addCommand(new LineToCommand(this.shaftLeft, barTop));
		path.addCommand(new LineToCommand(this.shaftLeft, textTop));
		path.addCommand(new LineToCommand(0d, textTop));
		path.addCommand(new LineToCommand(0d, 21600d));
		
		path.addCommand(new LineToCommand(this.shaftRight, 21600d));
		path.addCommand(new LineToCommand(this.shaftRight, this.barTop));
		path.addCommand(new LineToCommand(21600d, this.barTop));
		path.addCommand(new CloseCommand());

		paths.add(path);

		return paths;
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getTextRectangle()
	 */
	@Override
	public Rectangle getTextRectangle() {
		// The first value is always 0 and the last is the truncated h; the middle two scale
		// textTop and shaftRight from 21600 units to h and w, truncating to int.
		return new Rectangle(
				(int) (this.w * 0d),
				(int) (this.textTop / 21600d * h),
				(int) (this.shaftRight / 21600d * w),
				(int) (this.h * 1d)
				);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#update()
	 */
	@Override
	protected void update() {
		this.barLeft = this.adj1;
		this.shaftRight = this.adj2;
		this.barTop = adj3;
		
		this.shaftCenterX = (
				1d * 
						this.adj1
						/ 2d
				+ 10800d   
				- 0
			);
		this.shaftLeft = (
				this.adj1
				+ 21600d 
				- adj2
			);
		// With the defaults, shaftCenterX is 9257 / 2 + 10800 = 15428.5, shaftLeft is 9257 + 21600
		// - 18514 = 12343, and textTop is 12343 * 21600 / 18514, about 14400. An adj2 of 0 makes
		// textTop an infinite or NaN double, because this is double division.
		this.textTop = (
				(this.adj1
				+ 21600d 
				- adj2)
					*
				21600d 
				/ 
				adj2
			);
	}

}
