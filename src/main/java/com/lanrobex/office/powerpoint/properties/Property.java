package com.lanrobex.office.powerpoint.properties;

import java.io.Serializable;

/**
 * Serializable property value with a shared NULL instance and a Property-typed equality check.
 */
public interface Property extends Serializable {
	
	public static final Property NULL = new NullProperty();
	
	
	public boolean equals(Property inObj);
	
}
