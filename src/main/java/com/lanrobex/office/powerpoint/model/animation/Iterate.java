/*
 * Groups an animation iteration setting: a backwards flag, a unit type and an interval.
 */
package com.lanrobex.office.powerpoint.model.animation;

public class Iterate {
	private boolean backwards;
	private IterateType iterateType;
	private IIterateInterval iterateInterval;
}
