package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property whose value is all in the table.
 */
public class OliveArtSimpleProperty extends OliveArtProperty {
	private final int value;

	/**
	 * getValue returns the value unchanged, even when isComplex is set.
	 */
	public OliveArtSimpleProperty(short propertyNumber, boolean isComplex, boolean isBlipId, int value) {
		super(propertyNumber, isComplex, isBlipId);
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
