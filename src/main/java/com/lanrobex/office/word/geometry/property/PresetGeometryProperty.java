/*
 * Describes a preset shape by name and optional adjust values, with the Geometry built through
 * PresetShapeBuilder either at construction or on first request. Equality, text output and cloning
 * use the name and adjusts. The stored geometry acts as a cache that getGeometry fills in when it
 * is absent. An instance may also wrap a ready Geometry with no name.
 */
package com.lanrobex.office.word.geometry.property;

import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.word.geometry.Geometry;
import com.lanrobex.office.word.geometry.PresetShapeBuilder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * <p>
 * PresetGeometryProperty
 * </p>
 * 
 */
public class PresetGeometryProperty extends GeometryProperty {

	private static final long serialVersionUID = 7834691385276093678L;

	/**
	 * Builds the "Rect" preset and wraps it through the Geometry constructor, so name and adjusts
	 * stay null.
	 */
	public static PresetGeometryProperty createDefault() {
		return new PresetGeometryProperty(PresetShapeBuilder.buildShape("Rect"));
	}

	private Geometry geometry;
	private String name;
	private Map<String, Double> adjusts;

	public PresetGeometryProperty(String name, Map<String, Double> adjusts) {
		this.name = name;
		this.adjusts = adjusts;
		this.geometry = PresetShapeBuilder.buildShape(this.name, this.adjusts);
	}

	public PresetGeometryProperty(Geometry geometry) {
		this.geometry = geometry;
	}

	public PresetGeometryProperty(String name) {
		this.name = name;
		this.geometry = PresetShapeBuilder.buildShape(this.name);
	}

	/**
	 * The return value can be null.
	 */
	@CheckForNull
	public Map<String, Double> getAdjusts() {
		return adjusts;
	}

	public String getName() {
		return name;
	}

	@Override
	public Geometry getGeometry() {
		// When no geometry is held, one is built from the name, with adjusts if present; if that
		// yields null or there is no name, the "Rect" preset is used instead.
		if (geometry == null) {
			if (name != null && adjusts == null) {
				geometry = PresetShapeBuilder.buildShape(name);
			} else if (name != null && adjusts != null) {
				geometry = PresetShapeBuilder.buildShape(name, adjusts);
			}
			if (geometry == null) {
				geometry = PresetShapeBuilder.buildShape("Rect");
			}
		}
		return geometry;
	}

	@Override
	public boolean equals(Property property) {
		if (PresetGeometryProperty.class.isInstance(property)) {
			PresetGeometryProperty temp = (PresetGeometryProperty) property;
			if (temp.name.equals(this.name)
					&& (temp.adjusts == null ? this.adjusts == null : temp.adjusts.equals(this.adjusts))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("PresetGeometryProperty: [");
		stringBuilder.append("name: " + name);
		if (adjusts != null) {
			stringBuilder.append(", adjusts: {");
			int index = 0;
			int size = adjusts.size();
			for (Iterator<String> iter = adjusts.keySet().iterator(); iter.hasNext();) {
				String key = iter.next();
				Double value = adjusts.get(key);
				stringBuilder.append(key + "=" + value);
				// The separator goes after every entry but the last: with two keys, index 0 gets
				// ", " and index 1 does not.
				if (index != size - 1) {
					stringBuilder.append(", ");
				}
				index++;
			}
			stringBuilder.append("adjusts: }");
		}
		stringBuilder.append("]");
		return stringBuilder.toString();
	}

	@Override
	public PresetGeometryProperty clone() throws CloneNotSupportedException {
		if (name != null && adjusts == null) {
			return new PresetGeometryProperty(new String(name));
		} else if (name != null && adjusts != null) {
			String newName = new String(name);
			Map<String, Double> newAdjusts = new HashMap<String, Double>();
			// Each entry is copied into a new HashMap so the clone's adjusts can change without
			// touching this map; the constructor then rebuilds the geometry from the copied name
			// and values.
			for (String varName : adjusts.keySet()) {
				Double d=adjusts.get(varName);
				newAdjusts.put(new String(varName), new Double(d.doubleValue()));
			}
			return new PresetGeometryProperty(newName, newAdjusts);
		}
		return null;
	}

}
