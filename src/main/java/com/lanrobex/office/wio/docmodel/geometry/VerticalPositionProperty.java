/*
 * Holds a vertical position as three members: an alignment, an offset, and the reference the
 * position is measured relative to. The fields are private with no setters, so values come in only
 * through Builder. An instance made with the implicit constructor has all three null. equals and
 * clone handle null members explicitly: two nulls compare as equal, and null members stay unset in
 * the copy.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.VerticalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.VerticalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class VerticalPositionProperty extends Property {

	private static final long serialVersionUID = 6408450378682594669L;
	private EnumProperty<VerticalAlignment> align;
	private WidthProperty posOffset;
	private EnumProperty<VerticalRelativePositioning> relativeFrom;

	public EnumProperty<VerticalAlignment> getAlign() {
		return align;
	}

	public WidthProperty getPosOffset() {
		return posOffset;
	}

	public EnumProperty<VerticalRelativePositioning> getRelativeFrom() {
		return relativeFrom;
	}

	@Override
	public boolean equals(Property property) {
		if (property instanceof VerticalPositionProperty) {
			VerticalPositionProperty o = (VerticalPositionProperty) property;
			// Members may be null when a Builder field was left unset; two null members are equal.
			return (align == null ? o.align == null : align.equals(o.align))
					&& (posOffset == null ? o.posOffset == null : posOffset.equals(o.posOffset))
					&& (relativeFrom == null ? o.relativeFrom == null
							: relativeFrom.equals(o.relativeFrom));
		}
		return false;
	}

	/**
	 * Null members are not passed to the new Builder; since Builder has no defaults, they stay
	 * null in the copy.
	 */
	@Override
	public VerticalPositionProperty clone() throws CloneNotSupportedException {
		Builder builder = new Builder();
		if (align != null) {
			builder.setAlign(align.clone());
		}
		if (posOffset != null) {
			builder.setPosOffset(posOffset.clone());
		}
		if (relativeFrom != null) {
			builder.setRelativeFrom(relativeFrom.clone());
		}
		return builder.build();
	}

	@Override
	public String toString() {
		return "VerticalPositionProperty: [align=" + align + ", posOffset="
				+ posOffset + ", relativeFrom=" + relativeFrom + "]";
	}

	/**
	 * Unlike TransformProperty.Builder, it starts with every field null and applies no defaults;
	 * each setter returns the builder for chaining.
	 */
	public static class Builder {
		private EnumProperty<VerticalAlignment> align;
		private WidthProperty posOffset;
		private EnumProperty<VerticalRelativePositioning> relativeFrom;

		/**
		 * Package-private factory used by build; only a Builder subclass in this package can
		 * override it.
		 */
		VerticalPositionProperty createVerticalPositionProperty() {
			return new VerticalPositionProperty();
		}

		public Builder setAlign(EnumProperty<VerticalAlignment> align) {
			this.align = align;
			return this;
		}

		public Builder setPosOffset(WidthProperty posOffset) {
			this.posOffset = posOffset;
			return this;
		}

		public Builder setRelativeFrom(
				EnumProperty<VerticalRelativePositioning> relativeFrom) {
			this.relativeFrom = relativeFrom;
			return this;
		}

		/**
		 * Assigns the stored references directly without cloning, so several build calls on one
		 * builder give instances that share the same member objects.
		 */
		public VerticalPositionProperty build() {
			VerticalPositionProperty p = createVerticalPositionProperty();
			p.align = this.align;
			p.posOffset = this.posOffset;
			p.relativeFrom = this.relativeFrom;
			return p;
		}
	}
}
