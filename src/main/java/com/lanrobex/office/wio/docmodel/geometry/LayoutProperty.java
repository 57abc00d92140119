/*
 * Describes how a shape sits among text: a wrap type, the side text wraps on, four wrap distances,
 * and the horizontal and vertical positions. Every part is optional and may be null. The nested
 * Builder gathers the parts through chained setters, and build copies them onto a new instance,
 * which then offers only getters. equals, clone and toString each walk all eight parts in the same
 * order, and clone rebuilds through the Builder from clones of the parts.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.docmodel.geometry.util.TextWrappingSide;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class LayoutProperty extends Property
{
	private static final long serialVersionUID = -8143806386360231512L;

	/**
	 * Each setter returns the Builder for chaining; a setter that is never called leaves its part
	 * null, and a setter called twice keeps the last value.
	 */
	public static class Builder
	{
		/**
		 * Package-private hook that build uses to get the empty LayoutProperty it fills in.
		 */
		LayoutProperty createLayoutProperty()
		{
			return new LayoutProperty();
		}

		private EnumProperty<ShapeAroundType> aroundType;
		private EnumProperty<TextWrappingSide> textWrappingSide;
		private WidthProperty wrapDistanceTop;
		private WidthProperty wrapDistanceBottom;
		private WidthProperty wrapDistanceLeft;
		private WidthProperty wrapDistanceRight;
		private HorizontalPositionProperty positionH;
		private VerticalPositionProperty positionV;
		
		public Builder setAroundType(EnumProperty<ShapeAroundType> aroundType)
		{
			this.aroundType = aroundType;
			return this;
		}
		public Builder setTextWrappingSide(EnumProperty<TextWrappingSide> textWrappingSide)
		{
			this.textWrappingSide = textWrappingSide;
			return this;
		}
		/**
		 * Each of the four distance setters stores one WidthProperty, and none checks its range or
		 * sign.
		 */
		public Builder setWrapDistanceTop(WidthProperty wrapDistance)
		{
			this.wrapDistanceTop = wrapDistance;
			return this;
		}
		public Builder setWrapDistanceBottom(WidthProperty wrapDistance)
		{
			this.wrapDistanceBottom = wrapDistance;
			return this;
		}
		public Builder setWrapDistanceLeft(WidthProperty wrapDistance)
		{
			this.wrapDistanceLeft = wrapDistance;
			return this;
		}
		public Builder setWrapDistanceRight(WidthProperty wrapDistance)
		{
			this.wrapDistanceRight = wrapDistance;
			return this;
		}
		public Builder setPositionH(HorizontalPositionProperty positionH)
		{
			this.positionH = positionH;
			return this;
		}
		
		public Builder setPositionV(VerticalPositionProperty positionV)
		{
			this.positionV = positionV;
			return this;
		}
		
		/**
		 * Assigns references, so two layouts built from one Builder share the same part instances,
		 * and later setter calls do not reach layouts already built.
		 */
		public LayoutProperty build()
		{
			LayoutProperty layout = createLayoutProperty();
			layout.aroundType = aroundType;
			layout.textWrappingSide = textWrappingSide;
			layout.wrapDistanceTop = wrapDistanceTop;
			layout.wrapDistanceBottom = wrapDistanceBottom;
			layout.wrapDistanceLeft = wrapDistanceLeft;
			layout.wrapDistanceRight = wrapDistanceRight;
			layout.positionH = positionH;
			layout.positionV = positionV;
			return layout;
		}
	}
	
	/**
	 * These fields are written only by Builder.build and are read through the getters below.
	 */
	private EnumProperty<ShapeAroundType> aroundType;
	
	private EnumProperty<TextWrappingSide> textWrappingSide;
	
	/**
	 * One WidthProperty for each side (top, bottom, left and right), each optional.
	 */
	private WidthProperty wrapDistanceTop;
	
	private WidthProperty wrapDistanceBottom;
	
	private WidthProperty wrapDistanceLeft;
	
	private WidthProperty wrapDistanceRight;
	
	/**
	 * positionH holds alignment, offset and reference, and each of those may itself be null.
	 */
	private HorizontalPositionProperty positionH;
	
	private VerticalPositionProperty positionV;

	
	
	/**
	 * @return the aroundType
	 */
	public EnumProperty<ShapeAroundType> getAroundType()
	{
		return aroundType;
	}

	/**
	 * @return the textWrappingSide
	 */
	public EnumProperty<TextWrappingSide> getTextWrappingSide()
	{
		return textWrappingSide;
	}
	
	/**
	 * @return the wrapDistanceTop
	 */
	public WidthProperty getWrapDistanceTop()
	{
		return wrapDistanceTop;
	}


	/**
	 * @return the wrapDistanceBottom
	 */
	public WidthProperty getWrapDistanceBottom()
	{
		return wrapDistanceBottom;
	}


	/**
	 * @return the wrapDistanceLeft
	 */
	public WidthProperty getWrapDistanceLeft()
	{
		return wrapDistanceLeft;
	}


	/**
	 * @return the wrapDistanceRight
	 */
	public WidthProperty getWrapDistanceRight()
	{
		return wrapDistanceRight;
	}


	
	/**
	 * Both position getters return null when the Builder was never given that position.
	 */
	public HorizontalPositionProperty getPositionH()
	{
		return positionH;
	}
	
	public VerticalPositionProperty getPositionV()
	{
		return positionV;
	}
	

	/**
	 * instanceof is false for null, so a null argument returns false rather than throwing.
	 */
	@Override
	public boolean equals(Property prop) {
		if (prop instanceof LayoutProperty)
		{
			LayoutProperty l = (LayoutProperty) prop;
			// Any of the eight parts may be null. A null part equals only a null part on the
			// other side. positionH and positionV compare member by member and carry their own
			// rule for their members.
			return	(aroundType == null ? l.aroundType == null : aroundType.equals(l.aroundType)) &&
					(textWrappingSide == null ? l.textWrappingSide == null : textWrappingSide.equals(l.textWrappingSide)) &&
					(wrapDistanceTop == null ? l.wrapDistanceTop == null : wrapDistanceTop.equals(l.wrapDistanceTop)) && 
					(wrapDistanceBottom == null ? l.wrapDistanceBottom == null : wrapDistanceBottom.equals(l.wrapDistanceBottom)) && 
					(wrapDistanceLeft == null ? l.wrapDistanceLeft == null : wrapDistanceLeft.equals(l.wrapDistanceLeft)) && 
					(wrapDistanceRight == null ? l.wrapDistanceRight == null : wrapDistanceRight.equals(l.wrapDistanceRight)) && 
					(positionH == null ? l.positionH == null : positionH.equals(l.positionH)) && 
					(positionV == null ? l.positionV == null : positionV.equals(l.positionV));
		}
		return false;
	}

	/**
	 * Each non-null part is cloned into a fresh Builder; null parts are skipped, and the Builder's
	 * defaults keep them null in the copy.
	 */
	@Override
	public LayoutProperty clone() throws CloneNotSupportedException
	{
		Builder builder = new Builder();
		if (aroundType != null)
			builder.setAroundType(aroundType.clone());
		if (textWrappingSide != null)
			builder.setTextWrappingSide(textWrappingSide.clone());
		if (wrapDistanceTop != null)
			builder.setWrapDistanceTop(wrapDistanceTop.clone());
		if (wrapDistanceBottom != null)
			builder.setWrapDistanceBottom(wrapDistanceBottom.clone());
		if (wrapDistanceLeft != null)
			builder.setWrapDistanceLeft(wrapDistanceLeft.clone());
		if (wrapDistanceRight!= null)
			builder.setWrapDistanceRight(wrapDistanceRight.clone());
		if (positionH!= null)
			builder.setPositionH(positionH.clone());
		if (positionV!= null)
			builder.setPositionV(positionV.clone());
		return builder.build();
	}

	/**
	 * Lists the eight parts in declaration order; a null part prints as the text null, as
	 * StringBuilder.append does for a null reference.
	 */
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("LayoutProperty: [");
		sb.append("aroundType=");
		sb.append(aroundType);
		sb.append(", textWrappingSide=");
		sb.append(textWrappingSide);
		sb.append(", wrapDistanceTop=");
		sb.append(wrapDistanceTop);
		sb.append(", wrapDistanceBottom=");
		sb.append(wrapDistanceBottom);
		sb.append(", wrapDistanceLeft=");
		sb.append(wrapDistanceLeft);
		sb.append(", wrapDistanceRight=");
		sb.append(wrapDistanceRight);
		sb.append(", positionH=");
		sb.append(positionH);
		sb.append(", positionV=");
		sb.append(positionV);
		sb.append("]");
		return sb.toString();
	}
}
