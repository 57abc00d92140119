package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property that holds a colour (0x00BBGGRR, or a scheme or system colour index with the flag byte set).
 */
public class OliveArtRGBProperty extends OliveArtSimpleProperty {

	/**
	 * The value is stored unchanged. No colour bytes are split or checked here.
	 */
	public OliveArtRGBProperty(short propertyNumber, boolean isComplex, boolean isBlipId, int value) {
		super(propertyNumber, isComplex, isBlipId, value);
	}
}
