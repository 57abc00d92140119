package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property that holds flags (property numbers ending in 0x3F): each bit pair is a value and its in-use mark.
 */
public class OliveArtBoolProperty extends OliveArtSimpleProperty {

	/**
	 * The value is kept as given. No bit is read or masked here.
	 */
	public OliveArtBoolProperty(short propertyNumber, boolean isComplex, boolean isBlipId, int value) {
		super(propertyNumber, isComplex, isBlipId, value);
	}
}
