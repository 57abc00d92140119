package com.lanrobex.office.powerpoint.properties;

/**
 * A length with its unit type: 1 = thousandths of a percent, 2 = EMU, 3 = hundredths of a point.
 * AUTO_WIDTH is the marker for a size that follows the text.
 */
public class WidthProperty implements Property, FollowTextProperty {
	private static final long serialVersionUID = 1L;

	public static final WidthProperty ZERO_EMU = new WidthProperty(2, 0);
	/**
	 * Type 0 with value 0. Because equals checks isFollowText, this never equals a plain create(0,
	 * 0).
	 */
	public static final WidthProperty AUTO_WIDTH = new WidthProperty(0, 0) {
		private static final long serialVersionUID = -1L;

		@Override
		public boolean isFollowText() {
			return true;
		}
	};

	public static WidthProperty create(int type, int value) {
		// Only zero EMU is shared; a zero of type 1 or 3 gets a new object.
		return type == 2 && value == 0 ? ZERO_EMU : new WidthProperty(type, value);
	}

	private final int type;
	private final int value;

	private WidthProperty(int type, int value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public int getValue() {
		return value;
	}

	@Override
	public boolean isFollowText() {
		return false;
	}

	@Override
	public boolean equals(Property other) {
		if (other instanceof WidthProperty) {
			WidthProperty o = (WidthProperty) other;
			return isFollowText() == o.isFollowText() && type == o.type && value == o.value;
		}
		return false;
	}

	@Override
	public String toString() {
		return isFollowText() ? "W(auto)" : "W(" + type + ":" + value + ")";
	}
}
