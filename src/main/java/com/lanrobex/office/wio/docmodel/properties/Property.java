package com.lanrobex.office.wio.docmodel.properties;

import java.io.Serializable;

import javax.annotation.Nullable;

public abstract class Property implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	/**
	 * Shared instance that can stand for an explicit null value, unlike a Java null that means
	 * absent.
	 */
	public static final Property NULL = NullProperty.getInstance();
	
	/**
	 * Do logical comparison between two properties, rather than the default
	 * identity comparison performed by object.
	 */
	public abstract boolean equals(@Nullable Property rhs);
}
