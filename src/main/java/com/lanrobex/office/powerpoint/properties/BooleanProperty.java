/*
 * Represents a boolean property value, handed out through create as one of two shared instances.
 */
package com.lanrobex.office.powerpoint.properties;

public class BooleanProperty implements Property {

	private static final long serialVersionUID = -6374888759609958314L;

	public static final BooleanProperty FALSE = new BooleanProperty(false);
	public static final BooleanProperty TRUE = new BooleanProperty(true);
	
	/**
	 * The constructor is private, so this maps true to TRUE and false to FALSE instead of
	 * allocating.
	 */
	public static BooleanProperty create(boolean value){
		return value?TRUE:FALSE;
	}
	
	private boolean value;
	
	private BooleanProperty(boolean value){
		this.value = value;
	}

	/**
	 * Compares the held value rather than identity, so any two BooleanProperty objects with the
	 * same value are equal.
	 */
	@Override
	public boolean equals(Property other) {
		if(other instanceof BooleanProperty){
			BooleanProperty another = (BooleanProperty)other;
			return value == another.value;
		}
		return false;
	}
	
	public boolean getBooleanValue(){
		return value;
	}
	
	@Override
	public String toString() {
		return value?"TRUE":"FALSE";
	}
}
