/*
 * Holds a math object's options as a map from string keys to Property values, plus span
 * formatting. The objects classes read entries by key, such as "chr" or "pos", through getProperty
 * and use a default when the lookup gives null.
 */
package com.lanrobex.office.powerpoint.math;

import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;

import java.util.HashMap;
import java.util.Map;

public class MathOperator {
	private Map<String, Property> optrs = new HashMap<>();
	private SpanProperties spanProp;

	public MathOperator() {
	}
	
	public MathOperator(Map<String, Property> optrs, SpanProperties spanProp) {
		super();
		this.optrs = optrs;
		this.spanProp = spanProp;
	}

	public Map<String, Property> getOptrs() {
		return optrs;
	}
	
	public void setOptrs(Map<String, Property> optrs) {
		this.optrs = optrs;
	}
	
	/**
	 * HashMap.put overwrites, so a second addProp with the same key replaces the earlier value.
	 */
	public void addProp(String type, Property property){
		optrs.put(type, property);
	}
	
	public SpanProperties getSpanProp() {
		return spanProp;
	}

	public void setSpanProp(SpanProperties spanProp) {
		this.spanProp = spanProp;
	}
}
