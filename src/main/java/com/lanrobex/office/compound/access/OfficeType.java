package com.lanrobex.office.compound.access;

/**
 * The Office application a compound file belongs to; it decides the accepted file extensions.
 */
public enum OfficeType {
	WORD, EXCEL, POWERPOINT
}
