/*
 * Holds a number-format string; applyTo returns the Double's toString text, and getFormat returns
 * the stored string.
 */
package com.lanrobex.office.powerpoint.view.format;

public class DefaultNumberFormat extends NumberFormat {
	private String format;

	public DefaultNumberFormat(String format) {
		this.format = format;
	}

	@Override
	public String applyTo(Double value) {
		return value.toString(); // TODO: 要实现成按照format来格式化数字.
	}

	@Override
	public String getFormat() {
		return format;
	}

}
