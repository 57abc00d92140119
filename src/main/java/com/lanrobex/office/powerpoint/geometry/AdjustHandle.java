/*
 * Abstract base that stores an adjust handle's x and y coordinates for subclasses.
 */
package com.lanrobex.office.powerpoint.geometry;

public abstract class AdjustHandle {
	protected double x;
	protected double y;
	
	protected AdjustHandle(double x, double y){
		this.x = x;
		this.y = y;
	}
}
