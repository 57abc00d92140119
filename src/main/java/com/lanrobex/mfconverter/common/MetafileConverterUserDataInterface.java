package com.lanrobex.mfconverter.common;

/**
 * Data the caller gives the converter about the target device.
 */
public interface MetafileConverterUserDataInterface {
	/**
	 * Dots per inch of the screen the picture is shown on; font heights are scaled by it.
	 */
	public float getDeviceDPI();
}
