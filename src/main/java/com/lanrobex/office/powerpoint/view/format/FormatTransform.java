/*
 * A generic one-method contract that converts a value of type F into a value of type T.
 */
package com.lanrobex.office.powerpoint.view.format;

public interface FormatTransform<F, T> {
	public T applyTo(F value);
}
