/*
 * Spacing property holding a percent value and a points value, both derived from one raw integer
 * by truncating integer division.
 */
package com.lanrobex.office.powerpoint.properties.ext;

import com.lanrobex.office.powerpoint.properties.Property;

public class Space implements Property{
	public int spacingPercent;
	public int spacingPoints;
	
	public static final Space DEFAULT = new Space(0);
	
	public Space() {
		
	}
	
	public Space(int spacingPercent) {
		// Example: 150000 gives spacingPercent 150 and spacingPoints 1500, while 999 gives 0 and
		// 9.
		this.spacingPercent = spacingPercent / 1000;
		this.spacingPoints = spacingPercent / 100;
	}
	
	@Override
	public boolean equals(Property other) {
		if (other instanceof Space) {
			Space space = (Space) other;
			// Both fields must match for two Spaces to compare equal.
			return (spacingPercent == space.spacingPercent && spacingPoints == space.spacingPoints);
		}
		
		return false;
	}

	/**
	 * Applies the same conversion as the one-argument constructor to an existing instance.
	 */
	public void create (int value) {
		spacingPercent =  value/1000;
		spacingPoints = value/100;
	}
}
