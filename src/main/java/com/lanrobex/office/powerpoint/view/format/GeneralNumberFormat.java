/*
 * A shared singleton NumberFormat for the exact format name "General": isGeneralNumberFormat
 * matches that name case-sensitively, and applyTo renders the Double through its toString.
 */
package com.lanrobex.office.powerpoint.view.format;

public class GeneralNumberFormat extends NumberFormat {
	public static boolean isGeneralNumberFormat(String format) {
		// The constant is the receiver, so a null format gives false rather than throwing.
		if (GeneralNumberFormat.FORMAT_STRING.equals(format)) {
			return true;
		}
		return false;
	}

	public static final String FORMAT_STRING = "General";

	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static GeneralNumberFormat INSTANCE = new GeneralNumberFormat();

	public static GeneralNumberFormat getInstance() {
		return INSTANCE;
	}

	private GeneralNumberFormat() {

	}

	@Override
	public String applyTo(Double value) {
		return value.toString();
	}

	@Override
	public String getFormat() {
		return FORMAT_STRING;
	}

}
