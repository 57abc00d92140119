/*
 * Reads text body layout settings, looking up each id first in its own TextBodyProperties and
 * then, if absent, in a bound getter. The binding starts as TextBodyProperties.DEFAULT_GETTER.
 * bind replaces it with another getter, and unbind restores the default rather than clearing it.
 * Because the fallback calls the bound getter's own lookup, bindings form a chain that is searched
 * in order until a value is found. Each public getter then narrows the result to a width, boolean,
 * enum, integer, degree or percentage value.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.DegreeProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.PercentageProperty;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.TextBodyProperties;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.TextBoxStyle;

import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;

public class TextBodyPropertiesGetter {


	private TextBodyProperties props;
	/**
	 * Next getter in the fallback chain; when it is null, lookups stop at props.
	 */
	private TextBodyPropertiesGetter binding;


	public TextBodyPropertiesGetter(@Nonnull TextBodyProperties props) {
		this.props = props;
		this.binding = TextBodyProperties.DEFAULT_GETTER;
	}

	/**
	 * The chain must not lead back to this getter, since a missing id would then recurse forever.
	 */
	public void bind(TextBodyPropertiesGetter binding) {
		this.binding = binding;
	}

	public void unbind() {
		this.binding = TextBodyProperties.DEFAULT_GETTER;
	}

	@SuppressWarnings("unchecked")
	private <T extends Property> T getPropertyByName(int name) {
		// For example, if props lacks 1907 and binding is a getter that has it, that getter's
		// value is returned. If that getter lacks it too, the search continues to its own binding.
		Property p = props.getProperty(name);
		if (p == null && binding != null) {
			p = binding.getPropertyByName(name);
		}
		return (T) p;
	}

	@Nonnull
	public int getRotation() {
		DegreeProperty s = getPropertyByName(1901);
		// Each getter dereferences the lookup result, so its id must be present somewhere along
		// the chain or a NullPointerException follows.
		return s.getValue();
	}

	@Nonnull
	public boolean isIncludeFirstLastParagraphSpace(){
		BooleanProperty property = getPropertyByName(1902);
		return property.getBooleanValue();
	}

	@Nonnull
	public TextBoxStyle.TextOverflow getHorzOverflow(){
		EnumProperty property = getPropertyByName(1903);
		return (TextBoxStyle.TextOverflow) property.getValue();
	}

	@Nonnull
	public TextBoxStyle.TextOverflow getVertOverflow(){
		EnumProperty property = getPropertyByName(1904);
		return (TextBoxStyle.TextOverflow) property.getValue();
	}

	@Nonnull
	public TextBoxStyle.TextDirection getTextDirection(){
		EnumProperty property = getPropertyByName(1905);
		return (TextBoxStyle.TextDirection) property.getValue();
	}

	@Nonnull
	public boolean isAutoWrap(){
		BooleanProperty property = getPropertyByName(1906);
		return property.getBooleanValue();

	}

	@Nonnull
	public int getPaddingLeft() {
		WidthProperty property = getPropertyByName(1907);
		// The padding getters and getColumnSpace require type 2 and otherwise throw
		// IllegalStateException.
		Preconditions.checkState(property.getType() == 2);
		return property.getValue();
	}

	@Nonnull
	public int getPaddingTop() {
		WidthProperty property = getPropertyByName(1908);
		Preconditions.checkState(property.getType() == 2);
		return property.getValue();
	}

	@Nonnull
	public int getPaddingRight() {
		WidthProperty property = getPropertyByName(1909);
		Preconditions.checkState(property.getType() == 2);
		return property.getValue();
	}

	@Nonnull
	public int getPaddingBottom() {
		WidthProperty property = getPropertyByName(1910);
		Preconditions.checkState(property.getType() == 2);
		return property.getValue();
	}

	public int getColumnCount(){
		// This reads id 1911, so it needs that property to be an
		// IntProperty.
		IntProperty property = getPropertyByName(1911);
		return property.getValue();
	}

	public int getColumnSpace(){
		WidthProperty property = getPropertyByName(1912);
		Preconditions.checkState(property.getType() == 2);
		return property.getValue();
	}

	public boolean isColumnRightToLeft(){
		BooleanProperty property = getPropertyByName(1913);
		return property.getBooleanValue();
	}

	public TextBoxStyle.TextBoxFlow getTextBoxFlow(){
		EnumProperty property = getPropertyByName(1915);
		return (TextBoxStyle.TextBoxFlow) property.getValue();
	}

	public boolean isForceAntiAlias(){
		BooleanProperty property = getPropertyByName(1916);
		return property.getBooleanValue();
	}

	public boolean isCompatibleLineSpacing(){
		BooleanProperty property = getPropertyByName(1917);
		return property.getBooleanValue();
	}

	public boolean isUpright(){
		BooleanProperty property = getPropertyByName(1918);
		return property.getBooleanValue();
	}

	public TextBoxStyle.TextAutoFit getTextAutoFix(){
		EnumProperty property = getPropertyByName(1919);
		return (TextBoxStyle.TextAutoFit)property.getValue();
	}
	public int getNormalAutoFixFontScale(){
		PercentageProperty property = getPropertyByName(1920);
		// Both autofit percentages are returned through getPercentageRepresentValue rather than by
		// reading a raw stored field.
		return property.getPercentageRepresentValue();
	}
	public int getNormalAutoFixSpaceReducation(){
		PercentageProperty property = getPropertyByName(1921);
		return property.getPercentageRepresentValue();
	}
	
}
