/*
 * Holds one compile-time flag, set to false.
 */
package com.lanrobex.office.powerpoint;

/**
 * The global constants.
 *
 */
public class RuntimeConfig {
	public final static boolean HIDE_PIC_DEBUGGABLE = false;

}
