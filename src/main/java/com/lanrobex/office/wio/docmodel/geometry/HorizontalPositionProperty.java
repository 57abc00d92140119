/*
 * Groups a shape's horizontal placement as three optional parts: an alignment, an offset width and
 * the reference it is measured from. The nested Builder fills the private fields, and the class
 * itself exposes only getters, so the values can change only by building a new object. equals and
 * clone treat each part as possibly null, and toString prints all three.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.HorizontalRelativePositioning;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class HorizontalPositionProperty extends Property
{
	private static final long serialVersionUID = -679925455462068488L;

	/**
	 * Collects the three parts through chained setters; any part left unset stays null in the
	 * built object.
	 */
	public static class Builder
	{
		/**
		 * Package-private hook that build uses to get the empty instance it fills in.
		 */
		HorizontalPositionProperty createHorizontalPositionProperty()
		{
			return new HorizontalPositionProperty();
		}

		private EnumProperty<HorizontalAlignment> align;
		private EnumProperty<HorizontalRelativePositioning> relativeFrom;
		private WidthProperty posOffset;

		public Builder setAlign(EnumProperty<HorizontalAlignment> align)
		{
			this.align = align;
			return this;
		}
		public Builder setPosOffset(WidthProperty posOffset)
		{
			this.posOffset = posOffset;
			return this;
		}
			
		public Builder setRelativeFrom(EnumProperty<HorizontalRelativePositioning> relativeFrom)
		{
			this.relativeFrom = relativeFrom;
			return this;
		}
		
		/**
		 * Copies references, not values, so two objects built from one Builder share the same part
		 * instances.
		 */
		public HorizontalPositionProperty build()
		{
			HorizontalPositionProperty positionH = createHorizontalPositionProperty();
			positionH.align = align;
			positionH.posOffset = posOffset;
			positionH.relativeFrom = relativeFrom;
			return positionH;
		}
	}
	private EnumProperty<HorizontalAlignment> align;
	private EnumProperty<HorizontalRelativePositioning> relativeFrom;
	private WidthProperty posOffset;
	
	
	public EnumProperty<HorizontalAlignment> getAlign()
	{
		return align;
	}

	public WidthProperty getPosOffset()
	{
		return posOffset;
	}

	
	public EnumProperty<HorizontalRelativePositioning> getRelativeFrom()
	{
		return relativeFrom;
	}

	@Override
	public boolean equals(Property prop) {
		if (prop instanceof HorizontalPositionProperty)
		{
			HorizontalPositionProperty h = (HorizontalPositionProperty) prop;
			// A null align, posOffset or relativeFrom matches only a null on the other side.
			return	(align == null ? h.align == null : align.equals(h.align)) &&
					(posOffset == null ? h.posOffset == null : posOffset.equals(h.posOffset)) &&
					(relativeFrom == null ? h.relativeFrom == null : relativeFrom.equals(h.relativeFrom));
		}
		return false;
	}
	
	/**
	 * Deep copy: each non-null part is cloned and handed to a fresh Builder, while null parts are
	 * skipped and stay null.
	 */
	@Override
	public HorizontalPositionProperty clone() throws CloneNotSupportedException
	{
		Builder builder = new Builder();
		if (align != null)
			builder.setAlign(align.clone());
		if (posOffset != null)
			builder.setPosOffset(posOffset.clone());
		if (relativeFrom != null)
			builder.setRelativeFrom(relativeFrom.clone());
		return builder.build();
	}

	/**
	 * A null part prints as the text null, as StringBuilder.append does for a null reference.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("HorizontalPositionProperty: [");
		sb.append("align=");
		sb.append(align);
		sb.append(", posOffset=");
		sb.append(posOffset);
		sb.append(", relativeFrom=");
		sb.append(relativeFrom);
		sb.append("]");
		return sb.toString();
	}
}
