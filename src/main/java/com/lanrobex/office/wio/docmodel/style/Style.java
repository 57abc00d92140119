/*
 * Abstract base for named styles, holding a name, a default flag, a base style id and a set of
 * style flags. The flags and UI priority live in a StyleProperties map, so their getters fall back
 * to StyleProperties.DEFAULTS for anything never set. Name, default flag and base id are plain
 * fields. Subclasses report their kind through getType, which Styles uses to file default styles,
 * and they extend initCopy to remap further style ids.
 */
package com.lanrobex.office.wio.docmodel.style;

import com.lanrobex.office.wio.docmodel.impl.DocumentCloneable;
import com.lanrobex.office.wio.docmodel.impl.DocumentMapper;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.Property;

import java.io.Serializable;

/**
 * Named style - paragraph, span, table and numbering style
 */
public abstract class Style implements Serializable, DocumentCloneable {

	private static final long serialVersionUID = -7329203049374496618L;
	
	/**
	 * Each style gets its own map in the constructor, so flags set on one style never touch
	 * another style or the shared defaults.
	 */
	private StyleProperties _styleProps;
	private String _name;
	private boolean _default;
	
	/**
	 * -1 means the style has no base style.
	 */
	protected int _baseID = -1;
	
	/**
	 * These type codes are what getType returns and what Styles switches on to record default
	 * styles.
	 */
	public static final int PARAGRAPH_STYLE = 0;
	public static final int SPAN_STYLE = 1;
	public static final int TABLE_STYLE = 2;
	public static final int NUMBERING_STYLE = 3;
	
	public Style() {
		_styleProps = new StyleProperties();
	}
	
	public int getBaseID() {
		return this._baseID;
	}
	
	public String getName() {
		return _name;
	}

	public abstract int getType();

	/**
	 * Reads only this style's own map and does not consult DEFAULTS, unlike the typed getters
	 * below.
	 */
	public Property getProperty(int propertyId) {
		return _styleProps.getProperty(propertyId);
	}
	
	/**
	 * Yields 99 from the defaults when no priority was set on this style.
	 */
	public int getUIPriority() {
		return _styleProps.getIntProperty(StyleProperties.UIPriority);
	}
	
	@Override
	public void initCopy(DocumentMapper mapper) {
		// A set base id is replaced by the id mapper.copyStyle returns for it, and -1 is left
		// alone.
		int baseID = getBaseID();
		if (baseID != -1)
			setBaseID(mapper.copyStyle(baseID));
	}

	public boolean isAutoRedefine() {
		return _styleProps.getBooleanProperty(StyleProperties.AutoRedefine);
	}
	
	public boolean isCustomStyle() {
		return _styleProps.getBooleanProperty(StyleProperties.IsCustomStyle);
	}

	/**
	 * Styles checks this flag when a style is added, read or copied, to record the style as the
	 * default of its type.
	 */
	public boolean isDefault() {
		return _default;
	}
	
	public boolean isHidden() {
		return _styleProps.getBooleanProperty(StyleProperties.IsHidden);
	}
	
	public boolean isLocked() {
		return _styleProps.getBooleanProperty(StyleProperties.Locked);
	}
	
	public boolean isSemiHidden() {
		return _styleProps.getBooleanProperty(StyleProperties.IsSemiHidden);
	}
	
	public boolean isUnhideWhenUsed() {
		return _styleProps.getBooleanProperty(StyleProperties.UnhideWhenUsed);
	}

	public void setAutoRedefine(boolean val) {
		setProperty( StyleProperties.AutoRedefine, BooleanProperty.create(val) );
	}
	
	public void setBaseID(int baseID) {
		this._baseID = baseID;
	}
	
	public void setCustomStyle(boolean val) {
		setProperty( StyleProperties.IsCustomStyle, BooleanProperty.create(val) );
	}
	
	public void setDefault(boolean val) {
		this._default = val;
	}
	
	public void setHidden(boolean val) {
		setProperty( StyleProperties.IsHidden, BooleanProperty.create(val) );
	}

	public void setLocked(boolean val) {
		setProperty( StyleProperties.Locked, BooleanProperty.create(val) );
	}
	
	public void setName( String name ) {
		this._name = name;
	}

	/**
	 * Every flag setter goes through here, storing a new property object in this style's own map.
	 */
	public void setProperty( int propertyID, Property prop ) {
		_styleProps.setProperty( propertyID, prop );
	}
	
	public void setSemiHidden(boolean val) {
		setProperty( StyleProperties.IsSemiHidden, BooleanProperty.create(val) );
	}
	
	public void setUIPriority( int value ) {
		setProperty( StyleProperties.UIPriority, IntProperty.create(value) );
	}
	
	public void setUnhideWhenUsed(boolean val) {
		setProperty( StyleProperties.UnhideWhenUsed, BooleanProperty.create(val) );
	}
}
