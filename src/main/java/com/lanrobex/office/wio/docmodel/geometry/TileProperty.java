/*
 * Holds six tiling settings as property objects: an alignment, a flip mode, a horizontal and a
 * vertical ratio, and a horizontal and a vertical offset. The constructor is the only place they
 * are assigned, and the class has only getters, so an instance keeps the same references after it
 * is built. equals compares all six member by member, and clone builds a new instance from a copy
 * of each non-null member.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class TileProperty extends Property {
	private static final long serialVersionUID = -6707801407908061221L;

	/**
	 * Stores the given references as they are, without copying, so if those objects are mutable,
	 * later changes to them show through this instance.
	 */
	public TileProperty(EnumProperty<RectangleAlignment> alignProperty,
			EnumProperty<TileFlipEnum> filpProperty,
			PercentageProperty horiRatio, PercentageProperty vertRatio,
			WidthProperty horiOffset, WidthProperty vertOffset) {
		this.alignment = alignProperty;
		this.tileFlip = filpProperty;
		this.horizontalRatio = horiRatio;
		this.verticalRatio = vertRatio;
		this.horizontalOffset = horiOffset;
		this.verticalOffset = vertOffset;
	}

	@Override
	public boolean equals(Property property) {
		// isInstance also accepts subclasses of TileProperty; the && chain calls each member's own
		// equals in the order declared and stops at the first one that returns false.
		if (TileProperty.class.isInstance(property)) {
			TileProperty p = (TileProperty) property;
			return alignment.equals(p.alignment)
					&& tileFlip.equals(p.tileFlip)
					&& horizontalRatio.equals(p.horizontalRatio)
					&& verticalRatio.equals(p.verticalRatio)
					&& horizontalOffset.equals(p.horizontalOffset)
					&& verticalOffset.equals(p.verticalOffset);
		}
		return false;
	}

	public EnumProperty<RectangleAlignment> getAlignment() {
		return alignment;
	}

	public EnumProperty<TileFlipEnum> getTileFlip() {
		return tileFlip;
	}

	public PercentageProperty getHorizontalRatio() {
		return horizontalRatio;
	}

	public PercentageProperty getVerticalRatio() {
		return verticalRatio;
	}

	public WidthProperty getHorizontalOffset() {
		return horizontalOffset;
	}

	public WidthProperty getVerticalOffset() {
		return verticalOffset;
	}

	@Override
	public String toString() {
		return "TileProperty: [alignment=" + alignment + ", tileFlip="
				+ tileFlip + ", horizontalRatio=" + horizontalRatio
				+ ", verticalRatio=" + verticalRatio + ", horizontalOffset="
				+ horizontalOffset + ", verticalOffset=" + verticalOffset + "]";
	}

	@Override
	public TileProperty clone() throws CloneNotSupportedException {

		// Deep copy: every non-null member is cloned.
		EnumProperty<RectangleAlignment> a = alignment != null ? alignment
				.clone() : null;
		EnumProperty<TileFlipEnum> f = tileFlip != null ? tileFlip.clone()
				: null;
		PercentageProperty hr = horizontalRatio != null ? horizontalRatio
				.clone() : null;
		PercentageProperty vr = verticalRatio != null ? verticalRatio.clone()
				: null;
		WidthProperty ho = horizontalOffset != null ? horizontalOffset.clone()
				: null;
		WidthProperty vo = verticalOffset != null ? verticalOffset.clone()
				: null;

		// Going through the public constructor keeps the copy's member order the same as the
		// source's; a member that was null is passed as null and stays null.
		return new TileProperty(a, f, hr, vr, ho, vo);

	}

	/**
	 * Declared after the methods but assigned only in the constructor; no member has a default, so
	 * each holds exactly what the caller passed, null included.
	 */
	private EnumProperty<RectangleAlignment> alignment;
	private EnumProperty<TileFlipEnum> tileFlip;
	private PercentageProperty horizontalRatio;
	private PercentageProperty verticalRatio;
	private WidthProperty horizontalOffset;
	private WidthProperty verticalOffset;
}
