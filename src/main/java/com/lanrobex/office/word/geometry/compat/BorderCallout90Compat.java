/*
 * Builds two paths in a 21600 by 21600 space: first an unfilled line segment whose endpoints come
 * straight from the four adjustment values, then a closed box spanning the full space. update()
 * copies adj1 to adj4 into the endpoint fields that getPaths() reads.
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

public class BorderCallout90Compat extends GeometryCompat{
	
	public static final String NAME_ADJ1 = "adj1";
	public static final String NAME_ADJ2 = "adj2";
	public static final String NAME_ADJ3 = "adj3";
	public static final String NAME_ADJ4 = "adj4";
	
	/**
	 * By default ADJ3 equals ADJ1, so the segment is vertical at x = -1800 and runs from y 24300
	 * to 4050, to the left of the 0 to 21600 box.
	 */
	public static final double ADJ1 = -1800d;
	public static final double ADJ2 = 24300d;
	public static final double ADJ3 = ADJ1;
	public static final double ADJ4 = 4050d;
	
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

	public BorderCallout90Compat(Map<String, Double> adj) {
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
		
		dw = adj.get(NAME_ADJ4);
		if (dw != null) {
			this.adj4 = dw;
		}
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getPaths()
	 */
	@Override
	public List<CommonPath> getPaths() {
		List<CommonPath> paths = new ArrayList<CommonPath>();
		 
		CommonPath path = new CommonPath();
		path.setWidth(21600d);
		path.setHeight(21600d);
		
		path.addCommand(new MoveToCommand(this.startX, this.startY));
		path.addCommand(new LineToCommand(this.endX, this.endY));
		// Fill None keeps this open segment from being filled, and it is added to the list ahead
		// of the box.
		path.setFill(CommonPath.Fill.None);
		
		paths.add(path);

		path = new CommonPath();
		path.setWidth(21600d);
		path.setHeight(21600d);

		path.addCommand(new MoveToCommand(0d, 0d));
		path.addCommand(new LineToCommand(21600d, 0d));

		// The box corners are (0, 0), (21600, 0) and (0, 21600), and computeRLineTo2LineTo is
		// given (21600, 0) and (0, 21600) for the step between them.
		path.addCommand(computeRLineTo2LineTo(21600d, 0d, 0d, 21600d));

		path.addCommand(new LineToCommand(0d, 21600d));
		path.addCommand(new CloseCommand());

		paths.add(path);
		return paths;
	}
	
	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#getTextRectangle()
	 */
	@Override
	public Rectangle getTextRectangle() {
		// Text uses the whole shape, from 0 to the truncated w and h, whatever the adjustment
		// values are.
		return new Rectangle(
				0, 
				0, 
				(int)w, 
				(int)h
				);
	}

	/* (non-Javadoc)
	 * @see com.lanrobex.office.word.geometry.GeometryCompat#update()
	 */
	@Override
	protected void update() {
		this.startX = adj1;
		this.startY = adj2;
		this.endX = adj3; 
		this.endY = adj4;
	}
}
