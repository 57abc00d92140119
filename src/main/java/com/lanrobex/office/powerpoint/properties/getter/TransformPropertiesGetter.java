/*
 * Reads transform values (rotation, horizontal and vertical flips, offsets, sizes, and child
 * offsets and sizes) by numeric property id. Each lookup tries the local TransformProperties
 * first, then falls back through a chain of bound getters. Every getter starts bound to
 * TransformProperties.DEFAULT_GETTER; bind replaces that fallback and unbind restores it.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TransformProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class TransformPropertiesGetter {

	private TransformProperties props;
	/**
	 * Fallback consulted for ids the local props lack; a null binding ends the chain.
	 */
	private TransformPropertiesGetter binding;

	public TransformPropertiesGetter(@Nonnull TransformProperties props) {
		this.props = props;
		binding = TransformProperties.DEFAULT_GETTER;
	}

	public void bind(TransformPropertiesGetter binding) {
		this.binding = binding;
	}

	public void unbind() {
		binding = TransformProperties.DEFAULT_GETTER;
	}

	/**
	 * Recurses down the bind chain until some level returns a non-null property. It returns null
	 * when none does; the callers' casts accept null, so the following dereference then throws.
	 */
	private Property getPropertyByName(int propertyId) {
		Property result = props.getProperty(propertyId);
		if (result == null && binding != null) {
			result = binding.getPropertyByName(propertyId);
		}
		return result;
	}

	public int getRotation() {
		final DegreeProperty property = (DegreeProperty) getPropertyByName(2001);
		return property.getValue();
	}

	public boolean isHorizontalFlip() {
		final BooleanProperty property = (BooleanProperty) getPropertyByName(2002);
		// Any value not equal to BooleanProperty.TRUE reads as false.
		return property.equals(BooleanProperty.TRUE);
	}

	public boolean isVerticalFlip() {
		final BooleanProperty property = (BooleanProperty) getPropertyByName(2003);
		return property.equals(BooleanProperty.TRUE);

	}

	/**
	 * Shared by the eight offset and size getters. A width of any other type makes checkArgument
	 * throw IllegalArgumentException.
	 */
	private int getEMUSWidth(int propertyId) {
		final WidthProperty property = (WidthProperty) getPropertyByName(propertyId);
		// Only widths given in EMUs are accepted here.
		Preconditions.checkArgument(property.getType() == 2);
		return property.getValue();

	}

	public int getOffsetX() {
		return getEMUSWidth(2004);
	}

	public int getOffsetY() {
		return getEMUSWidth(2005);
	}

	public int getWidth() {
		return getEMUSWidth(2006);
	}

	public int getHeight() {
		return getEMUSWidth(2007);
	}

	public int getChildOffsetX() {
		return getEMUSWidth(2008);
	}

	public int getChildOffsetY() {
		return getEMUSWidth(2009);
	}

	public int getChildWidth() {
		return getEMUSWidth(2010);
	}

	public int getChildHeight() {
		return getEMUSWidth(2011);
	}

}
