/*
 * Holds a pivot source's name and format ID, set only in the constructor and exposed read-only.
 */
package com.lanrobex.office.powerpoint.model.chartspace.impl;

public final class PivotSource {

	private String name;
	private int formatID;

	public PivotSource(String name, int formatID) {
		super();
		this.name = name;
		this.formatID = formatID;
	}

	public String getName() {
		return name;
	}

	public int getFormatID() {
		return formatID;
	}

}
