/*
 * Per-column settings for a Matrix, kept as a string-keyed property map. Two typed accessors read
 * keys from the map through getProperty and supply a default when the lookup yields null.
 */
package com.lanrobex.office.powerpoint.math.objects;

import com.lanrobex.office.powerpoint.math.MathElem;
import com.lanrobex.office.powerpoint.math.objects.ext.HorizontalAlignment;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.Property;

import java.util.HashMap;
import java.util.Map;

public class MatrixColumn extends MathElem {
	private Map<String, Property> props = new HashMap<String, Property>();

	public MatrixColumn() {

	}

	/**
	 * Keeps the caller's map itself, so addProp writes into it. A null map makes addProp throw
	 * NullPointerException.
	 */
	public MatrixColumn(Map<String, Property> props) {
		this.props = props;
	}

	public Map<String, Property> getProps() {
		return props;
	}

	public void setProps(Map<String, Property> props) {
		this.props = props;
	}

	public void addProp(String key, Property value) {
		props.put(key, value);
	}

	/**
	 * Defaults to IntProperty.create(1) when the key is absent, so a column entry with no count
	 * still counts as one.
	 */
	public IntProperty Count() {
		Property p = getProperty(props, "count");
		return p != null ? (IntProperty) p : IntProperty.create(1);
	}

	/**
	 * Defaults to HorizontalAlignment.center. A non-EnumProperty value stored under "mcJc" fails
	 * the cast.
	 */
	public com.lanrobex.office.powerpoint.properties.EnumProperty ColumnJc() {
		Property p = getProperty(props, "mcJc");
		return p != null ? (EnumProperty) p : EnumProperty.create(HorizontalAlignment.center);
	}
}
