/*
 * Describes how a picture fill is tiled: its alignment, flip mode, horizontal and vertical scale,
 * and horizontal and vertical offset. The constructor sets the six values once, getters only read
 * them back, and equals compares them component by component.
 */
package com.lanrobex.office.powerpoint.properties;

import com.lanrobex.office.powerpoint.properties.ext.RectangleAlignment;
import com.lanrobex.office.powerpoint.properties.ext.TileFlipEnum;

public class TileProperty implements Property {
	private static final long serialVersionUID = -4692937602969183538L;
	private EnumProperty<RectangleAlignment> alignment;
	private EnumProperty<TileFlipEnum> tileFlip;
	private PercentageProperty horizontalRatio; // sx
	private PercentageProperty verticalRatio; // sy
	private WidthProperty horizontalOffset; // dx
	private WidthProperty verticalOffset; // dy

	/**
	 * Arguments are stored as given, with no null checks or copies.
	 */
	public TileProperty(EnumProperty<RectangleAlignment> alignment,
			EnumProperty<TileFlipEnum> tileFlip,
			PercentageProperty horizontalRatio,
			PercentageProperty verticalRatio, WidthProperty horizontalOffset,
			WidthProperty verticalOffset) {
		super();
		this.alignment = alignment;
		this.tileFlip = tileFlip;
		this.horizontalRatio = horizontalRatio;
		this.verticalRatio = verticalRatio;
		this.horizontalOffset = horizontalOffset;
		this.verticalOffset = verticalOffset;
	}

	/**
	 * Every component is compared with ==, so equality needs the same property objects, not just
	 * equal values. Two tiles built from separately created PercentageProperty objects of equal
	 * value compare unequal.
	 */
	@Override
	public boolean equals(Property p) {
		if (TileProperty.class.isInstance(p)) {
			TileProperty other = (TileProperty) p;
			return this.alignment == other.alignment
					&& this.tileFlip == other.tileFlip
					&& this.horizontalRatio == other.horizontalRatio
					&& this.verticalRatio == other.verticalRatio
					&& this.horizontalOffset == other.horizontalOffset
					&& this.verticalOffset == other.verticalOffset;
		} else {
			return false;
		}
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
}
