/*
 * Holds the stroke settings of a drawn line as property objects: width, border style, compound
 * type, dash, fill, head and tail end shapes, join, miter limit, cap and stroke alignment.
 * Instances come either from createDefault or from the Builder. createDefault fills eleven fields
 * with defaults and leaves border style, join, miter limit and cap null. The Builder starts from
 * the same defaults and copies its own fields into a fresh instance in build. clone goes back
 * through the Builder, and equals compares every field, treating the four fields without defaults
 * as nullable.
 */
package com.lanrobex.office.wio.docmodel.geometry;

import com.lanrobex.office.wio.convert.doc.drawing.BrcType;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndLength;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.EndWidth;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineCap;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineJoin;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle.LineStrokeAlignment;
import com.lanrobex.office.wio.docmodel.properties.Property;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class LineProperty extends Property {
	private static final long serialVersionUID = 4193084120729840743L;

	/**
	 * Gives zero EMU width, a single compound line, a solid dash, and a transparent solid fill.
	 * Both ends get no end shape, with medium width and length, and the stroke is centered.
	 */
	public static LineProperty createDefault() {
		return new LineProperty();
	}
	
	/**
	 * Protected, so outside callers go through createDefault or the Builder, whose
	 * createLineProperty may be overridden to supply a subclass.
	 */
	protected LineProperty() {
		initDefault();
	}
	
	/**
	 * These defaults repeat Builder.initDefault field for field. A change made in one place but
	 * not the other makes createDefault and a Builder with no setters called produce differing
	 * objects.
	 */
	private void initDefault() {
		width = WidthProperty.ZERO_EMU;
		compoundType = EnumProperty.create(LineCompoundType.SINGLE_LINE);
		dash = LineDashProperty.SOLID;
		// The fill is a new object per instance, while width and dash point at shared constants.
		fill = new FillProperty.SolidFill(ColorPropertyExt.TRANSPARENT);
		headLineEndType = EnumProperty.create(LineStyle.EndType.NONE);
		headLineEndWidth = EnumProperty.create(LineStyle.EndWidth.Medium);
		headLineEndLength = EnumProperty.create(LineStyle.EndLength.Medium);
		tailLineEndType = EnumProperty.create(LineStyle.EndType.NONE);
		tailLineEndWidth = EnumProperty.create(LineStyle.EndWidth.Medium);
		tailLineEndLength = EnumProperty.create(LineStyle.EndLength.Medium);
		strokeAlignment = EnumProperty.create(LineStyle.LineStrokeAlignment.CENTER);
		
	}
	
	/** 线宽 */
	private WidthProperty width;

	/** 边框类型 */
	private EnumProperty<BrcType> borderStyle;
	
	/** 复合线模式 */
	private EnumProperty<LineCompoundType> compoundType;
	
	/** 虚线模式 */
	private LineDashProperty dash;
	
	/** 填充颜色属性 */
	private FillProperty fill;
	
	/** 线头 */
	private EnumProperty<EndType> headLineEndType;
	
	/** 线头宽度 */
	private EnumProperty<EndWidth> headLineEndWidth;
	
	/** 线头长度 */
	private EnumProperty<EndLength> headLineEndLength;
	
	/** 线尾 */
	private EnumProperty<EndType> tailLineEndType;
	
	/** 线尾宽度 */
	private EnumProperty<EndWidth> tailLineEndWidth;
	
	/** 线尾长度 */
	private EnumProperty<EndLength> tailLineEndLength;
	
	/** 线条连接样式 */
	private EnumProperty<LineJoin> lineJoin;
	
	/** 尖端宽度 线条断开（样式） 之前允许使用的最大长宽比。 */
	private PercentageProperty lineJoinMiterLimit;
	
	/** 线帽样式 */
	private EnumProperty<LineCap> cap;
	
	/** 描边位置 */
	private EnumProperty<LineStrokeAlignment> strokeAlignment;
	
	


	/**
	 * The getters return the held objects themselves, not copies, and getBorderStyle, getLineJoin,
	 * getLineJoinMiterLimit and getCap return null unless a Builder set them.
	 */
	public WidthProperty getWidth() {
		return width;
	}

	public EnumProperty<BrcType> getBorderStyle() {
		return borderStyle;
	}

	public EnumProperty<LineCompoundType> getCompoundType() {
		return compoundType;
	}

	public LineDashProperty getDash() {
		return dash;
	}

	public FillProperty getFill() {
		return fill;
	}

	public EnumProperty<EndType> getHeadLineEndType() {
		return headLineEndType;
	}

	public EnumProperty<EndWidth> getHeadLineEndWidth() {
		return headLineEndWidth;
	}

	public EnumProperty<EndLength> getHeadLineEndLength() {
		return headLineEndLength;
	}

	public EnumProperty<EndType> getTailLineEndType() {
		return tailLineEndType;
	}

	public EnumProperty<EndWidth> getTailLineEndWidth() {
		return tailLineEndWidth;
	}

	public EnumProperty<EndLength> getTailLineEndLength() {
		return tailLineEndLength;
	}
	
	public EnumProperty<LineJoin> getLineJoin() {
		return lineJoin;
	}

	public PercentageProperty getLineJoinMiterLimit() {
		return lineJoinMiterLimit;
	}

	public EnumProperty<LineCap> getCap() {
		return cap;
	}

	public EnumProperty<LineStrokeAlignment> getStrokeAlignment() {
		return strokeAlignment;
	}

	@Override
	public boolean equals(Property obj) {
		if(obj instanceof LineProperty) {
			LineProperty other = (LineProperty) obj;
			// All fifteen fields take part. borderStyle, lineJoin, lineJoinMiterLimit and cap are
			// null-checked first because neither construction path gives them a default. The other
			// eleven are dereferenced directly and so must be non-null on this instance. The dash
			// goes through LineDashProperty.equals, so a Custom dash with the same numbers matches
			// a predefined one.
			if(width.equals(((LineProperty) obj).width) && (borderStyle == null ? other.borderStyle == null : borderStyle.equals(other.borderStyle)) && compoundType.equals(other.compoundType)
					&& dash.equals(other.dash) && fill.equals(other.fill) && headLineEndType.equals(other.headLineEndType)
					&& headLineEndWidth.equals(other.headLineEndWidth) && headLineEndLength.equals(other.headLineEndLength)
					&& tailLineEndType.equals(other.tailLineEndType) && tailLineEndWidth.equals(other.tailLineEndWidth)
					&& tailLineEndLength.equals(other.tailLineEndLength) && (lineJoin == null ? other.lineJoin == null : lineJoin.equals(other.lineJoin))
					&& (lineJoinMiterLimit == null ? other.lineJoinMiterLimit == null : lineJoinMiterLimit.equals(other.lineJoinMiterLimit))&&(cap == null ? other.cap == null : cap.equals(other.cap))
					&& strokeAlignment.equals(other.strokeAlignment)) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public LineProperty clone() throws CloneNotSupportedException {
		// The Builder begins with defaults, so a field skipped here because it is null comes back
		// with the Builder's default: a null width, for example, is cloned as zero EMU. The four
		// fields that have no Builder default stay null in the clone.
		LineProperty.Builder builder = new LineProperty .Builder();
		if (width != null)
		builder.setWidth(width.clone());
		if (borderStyle != null)
		builder.setBorderStyle(borderStyle.clone());
		if (compoundType != null)
		builder.setCompoundType(compoundType.clone());
		// A predefined dash clones to the same shared constant, whereas a Custom dash gets its own
		// copy of the array.
		if (dash != null)
		builder.setDash(dash.clone());
		if (fill != null)
		builder.setFill(fill.clone());
		if (headLineEndType != null)
		builder.setHeadLineEndType(headLineEndType.clone());
		if (headLineEndWidth != null)
		builder.setHeadLineEndWidth(headLineEndWidth.clone());
		if (headLineEndLength != null)
		builder.setHeadLineEndLength(headLineEndLength.clone());
		if (tailLineEndType != null)
		builder.setTailLineEndType(tailLineEndType.clone());
		if (tailLineEndWidth != null)
		builder.setTailLineEndWidth(tailLineEndWidth.clone());
		if (tailLineEndLength != null)
		builder.setTailLineEndLength(tailLineEndLength.clone());		
		if (lineJoin != null)
		builder.setLineJoin(lineJoin.clone());
		if (lineJoinMiterLimit != null)
		builder.setLineJoinMiterLimit(lineJoinMiterLimit.clone());
		if (cap != null)
		builder.setCap(cap.clone());
		if (strokeAlignment != null)
		builder.setStrokeAlignment(strokeAlignment.clone());
		return builder.build();
	}

	@Override
	public String toString() {
		// Each field is rendered through its own toString, and a null field prints as the text
		// null through string concatenation.
		return "LineProperty: [width=" + width + ", borderStyle=" + borderStyle
				+ ", compoundType=" + compoundType + ", dash=" + dash
				+ ", fill=" + fill + ", headLineEndType=" + headLineEndType
				+ ", headLineEndWidth=" + headLineEndWidth
				+ ", headLineEndLength=" + headLineEndLength
				+ ", tailLineEndType=" + tailLineEndType
				+ ", tailLineEndWidth=" + tailLineEndWidth
				+ ", tailLineEndLength=" + tailLineEndLength
				+ ", lineJoin="+lineJoin+ ", lineJoinMiterLimit=" + lineJoinMiterLimit +", cap=" + cap + ", strokeAlignment=" + strokeAlignment
				+ "]";
	}

	/**
	 * Collects field values through setters that each return this for chaining, then build copies
	 * them into a new LineProperty. Setters accept null, which is passed through to the built
	 * object unchanged.
	 */
	public static class Builder {
		
		public Builder() {
			// Starts from the same defaults as LineProperty.createDefault, so only fields that
			// differ need a setter call.
			initDefault();
		}
		
		private void initDefault() {
			width = WidthProperty.ZERO_EMU;
			compoundType = EnumProperty.create(LineCompoundType.SINGLE_LINE);
			dash = LineDashProperty.SOLID;
			fill = new FillProperty.SolidFill(ColorPropertyExt.TRANSPARENT);
			headLineEndType = EnumProperty.create(LineStyle.EndType.NONE);
			headLineEndWidth = EnumProperty.create(LineStyle.EndWidth.Medium);
			headLineEndLength = EnumProperty.create(LineStyle.EndLength.Medium);
			tailLineEndType = EnumProperty.create(LineStyle.EndType.NONE);
			tailLineEndWidth = EnumProperty.create(LineStyle.EndWidth.Medium);
			tailLineEndLength = EnumProperty.create(LineStyle.EndLength.Medium);
			strokeAlignment = EnumProperty.create(LineStyle.LineStrokeAlignment.CENTER);
		}
		
		/** 线宽 */
		private WidthProperty width;

		/** 边框类型 */
		private EnumProperty<BrcType> borderStyle;
		
		/** 复合线模式 */
		private EnumProperty<LineCompoundType> compoundType;
		
		/** 虚线模式 */
		private LineDashProperty dash;
		
		/** 填充颜色属性 */
		private FillProperty fill;
		
		/** 线头 */
		private EnumProperty<EndType> headLineEndType;
		
		/** 线头宽度 */
		private EnumProperty<EndWidth> headLineEndWidth;
		
		/** 线头长度*/
		private EnumProperty<EndLength> headLineEndLength;
		
		/** 线尾 */
		private EnumProperty<EndType> tailLineEndType;
		
		/** 线尾宽度 */
		private EnumProperty<EndWidth> tailLineEndWidth;
		
		/** 线尾长度 */
		private EnumProperty<EndLength> tailLineEndLength;
		
		/** 线条连接样式 */
		private EnumProperty<LineJoin> lineJoin;
		
		/** 尖端宽度 线条断开（样式） 之前允许使用的最大长宽比。 */
		private PercentageProperty lineJoinMiterLimit;
		
		/** 线帽样式 */
		private EnumProperty<LineCap> cap;
		
		/** 描边位置 */
		private EnumProperty<LineStrokeAlignment> strokeAlignment;
		
		/**
		 * Hook for builders of subclasses to return their own type; build overwrites every field
		 * of whatever object this returns.
		 */
		protected LineProperty createLineProperty() {
			return new LineProperty();
		}
		
		public Builder setWidth(WidthProperty width) {
			this.width = width;
			return this;
		}

		public Builder setBorderStyle(EnumProperty<BrcType> borderStyle) {
			this.borderStyle = borderStyle;
			return this;
		}
		
		public Builder setCompoundType(EnumProperty<LineCompoundType> compoundType) {
			this.compoundType = compoundType;
			return this;
		}

		public Builder setDash(LineDashProperty dash) {
			this.dash = dash;
			return this;
		}

		public Builder setFill(FillProperty fill) {
			this.fill = fill;
			return this;
		}

		public Builder setHeadLineEndType(EnumProperty<EndType> headLineEndType) {
			this.headLineEndType = headLineEndType;
			return this;
		}

		public Builder setHeadLineEndWidth(EnumProperty<EndWidth> headLineEndWidth) {
			this.headLineEndWidth = headLineEndWidth;
			return this;
		}

		public Builder setHeadLineEndLength(
				EnumProperty<EndLength> headLineEndLength) {
			this.headLineEndLength = headLineEndLength;
			return this;
		}

		public Builder setTailLineEndType(EnumProperty<EndType> tailLineEndType) {
			this.tailLineEndType = tailLineEndType;
			return this;
		}

		public Builder setTailLineEndWidth(EnumProperty<EndWidth> tailLineEndWidth) {
			this.tailLineEndWidth = tailLineEndWidth;
			return this;
		}

		public Builder setTailLineEndLength(
				EnumProperty<EndLength> tailLineEndLength) {
			this.tailLineEndLength = tailLineEndLength;
			return this;
		}
		
		public Builder setLineJoin(EnumProperty<LineJoin> lineJoin) {
			this.lineJoin = lineJoin;
			return this;
		}

		public Builder setLineJoinMiterLimit(PercentageProperty lineJoinMiterLimit) {
			this.lineJoinMiterLimit = lineJoinMiterLimit;
			return this;
		}
		
		public Builder setCap(EnumProperty<LineCap> cap) {
			this.cap = cap;
			return this;
		}

		public Builder setStrokeAlignment(EnumProperty<LineStrokeAlignment> strokeAlignment) {
			this.strokeAlignment = strokeAlignment;
			return this;
		}

		public LineProperty build() {
			// Assigning all fifteen fields replaces the defaults set by the constructor, so the
			// Builder's values win, nulls included. The property objects are handed over by
			// reference, so two build calls yield instances sharing the same field objects. Later
			// setter calls only reassign the Builder's fields and leave instances already built
			// unchanged.
			LineProperty lineProperty = createLineProperty();
			lineProperty.width = width;
			lineProperty.borderStyle = borderStyle;
			lineProperty.compoundType = compoundType;
			lineProperty.dash = dash;
			lineProperty.fill = fill;
			lineProperty.headLineEndType = headLineEndType;
			lineProperty.headLineEndWidth = headLineEndWidth;
			lineProperty.headLineEndLength = headLineEndLength;
			lineProperty.tailLineEndType = tailLineEndType;
			lineProperty.tailLineEndWidth = tailLineEndWidth;
			lineProperty.tailLineEndLength = tailLineEndLength;
			lineProperty.lineJoin = lineJoin;
			lineProperty.lineJoinMiterLimit = lineJoinMiterLimit;
			lineProperty.cap = cap;
			lineProperty.strokeAlignment = strokeAlignment;
			return lineProperty;
		}
	}
}
