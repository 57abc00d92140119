/*
 * Reads paragraph formatting as typed values, with each public getter fetching one property by
 * numeric id through the subclass's getProperty, casting it to the expected property class and
 * unpacking its value. Subclasses decide where a property comes from and may return null for an id
 * they lack. Most getters dereference the result directly, so a missing property surfaces as a
 * NullPointerException. The exceptions are the list level, which reads 0, and the default span and
 * end paragraph containers, which read null. Margin, indent and default tab widths must carry
 * width type 2, or an IllegalStateException is thrown.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.properties.BooleanProperty;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.EnumProperty;
import com.lanrobex.office.powerpoint.properties.FontProperties;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.StringProperty;
import com.lanrobex.office.powerpoint.properties.TabsProperty;
import com.lanrobex.office.powerpoint.properties.TextBulletProperty;
import com.lanrobex.office.powerpoint.properties.WidthProperty;
import com.lanrobex.office.powerpoint.properties.ext.ParagraphStyle;

import com.google.common.base.Preconditions;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class ParagraphPropertiesGetterBase{
	@SuppressWarnings("unchecked")
	private <T extends Property> T getPropertyByName(int id){
		return (T) getProperty(id);
	}
	
	@Nonnull
	public int getLeftMargin(){
		WidthProperty wp = getPropertyByName(201);
		// A width of any type other than 2 throws IllegalStateException instead of returning a
		// value the caller would misread.
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}
	
	@Nonnull
	public int getRightMargin(){
		WidthProperty wp = getPropertyByName(202);
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}
	
	@Nonnull
	public int getListLevel(){
		IntProperty wp = getPropertyByName(203);
		// An absent list level reads as level 0, so paragraphs without one use the first list
		// level.
		return wp == null ? 0 : wp.getValue();
	}
	
	@Nonnull
	public int getFirstLineIndent(){
		WidthProperty wp = getPropertyByName(204);
		Preconditions.checkState(wp.getType() == 2);
		return wp.getValue();
	}	
	
	@Nonnull
	public ParagraphStyle.Alignment getAlignment(){
		EnumProperty p = getPropertyByName(205);
		// The enum stored under 205 must be an Alignment constant, or the cast throws
		// ClassCastException.
		return (ParagraphStyle.Alignment) p.getValue();
	}
	
	@Nonnull
	public int getDefaultTabSpace(){
		WidthProperty p = getPropertyByName(206);
		Preconditions.checkState(p.getType() == 2);
		return p.getValue();
	}
	
	@Nonnull
	public boolean isRightToLeft(){
		BooleanProperty p = getPropertyByName(207);
		return p.getBooleanValue();
	}
	
	@Nonnull
	public boolean isEastAsianLineBreak(){
		BooleanProperty p = getPropertyByName(208);
		return p.getBooleanValue();
	}
	
	@Nonnull
	public ParagraphStyle.TextAlignment getFontAlignment(){
		EnumProperty p = getPropertyByName(209);
		return (ParagraphStyle.TextAlignment) p.getValue();
	}
	
	@Nonnull
	public boolean isLatinLineBreak(){
		BooleanProperty p = getPropertyByName(210);
		return p.getBooleanValue();
	}
	
	@Nonnull
	public boolean isHangingPunctuation(){
		BooleanProperty p = getPropertyByName(211);
		return p.getBooleanValue();		
	}

	@Nonnull
	public int getLineSpacingType(){
		WidthProperty p = getPropertyByName(212);
		// Line spacing is split over two getters reading property 212: this one returns its type
		// code and getLineSpacing its value, with no type check, so callers must read the value
		// according to the type.
		return p.getType();
	}

	@Nonnull
	public int getLineSpacing(){
		WidthProperty p = getPropertyByName(212);
		return p.getValue();
	}

	@Nonnull
	public int getSpaceBeforeType(){
		WidthProperty p = getPropertyByName(213);
		return p.getType();
	}

	@Nonnull
	public int getSpaceBefore(){
		WidthProperty p = getPropertyByName(213);
		return p.getValue();
	}

	@Nonnull
	public int getSpaceAfterType(){
		WidthProperty p = getPropertyByName(214);
		return p.getType();
	}

	@Nonnull
	public int getSpaceAfter(){
		WidthProperty p = getPropertyByName(214);
		return p.getValue();
	}
	
	
	//TextBullet
	
	@Nonnull
	public int getTextBulletColor(ColorScheme cs){
		ColorProperty p = getPropertyByName(215);
		// The color is resolved against the given scheme, so one stored property can yield
		// different ARGB values under different schemes.
		return p.getARGB(cs);
	}
	
	@Nonnull
	public boolean isTextBulletSizeFollowText(){
		WidthProperty p = getPropertyByName(216);
		// Property 216 is read three ways: the follow-text flag, the type code and the value, each
		// fetched anew.
		return p.isFollowText();
	}
	
	@Nonnull
	public int getTextBulletSizeType(){
		WidthProperty p = getPropertyByName(216);
		return p.getType();
	}
	
	@Nonnull
	public int getTextBulletSize(){
		WidthProperty p = getPropertyByName(216);
		return p.getValue();
	}
	
	@Nonnull
	public boolean isTextBulletTypefaceFollowText(){
		ContainerProperty cp = getPropertyByName(217);
		// A null container throws, but a container with no font properties counts as not following
		// the text.
		FontProperties fp = (FontProperties) cp.getProperties();
		return fp == null ? false : fp.isFollowText();
	}
	
	@CheckForNull
	public String getTextBulletTypeface(){
		ContainerProperty cp = getPropertyByName(217);
		FontProperties fp = (FontProperties) cp.getProperties();
		// As in the follow-text check, null font properties give no typeface.
		// 1701 is the typeface entry, as in the span getters.
		StringProperty p = fp == null ? null : (StringProperty) fp.getProperty(1701);
		return p != null ? p.getValue() : null;
	}
	
	@Nonnull
	public TextBulletProperty getTextBullet(){
		// The property is returned without a null check, so whatever getProperty yields for 218
		// passes straight through.
		return getPropertyByName(218);
	}
	
	@Nonnull
	public TabsProperty getTabList(){
		return getPropertyByName(219);
	}
	
	@CheckForNull
	public SpanProperties getDefaultSpanProperties(){
		@SuppressWarnings("unchecked")
		ContainerProperty<SpanProperties> cp = getPropertyByName(220);
		// An absent container gives null rather than throwing.
		return cp != null ? cp.getProperties() : null;
	}
	
	@CheckForNull
	public ParagraphProperties getEndParagraphProperties(){
		@SuppressWarnings("unchecked")
		ContainerProperty<ParagraphProperties> cp 
			= getPropertyByName(221);
		return cp != null ? cp.getProperties() : null;
	}
	
	@Nullable
	protected abstract Property getProperty(int propertyId);
}
