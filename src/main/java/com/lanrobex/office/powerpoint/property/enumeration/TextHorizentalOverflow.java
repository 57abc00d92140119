/*
 * Two horizontal text overflow modes: overflow or clip.
 */
package com.lanrobex.office.powerpoint.property.enumeration;

public enum TextHorizentalOverflow {
	Overflow, Clip;
}
