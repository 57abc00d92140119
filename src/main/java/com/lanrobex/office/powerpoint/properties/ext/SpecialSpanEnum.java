/*
 * Kinds of special text spans, with a single-character constant declared alongside them.
 */
package com.lanrobex.office.powerpoint.properties.ext;

public enum SpecialSpanEnum {
	None, 
	EmptyText, 
	Br;
	public final static char SpecialCharacter = ' ';
}
