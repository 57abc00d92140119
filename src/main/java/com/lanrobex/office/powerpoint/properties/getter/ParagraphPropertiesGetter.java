/*
 * Resolves paragraph-level formatting for the paragraph containing a text offset, falling back
 * from the paragraph's own properties to the list-level values for its indent level, and derives
 * bullet, tab and indent layout from them. init must run first: it loads the ParagraphProperties,
 * prepares the first-span getter that bullet color, size and typeface follow, and records the
 * paragraph's begin and end offsets. ParagraphIndentMeasurer turns margins, first-line indent and
 * bullet width into pixel widths and start positions for the first and later lines.
 */
package com.lanrobex.office.powerpoint.properties.getter;

import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.model.ColorSchemeTextColorOverride;
import com.lanrobex.office.powerpoint.model.shape.ITextShape;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.ContainerProperty;
import com.lanrobex.office.powerpoint.properties.IntProperty;
import com.lanrobex.office.powerpoint.properties.ParagraphProperties;
import com.lanrobex.office.powerpoint.properties.Property;
import com.lanrobex.office.powerpoint.properties.SpanProperties;
import com.lanrobex.office.powerpoint.properties.TabElement;
import com.lanrobex.office.powerpoint.properties.ext.ElementPropertiesType;
import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.powerpoint.view.context.Font;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

public class ParagraphPropertiesGetter extends ParagraphPropertiesGetterBase {
	
	/**
	 * Holds margins and first-line indent in EMUs and converts reserved space to pixels through
	 * GraphicsContext.getPixelInEMUSExtract.
	 */
	public static  class ParagraphIndentMeasurer {

		private Integer textBulletWidth;
		private int leftMargin;// 文字距离左边框的整体距离
		private int rightMargin;// 文字距离右边框的整体距离
		private int firstLineIndent;// 段落第一行缩进
		
		/**
		 * firstLineReserveSpace表示第一行预留的宽度,包括
		 *  1. 项目符号的长度
		 *  2. 文字区域最左边与左边界的距离
		 */
		private int firstLineReserveSpace;
		
		
		/**
		 * 表示剩余行预留的宽度
		 */
		
		private int otherLineReserveSpace;
	
		
		/**
		 * Copies the parent's margins and indent once, so later changes to the parent are not seen
		 * by this measurer.
		 */
		public ParagraphIndentMeasurer(ParagraphPropertiesGetter parent) {
			this.leftMargin = parent.getLeftMargin();
			this.rightMargin = parent.getRightMargin();
			this.firstLineIndent = parent.getFirstLineIndent();
			this.recalculateWidth();
		}
		
		/**
		 * 
		 * @param textBulletWidth 可以为null, 此时保持原值
		 */
		public void setTextBulletWidth(@Nullable Integer textBulletWidth) {
			// Recomputes only when the width actually changes; a null argument is ignored, so the
			// width cannot be cleared once set.
			if (this.textBulletWidth == null) {
				if (textBulletWidth != null) {
					this.textBulletWidth = textBulletWidth;
					this.recalculateWidth();
				}
			} else {
				if (textBulletWidth != null && !this.textBulletWidth.equals(textBulletWidth)) {
					this.textBulletWidth = textBulletWidth;
					this.recalculateWidth();
				}
			}
		}
		
		public float getTextBulletStart(GraphicsContext gc) {
			final float start;
			// With a hanging or zero indent the bullet starts at leftMargin plus firstLineIndent,
			// e.g. 457200 and -228600 give 228600 EMUs.
			if (this.firstLineIndent > 0) {
				start = gc.getPixelInEMUSExtract(this.leftMargin);
			} else {
				start = gc.getPixelInEMUSExtract(this.leftMargin + this.firstLineIndent);
			}
			return start;
		}
		
