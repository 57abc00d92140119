/*
 * Holds style flags and UI priority under ids 1200 to 1207 and reads them with fallback to a
 * shared DEFAULTS instance. A lookup checks this map, then DEFAULTS, and throws when neither has
 * the id. A stored value of the wrong kind reads as false or -1.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

public class StyleProperties extends HashMapElementProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * Each id below is SP plus an offset from 0 to 7.
	 */
	private static final int SP = 1200;

	public static final int IsCustomStyle = SP + 0;
	public static final int UIPriority = SP + 1;
	public static final int UnhideWhenUsed = SP + 2;
	public static final int AutoRedefine = SP + 3;
	public static final int IsHidden = SP + 4;
	public static final int Locked = SP + 5;
	public static final int IsSemiHidden = SP + 6;
	public static final int qFormat = SP + 7;
	
	/**
	 * Example: a style that never set IsHidden gets BooleanProperty.FALSE from DEFAULTS and
	 * returns false. An id outside 1200 to 1207 is in neither map and throws
	 * IllegalArgumentException.
	 */
	protected boolean getBooleanProperty( int propertyID ) {
		
		Property prop = getProperty( propertyID );
		if ( prop == null )
			prop = DEFAULTS.getProperty( propertyID );
		
		if ( prop == null )
			throw new IllegalArgumentException( "Wrong property." );
		
		return prop instanceof BooleanProperty ? ((BooleanProperty)prop).getBooleanValue() : false;
	}
	
	protected int getIntProperty( int propertyID ) {
		
		Property prop = getProperty( propertyID );
		if ( prop == null )
			prop = DEFAULTS.getProperty( propertyID );
		
		if ( prop == null )
			throw new IllegalArgumentException( "Wrong property." );
		
		// A UIPriority stored as a boolean would come back as -1 here.
		return prop instanceof IntProperty ? ((IntProperty)prop).getValue() : -1; 
	}
	
	
	
	/******************************************************
	 * Following code defines defaults for style properties.
	 ******************************************************/
	
	public static final StyleProperties DEFAULTS;
	
	static {
		
		// Every id from IsCustomStyle to qFormat gets a value here, which is why the getters throw
		// only for ids outside this set. UIPriority is the one integer entry, defaulting to 99.
		DEFAULTS = new StyleProperties();
		DEFAULTS.setProperty( IsCustomStyle, BooleanProperty.FALSE );
		DEFAULTS.setProperty( UIPriority, IntProperty.create(99) );
		DEFAULTS.setProperty( UnhideWhenUsed, BooleanProperty.FALSE );
		DEFAULTS.setProperty( AutoRedefine, BooleanProperty.FALSE );
		DEFAULTS.setProperty( IsHidden, BooleanProperty.FALSE );
		DEFAULTS.setProperty( Locked, BooleanProperty.FALSE );
		DEFAULTS.setProperty( IsSemiHidden, BooleanProperty.FALSE );
		DEFAULTS.setProperty( qFormat, BooleanProperty.FALSE );
	}	
}
