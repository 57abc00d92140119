/*
 * Enumerates content kinds, such as THEME, SLIDE and IMAGE, as enum constants with fixed ordinal
 * positions.
 */
package com.lanrobex.office.powerpoint.model.objects;

public enum ContentType {
	PPT_CONTEXT,
	PRESENTAION,
	PRESENTATION_PROPERTIES,
	THEME,
	TABLE_STYLE,
	COMMENT,
	COMMENT_AUTHOR,
	SLIDE_MASTER,
	SLIDE_LAYOUT,
	SLIDE,
	NOTE_MASTER,
	NOTE,
	HANDOUT_MASTER,
	RELATIONSHIP_TABLE,
	IMAGE,
	VEDIO,
	HYPELINK
}
