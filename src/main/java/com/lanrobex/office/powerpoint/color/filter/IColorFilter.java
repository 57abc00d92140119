/*
 * Contract for a transform that maps one packed ARGB colour int to another.
 */
package com.lanrobex.office.powerpoint.color.filter;

public interface IColorFilter {
	public int filter(int color);
}