		private void recalculateWidth() {
			if (this.textBulletWidth != null) {
				// Example with left 100 and right 50: indent 30 and bullet 20 reserve 180; indent
				// 10 and bullet 20 reserve 170; indent -30 and bullet 40 reserve 160; indent -30
				// and bullet 20 reserve 150.
				if (this.textBulletWidth <= this.firstLineIndent) { 
					// 项目符号宽度不超过首行缩进
					this.firstLineReserveSpace = this.leftMargin + this.firstLineIndent + this.rightMargin;
				} else if (this.firstLineIndent >= 0) {
					// 项目符号原始长度 > 首行缩进
					this.firstLineReserveSpace = this.leftMargin + this.textBulletWidth + this.rightMargin;
				} else {
					if (this.firstLineIndent + this.textBulletWidth >= 0) {
						// 首行缩进为负,但加上项目符号宽度后不小于0
						this.firstLineReserveSpace = this.leftMargin + this.textBulletWidth + this.firstLineIndent + this.rightMargin;
					} else {
						// 此时第一行与下面换行的预留宽度相同
						this.firstLineReserveSpace = this.leftMargin + this.rightMargin;
					}
				}
			} else {
				this.firstLineReserveSpace = this.leftMargin + this.firstLineIndent + this.rightMargin;
			}
			
			this.otherLineReserveSpace = this.leftMargin + this.rightMargin;
		}
		
		public float getFirstRowWidth(float availWidth, GraphicsContext gc) {
			return availWidth - gc.getPixelInEMUSExtract(this.firstLineReserveSpace);
		}
		
		public float getFirstRowStart(GraphicsContext gc) {
			// Subtracting rightMargin leaves the left offset of the first line's text, e.g. 170
			// minus 50 gives 120.
			return gc.getPixelInEMUSExtract(this.firstLineReserveSpace - this.rightMargin);
		}
		
		public float getOtherRowWidth(float availWidth, GraphicsContext gc) {
			return availWidth - gc.getPixelInEMUSExtract(this.otherLineReserveSpace);
		}
		
		public float getOtherRowStart(GraphicsContext gc) {
			return gc.getPixelInEMUSExtract(this.otherLineReserveSpace - this.rightMargin);
		}
		
		public float getRightSpacing(GraphicsContext gc) {
			return gc.getPixelInEMUSExtract(this.rightMargin);
		}

	}

	/**
	 * Null until init runs, so getProperty and getDefaultSpanProperties must not be called before
	 * it.
	 */
	private ParagraphProperties props;

	private SpanPropertiesGetter firstSpanProps;
	private ListPropertiesGetter list;

	
	private int beginOfParagraph;
	private int endOfParagraph;
	
	

	public ParagraphPropertiesGetter(ListPropertiesGetter list) {
		super();
		this.list = list;
		this.firstSpanProps = new SpanPropertiesGetter(list);
	}

	/**
	 * props is loaded before firstSpanProps.init, which receives this getter; the length is asked
	 * at beginOfParagraph rather than at offset, so endOfParagraph is begin plus the whole
	 * element's length.
	 */
	public void init(ITextShape textShape, int offset) {
		this.props = (ParagraphProperties) textShape.getPropertiesAt(offset,
				ElementPropertiesType.ParagraphProperties);
		
		this.firstSpanProps.init(textShape, this, offset);
		
		this.beginOfParagraph = textShape.getBeginingOfElementAt(offset,
				ElementPropertiesType.ParagraphProperties);
		
		this.endOfParagraph = this.beginOfParagraph + textShape.howLongIsElementAt(this.beginOfParagraph, ElementPropertiesType.ParagraphProperties);
	}

	
	
	@CheckForNull
	public SpanProperties getDefaultSpanProperties() {
		@SuppressWarnings("unchecked")
		ContainerProperty<SpanProperties> sub = (ContainerProperty<SpanProperties>) this.props
				.getProperty(220);
		SpanProperties r = null;
		if (sub != null) {
			r = sub.getProperties();
		}

		return r;
	}

	protected Property getProperty(int id) {
		Property property = this.props.getProperty(id);
		if (property == null) {
			// The indent level comes from id 203, defaulting to 0 when absent and clamped to 0
			// when negative; a level above 8 reaches the list getter's 804 container.
			IntProperty levelProperty = (IntProperty) props
					.getProperty(203);
			int level = 0;
			if (levelProperty != null) {
				level = levelProperty.getValue();
				if (level < 0) {
					level = 0;
				}
			}
			property = this.list.getParagraphProperty(level, id);
		}
		return property;
	}

	public int computeTextBulletColor(ColorScheme scheme) {
		// The scheme passed on is wrapped with the first span's text color converted by
		// formARGBBase.
		return this.getTextBulletColor(new ColorSchemeTextColorOverride(scheme,
				ColorProperty.formARGBBase(firstSpanProps.getTextColor(scheme))));
	}

