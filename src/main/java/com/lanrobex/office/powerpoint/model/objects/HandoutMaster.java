/*
 * Handout master sheet that keeps the inherited header and footer flags but supplies no
 * placeholder styles, theme or color scheme of its own.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.shape.RootShape;
import com.lanrobex.office.powerpoint.properties.ListProperties;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class HandoutMaster extends HeritableObject {

	public HandoutMaster(@Nonnull PPTContext context,
			@Nonnull RootShape shapeTree) {
		this(null, context, shapeTree);
	}

	public HandoutMaster(@Nullable String name, @Nonnull PPTContext context,
			@Nonnull RootShape shapeTree) {
		super(name, context, shapeTree);
	}

	/**
	 * Throws, so the inherited lazy getColorScheme and getColorSchemeOverrideMap fail with
	 * UnsupportedOperationException on a handout master.
	 */
	@Override
	@Nonnull
	protected ColorScheme.ColorSchemeReference getColorSchemeReference() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns null because there are no placeholder styles to inherit here.
	 */
	@Override
	public ListProperties getBodyPlaceHolderStyle() {
		return null;
	}

	@Override
	public ListProperties getOtherPlaceHolderStyle() {
		return null;
	}

	@Override
	@Nonnull
	public Theme getTheme() {
		return null;
	}

	@Override
	public ListProperties getTitlePlaceHolderStyle() {
		return null;
	}

}
