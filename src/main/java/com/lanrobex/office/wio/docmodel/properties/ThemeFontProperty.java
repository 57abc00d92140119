/*
 * An IntProperty that also records which theme font slot it refers to, one of eight codes that
 * split major and minor theme fonts into the EastAsia, Bidi, Ascii and HAnsi groups. equals treats
 * two instances as equal only when both the int value and the slot match, and any Property that is
 * not a ThemeFontProperty compares false.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ThemeFontProperty extends IntProperty {

	private static final long serialVersionUID = -7921719704802836341L;

	public final static int majorEastAsia = 0;
	public final static int majorBidi = 1;
	public final static int majorAscii = 2;
	public final static int majorHAnsi = 3;
	public final static int minorEastAsia = 4;
	public final static int minorBidi = 5;
	public final static int minorAscii = 6;
	public final static int minorHAnsi = 7;

	private int _themeFontID;

	public ThemeFontProperty(int value, int themeFontID) {
		super(value);
		this._themeFontID 	= themeFontID;
	}

	@Override
	public boolean equals(Property property) {
	    if (property instanceof ThemeFontProperty) {
	        return super.equals((IntProperty)property)
	                && _themeFontID == ((ThemeFontProperty)property)._themeFontID;
	    }
	    return false;
	}

	public int getThemeFontID()		{ return _themeFontID; }
}
