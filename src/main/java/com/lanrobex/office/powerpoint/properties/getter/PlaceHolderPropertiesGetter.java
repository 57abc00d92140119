/*
 * Reads placeholder attributes from one PlaceHolderProperties by fixed ids, with no fallback
 * chain. Each getter casts the stored property and substitutes a default when it is absent: null
 * for type, index and size, true for horizontal and false for custom prompt.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.PlaceHolderProperties;
import com.lanrobex.office.powerpoint.properties.ext.PlaceHolderStyle;

import javax.annotation.CheckForNull;

public class PlaceHolderPropertiesGetter {
	private PlaceHolderProperties props;
	
	public PlaceHolderPropertiesGetter(PlaceHolderProperties props){
		// The properties are kept as given, so a null argument makes every getter throw
		// NullPointerException.
		this.props = props;
	}
	
	@CheckForNull
	public PlaceHolderStyle.Type getType(){
		EnumProperty ep = (EnumProperty) props.getProperty(2101);
		return ep != null ? (PlaceHolderStyle.Type) ep.getValue() : null;
	}
	
	public boolean isHorizontal(){
		BooleanProperty bp = (BooleanProperty) props.getProperty(2102);
		// A missing orientation flag defaults to horizontal.
		return bp != null ? bp.getBooleanValue() : true;
	}
	
	@CheckForNull
	public Integer getIndex(){
		IntProperty ip = (IntProperty) props.getProperty(2103);
		// The boxed Integer lets an absent index read as null, distinct from a stored index of 0.
		return ip != null ? ip.getValue() : null;
	}
	
	@CheckForNull
	public PlaceHolderStyle.Size getSize(){
		EnumProperty ep = (EnumProperty) props.getProperty(2104);
		return ep != null ? (PlaceHolderStyle.Size) ep.getValue() : null;
	}
	
	public boolean hasCustomPrompt(){
		BooleanProperty bp = (BooleanProperty) props.getProperty(2105);
		// An absent flag counts as lacking a custom prompt.
		return bp != null ? bp.getBooleanValue() : false;
	}
}