	public int computeTextBulletSize() {
		final int r;
		if (this.isTextBulletSizeFollowText()) {
			r = this.firstSpanProps.getFontSize();
		} else {
			// Type 3 takes the bullet size unchanged and type 1 scales the first span's font size;
			// any other type throws IllegalArgumentException.
			int type = this.getTextBulletSizeType();
			switch (type) {
			case 3:
				r = this.getTextBulletSize();
				break;
			case 1:
				// Example: font size 1800 and bullet size 75000 give 1800*75000/1000/100 = 1350;
				// the product is formed in int first and wraps once it passes Integer.MAX_VALUE.
				r = this.firstSpanProps.getFontSize() * this.getTextBulletSize() / 1000 / 100;
				break;
			default:
				throw new IllegalArgumentException();
			}
		}
		return r;
	}

	@CheckForNull
	public String computeTextBulletTypeface() {
		final String r;
		if (this.isTextBulletTypefaceFollowText()) {
			r = this.firstSpanProps.getLatinFontName();
		} else {
			r = this.getTextBulletTypeface();
		}
		return r;
	}

	public void setListSpanPropsInGc(GraphicsContext gc, ColorScheme scheme) {
		// Resets baseline, bold, caps, italic, strike, underline and underline color on the
		// context's font, then applies the bullet color, the bullet size converted by
		// getPixelInPoint and the bullet typeface.
		Font font = gc.getFont();
		font.setBaselineType(0);
		font.setBold(false);
		font.setCaps(SpanStyle.CapsType.None);
		font.setItalic(false);
		font.setStriked(SpanStyle.StrikeThroughType.None);
		font.setTextColor(computeTextBulletColor(scheme));
		font.setTextSize(gc
				.getPixelInPoint(computeTextBulletSize()));
		font.setTypeface(computeTextBulletTypeface());
		font.setUnderline(SpanStyle.UnderlineType.NONE);
		font.setUnderlineColor(0);
	}

	private float getTabWidth(float x, GraphicsContext gc, int defaultTabWidth) {
		List<TabElement> coll = this.getTabList().getArrayCopy();
		int i = 0;
		float tabstop = 0;
		// Without a tab list, stops fall at whole multiples of defaultTabWidth; if one step is 96
		// pixels and x is 100, stops 96 then 192 are tried, giving 92, and an x of 0 or less
		// returns -x.
		if (coll == null) {
			while (x > tabstop) {
				i += defaultTabWidth;
				tabstop = gc.getPixelInEMUSExtract(i);
			}
			return tabstop - x;
		}

		int length = coll.size();
		TabElement te;
		// Stops are read in list order as absolute positions, then further stops are added every
		// defaultTabWidth past the last one; the loop consumes at least one stop, and te ends as
		// the stop reached or null past the list.
		do {
			if (i >= length) { // out of tabstops
				te = null;
				tabstop += gc.getPixelInEMUSExtract(defaultTabWidth);
			} else {
				te = coll.get(i);
				tabstop = gc.getPixelInEMUSExtract(te.getPosition());
			}
			i++;
		} while (x > tabstop); // x greater then tabstop

		tabstop -= x;

		float defaultTabWidthInPoint = gc
				.getPixelInEMUSExtract(ParagraphProperties.getDefaultTabWidth());

		// only center-aligned tab stops (or the default ones) keep their distance
		if (tabstop < defaultTabWidthInPoint
				|| (te != null && te.getAlignment() != TabElement.Alignment.Center)) {
			tabstop = defaultTabWidthInPoint;
		}

		return tabstop;

	}

	/**
	 * get the distance from the current point to the next possible tab
	 * position.
	 * 
	 * @param x
	 *            the current position
	 * @param gc
	 *            the graphic context.
	 * @return the distance. The distance may be 0 if the current position is
	 *         at a tab stop.
	 */
	public float getTabWidth(float x, GraphicsContext gc) {
		return getTabWidth(x, gc, ParagraphProperties.getDefaultTabWidth());
	}

	
	public int getParagraphBegin() {
		return this.beginOfParagraph;
	}
	
	public int getParagraphEnd() {
		return this.endOfParagraph;
	}
	
	/**
	 * Compares against the begin offset recorded by the last init call.
	 */
	public boolean isParagraphStart(int offset) {
		return this.beginOfParagraph == offset;
	}
	
	
	
}
