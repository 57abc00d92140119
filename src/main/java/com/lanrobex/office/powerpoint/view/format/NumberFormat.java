/*
 * Base and factory for Double-to-String formats: getNumberFormat returns the shared General
 * instance for "General" and a new DefaultNumberFormat for any other string, null included.
 */
package com.lanrobex.office.powerpoint.view.format;

import javax.annotation.Nonnull;

public abstract class NumberFormat implements FormatTransform<Double, String> {
	@Nonnull
	public static NumberFormat getNumberFormat(String format) {
		if (GeneralNumberFormat.isGeneralNumberFormat(format)) {
			return GeneralNumberFormat.getInstance();
		} else {
			return new DefaultNumberFormat(format);
		}
	}

	@Nonnull
	public static NumberFormat getDefaultNumberFormat() {
		// Goes through the factory, so callers get the same singleton as
		// getNumberFormat("General").
		return getNumberFormat(GeneralNumberFormat.FORMAT_STRING);
	}

	@Nonnull
	public abstract String getFormat();
}
