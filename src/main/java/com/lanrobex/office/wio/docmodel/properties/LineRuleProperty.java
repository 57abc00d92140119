/*
 * Integer codes for a line rule: Auto 0, AtLeast 1, Exactly 2.
 */
package com.lanrobex.office.wio.docmodel.properties;

/**
 * LineRule values.
 */
public class LineRuleProperty
{
	public static final int Auto = 0;
	public static final int AtLeast = 1;
	public static final int Exactly = 2;
};
