/*
 * Supplies the horizontal and vertical scale factors applied to child shapes.
 */
package com.lanrobex.office.word.rendering;

public interface IGroupScaleProvider {

	public double getGroupXScale();

	public double getGroupYScale();

}
