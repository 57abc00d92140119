package com.lanrobex.office.powerpoint.properties.ext;

/**
 * Present is the default mode.
 */
public enum SlideShowEnum {
	/**
	 * a full-screen slide format(the default).
	 */
	Present,
	/**
	 *a run in a window format manually.	
	 */
	Browse,
	/**
	 * a kiosk format for an advertising or selfrunning show.
	 */
	Kiosk
}
