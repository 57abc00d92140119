/*
 * Sheet base that stores four auto-create flags, for slide number, header, footer and date-time,
 * as separate bits of one int.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.shape.RootShape;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public abstract class HeritableObject extends Sheet {

	private static final int HF_SLIDE_NUMBER = 1;

	private static final int HF_HEADER = 2;

	private static final int HF_FOOTER = 4;

	private static final int HF_DATETIME = 8;

	/**
	 * Bit field: slide number 1, header 2, footer 4, date-time 8; all start cleared.
	 */
	private int hfInfo = 0;

	public HeritableObject(@Nonnull PPTContext context,
			@Nonnull RootShape shapeTree) {
		this(null, context, shapeTree);
	}

	public HeritableObject(@Nullable String name, @Nonnull PPTContext context,
			@Nonnull RootShape shapeTree) {
		super(name, context, shapeTree);
	}

	public final boolean isSlideNumerAutoCreate() {
		return (hfInfo & HF_SLIDE_NUMBER) != 0;
	}

	public final boolean isHeaderAutoCreate() {
		return (hfInfo & HF_HEADER) != 0;
	}

	public final boolean isFooterAutoCreate() {
		return (hfInfo & HF_FOOTER) != 0;
	}

	public final boolean isDatetimeCreate() {
		return (hfInfo & HF_DATETIME) != 0;
	}

	public final void setSlideNumerAutoCreate(boolean isSet) {
		setAutoCreate(isSet, HF_SLIDE_NUMBER);
	}

	public final void setHeaderNumerAutoCreate(boolean isSet) {
		setAutoCreate(isSet, HF_HEADER);
	}

	public final void setFooterNumerAutoCreate(boolean isSet) {
		setAutoCreate(isSet, HF_FOOTER);
	}

	public final void setDatetimeAutoCreate(boolean isSet) {
		setAutoCreate(isSet, HF_DATETIME);
	}

	/**
	 * Sets or clears one bit without touching the others. For example, with hfInfo 5 (slide number
	 * and footer), adding header gives 5 | 2 = 7, and clearing footer then gives 7 & ~4 = 3.
	 */
	private void setAutoCreate(boolean isSet, int flag) {
		if (isSet) {
			hfInfo |= flag;
		} else {
			hfInfo &= ~flag;
		}
	}
}
