/*
 * Names a preset shape and may hold a map of adjust values; two presets compare equal by name and
 * by that map.
 */
package com.lanrobex.office.powerpoint.properties;

import java.util.Map;

/**
 * A preset shape by name ("rect", "roundRect", ...) with its adjust values, null when it keeps the
 * preset's defaults.
 */
public class PresetGeometryProperty extends ShapeGeometryProperty {
	private static final long serialVersionUID = 1L;

	private final String name;
	private final Map<String, Double> adjusts;

	public PresetGeometryProperty(String name) {
		// A preset made with only a name has null adjusts.
		this(name, null);
	}

	public PresetGeometryProperty(String name, Map<String, Double> adjusts) {
		this.name = name;
		this.adjusts = adjusts;
	}

	public String getName() {
		return name;
	}

	public Map<String, Double> getAdjusts() {
		return adjusts;
	}

	@Override
	public boolean equals(Property other) {
		if (other instanceof PresetGeometryProperty) {
			PresetGeometryProperty o = (PresetGeometryProperty) other;
			// Calls name.equals, so a null name throws NullPointerException here. A null adjusts
			// map matches only another null, and two maps match by their entries.
			return name.equals(o.name) && (adjusts == null ? o.adjusts == null : adjusts.equals(o.adjusts));
		}
		return false;
	}

	@Override
	public String toString() {
		return "Preset(" + name + ", " + adjusts + ")";
	}
}
