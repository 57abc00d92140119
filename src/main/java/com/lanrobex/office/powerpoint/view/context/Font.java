/*
 * Wraps an Android TextPaint and applies font attributes to it lazily. Setters only record a value
 * and set a dirty bit in mask. initPainter pushes the dirty attributes into the paint before any
 * measurement. When the baseline is nonzero, width-side metrics use a paint shrunk to two thirds
 * of the size, while the *Normal and height metrics restore the full size. Caps modes measure the
 * upper-cased text, and small caps draws lowercase runs at 72% size. Scratch width arrays are
 * reused across calls, so any array a method fills is overwritten by the next measurement.
 */
package com.lanrobex.office.powerpoint.view.context;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.lanrobex.office.powerpoint.properties.ext.SpanStyle;
import com.lanrobex.office.util.ref.BooleanRef;
import com.lanrobex.office.util.ref.FloatRef;
import com.lanrobex.office.util.ref.TypeRef;

import com.google.common.base.Preconditions;

/**
 * This class is not thread safe.
 */
public class Font {
	// 取默认字体和字号的占位符.
	public static final int AUTOCOLOR = 0;
	public static final String DEFAULT_TYPEFACE = "Times New Roman";
	public static final int DEFAULT_SIZE = 11;

	/**
	 * These are bit flags in mask. The constructor sets 0x0f so the first initPainter applies
	 * typeface, style, size and color together.
	 */
	private static final byte TYPEFACE_MASK = 1;
	private static final byte TEXT_STYLE_MASK = 2;
	private static final byte TEXT_SIZE_MASK = 4;
	private static final byte TEXT_COLOR_MASK = 8;
	private String typefaceName;
	private int textColor;
	private float textSize;

	// 临时数组的size大小
	private static final int TEMP_ARRAY_SIZE = 256;

	/**
	 * These are 256-slot scratch buffers. Larger requests get a fresh array instead, and two
	 * buffers exist so the caps path's temporary widths never overwrite the caller's output array.
	 */
	private final float[] tempFloatArray;
	private final float[] tempFloatArray2;
	private boolean bold;
	private boolean italic;
	private byte mask;

	private TextPaint textPaint;
	/**
	 * Holds the size currently on the paint, which can be textSize or two thirds of it. It lets
	 * the width and height paths skip redundant setTextSize calls.
	 */
	private float painterSize;

	private SpanStyle.UnderlineType underline;
	private int underlineColor;
	private SpanStyle.StrikeThroughType striked;
	private SpanStyle.CapsType caps;
	private double baseline;
	/**
	 * A value of -1 marks the cached small ascent as stale. It is reset whenever the typeface,
	 * style or paint size changes.
	 */
	private float ascentCache;

	private GraphicsContext gc;

	public Font(GraphicsContext gc) {
		this.gc = gc;
		typefaceName = Font.DEFAULT_TYPEFACE;
		textColor = Color.BLACK;
		textSize = DEFAULT_SIZE;
		bold = false;
		italic = false;
		mask = 0x0f;
		underline = SpanStyle.UnderlineType.NONE;
		underlineColor = textColor;
		striked = SpanStyle.StrikeThroughType.None;

		caps = SpanStyle.CapsType.None;

		tempFloatArray = new float[TEMP_ARRAY_SIZE];
		tempFloatArray2 = new float[TEMP_ARRAY_SIZE];

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);

		initPainter();
	}

	/**
	 * 无论要做什么，首先要初始化textPaint
	 */
	private void initPainter() {
		// Nothing is dirty, so the paint already reflects every attribute.
		if (mask == 0) {
			return;
		}

		if (isTypefaceChanged() || isTextStyleChanged()) {
			int desiredStyle = Typeface.NORMAL;
			if (bold) {
				if (italic) {
					desiredStyle = Typeface.BOLD_ITALIC;
				} else {
					desiredStyle = Typeface.BOLD;
				}
			} else if (italic) {
				desiredStyle = Typeface.ITALIC;
			}
			Typeface typeface = gc.loadTypeface(typefaceName);
			textPaint.setTypeface(typeface);
			// needStyle keeps only the styles the loaded typeface lacks, and those are
			// synthesized. For example, wanting BOLD_ITALIC (3) from a BOLD (1) face gives 3 & ~1
			// = 2, so only the italic skew is faked.
			int needStyle = desiredStyle & ~typeface.getStyle();
			if ((needStyle & Typeface.BOLD) == Typeface.BOLD) {
				this.textPaint.setFakeBoldText(true);
			} else {
				this.textPaint.setFakeBoldText(false);
			}
			if ((needStyle & Typeface.ITALIC) == Typeface.ITALIC) {
				this.textPaint.setTextSkewX(-0.25f);
			} else {
				this.textPaint.setTextSkewX(0);
			}

			// 清空缓存.
			ascentCache = -1;
		}

		if (isTextColorChanged()) {
			textPaint.setColor(textColor);
		}

		if (isTextSizeChanged()) {
			// Applies the full size here; initPainterForWidth may shrink it afterwards for a
			// nonzero baseline.
			textPaint.setTextSize(textSize);
			painterSize = textSize;

			// 清空缓存.
			ascentCache = -1;
		}

		// The mask is cleared only after every dirty attribute has been applied.
		mask = 0;
	}

	public TextPaint getTextPaint() {
		initPainterForWidth();
		return this.textPaint;
	}

	/**
	 * Returns the exclusive end of the run that starts at startOffset in which every character has
	 * the same "already upper case" status as the first one. It writes that status into param.
	 * Status means the character equals the char at the same index of upper, so upper must be
	 * index-aligned with str. Surrogate pairs are compared as one unit. For example, "ABcd" from 0
	 * to 4 gives param true and returns 2.
	 */
	public int sameCapsTo(String upper, CharSequence str, int startOffset, int endOffset, BooleanRef param) {
		int index = startOffset;

		boolean isUpper = false;

		int ch = str.charAt(index);
		// A character outside the surrogate range, or a surrogate in the last slot, is compared as
		// a single char.
		if (ch < 0xd800 || ch > 0xdfff || (index + 1) >= endOffset) {
			isUpper = upper.charAt(index) == str.charAt(index);
			index += 1;
		} else {
			isUpper = upper.charAt(index) == str.charAt(index) && upper.charAt(index + 1) == str.charAt(index + 1);
			index += 2;
		}
		if (param != null) {
			param.value = isUpper;
		}

		// A surrogate pair is taken only when index+1 < endOffset, so index never passes
		// endOffset, and falling out of a loop means the run reaches the end.
		if (index < endOffset) {
			if (isUpper) {
				for (; index < endOffset; ++index) {
					ch = str.charAt(index);
					if (ch < 0xd800 || ch > 0xdfff || (index + 1) >= endOffset) {
						if (upper.charAt(index) != str.charAt(index)) {
							return index;
						}
					} else
					// surrogate pair
					{
						if (upper.charAt(index) != str.charAt(index) || upper.charAt(index + 1) != str.charAt(index + 1)) {
							return index;
						} else {
							++index;
						}
					}
				}
			} else {
				for (; index < endOffset; ++index) {
					ch = str.charAt(index);
					if (ch < 0xd800 || ch > 0xdfff || (index + 1) >= endOffset) {
						if (upper.charAt(index) == str.charAt(index)) {
							return index;
						}
					} else
					// surrogate pair
					{
						if (upper.charAt(index) == str.charAt(index) && upper.charAt(index + 1) == str.charAt(index + 1)) {
							return index;
						} else {
							++index;
						}
					}
				}
			}
			return index;
		} else {
			return endOffset;
		}
	}

	private void initPainterForWidth() {
		initPainter();
		// A nonzero baseline shrinks the width-side size to two thirds; for example, textSize 18
		// gives 12.
		if (baseline != 0) {
			float pppSize = textSize * 2 / 3;

			if (painterSize != pppSize) {
				textPaint.setTextSize(pppSize);
				painterSize = pppSize;

				// 清空缓存.
				ascentCache = -1;
			}
		}
	}

	private void initPainterForHeight() {
		initPainter();
		// Restores the full size so height metrics describe the unshrunk font.
		if (baseline != 0 && painterSize != textSize) {
			textPaint.setTextSize(textSize);
			painterSize = textSize;
		}
	}

	/**
	 * 获得字体的TOP到传入的基线的距离.这个值是正数.
	 */
	public float getTextTop() {
		// Both the width paths and the *Normal paths read the paint's font metrics; they differ
		// only in which size is applied first.
		initPainterForWidth();
		return -textPaint.getFontMetrics().top;
	}

	/**
	 * 获得字体的baseline到顶部的距离.这个值是正数.
	 */
	public float getTextAscent() {
		initPainterForWidth();
		return -textPaint.getFontMetrics().ascent;
	}

	/**
	 * 获得字体的baseline到底部的距离.这个值是正数.
	 */
	public float getTextDescent() {
		initPainterForWidth();
		return textPaint.getFontMetrics().descent;
	}

	/**
	 * 获得字体的BOTTOME到传入的基线的距离.这个值是正数.
	 */
	public float getTextBottom() {
		initPainterForWidth();
		return textPaint.getFontMetrics().bottom;
	}

	/**
	 * 获得字体的TOP到传入的基线的距离.这个值是正数.
	 */
	public float getTextTopNormal() {
		initPainterForHeight();

		return -textPaint.getFontMetrics().top;
	}

	/**
	 * 获得字体的baseline到顶部的距离.这个值是正数.
	 */
	public float getTextAscentNormal() {
		initPainterForHeight();

		return -textPaint.getFontMetrics().ascent;
	}

	/**
	 * 获得字体的baseline到底部的距离.这个值是正数.
	 */
	public float getTextDescentNormal() {
		initPainterForHeight();

		return textPaint.getFontMetrics().descent;
	}

	/**
	 * 获得字体的BOTTOME到传入的基线的距离.这个值是正数.
	 */
	public float getTextBottomNormal() {
		initPainterForHeight();

		return textPaint.getFontMetrics().bottom;
	}

	private void initWidths(CharSequence text, float[] widths, int start, int count) {
		// The widths array is filled from index 0 for the character at start.
		if (caps == SpanStyle.CapsType.None) {
			textPaint.getTextWidths(text, start, start + count, widths);
		} else {
			getWidthsForCaps(text, widths, start, count);
		}
	}

	private void getWidthsForCaps(CharSequence text, float[] widths, int start, int count) {
		// The whole text is upper-cased so indexes stay aligned with text when sameCapsTo compares
		// them.
		String textString = text.toString().toUpperCase();

		if (caps == SpanStyle.CapsType.All) {
			textPaint.getTextWidths(textString, start, start + count, widths);
		} else {
			float[] tempWidths = getTempFloatArray2(count);

			int nextIndex = 0;

			int index = start;
			int endIndex = start + count;
			BooleanRef param = TypeRef.of(false);
			while (index < endIndex) {
				nextIndex = sameCapsTo(textString, text, index, endIndex, param);
				if (param.value) {
					textPaint.getTextWidths(textString, index, nextIndex, tempWidths);

					for (int j = 0; j < nextIndex - index; ++j) {
						// Subtracting start maps text positions back to output slots starting at
						// 0.
						widths[index + j - start] = tempWidths[j];
					}
				} else {
					// A lowercase run is measured in upper case at 72% of the current size, so 20
					// becomes 14.4. The size is then restored so later measurements see the
					// original.
					float tempSize = textPaint.getTextSize();
					textPaint.setTextSize(tempSize * 0.72f);

					textPaint.getTextWidths(textString, index, nextIndex, tempWidths);

					for (int j = 0; j < nextIndex - index; ++j) {
						widths[index + j - start] = tempWidths[j];
					}
					textPaint.setTextSize(tempSize);
				}

				index = nextIndex;
			}
		}
	}

	/**
	 * Keep this buffer separate from getTempFloatArray. getCharsInWidth passes tempFloatArray as
	 * the output array, and getWidthsForCaps writes into this one.
	 */
	private final float[] getTempFloatArray2(int n) {
		if (n > tempFloatArray2.length) {
			return new float[n];
		} else {
			return tempFloatArray2;
		}
	}

	private float getTextWidthCaps(CharSequence text, int start, int end) {
		String subText = text.subSequence(start, end).toString();

		return getTextWidthCaps(subText);
	}

	/**
	 * For All caps this returns the pixel bounds width of the upper-cased text. Otherwise it sums
	 * the advance widths of each run, with lowercase runs measured at 72% size.
	 */
	private float getTextWidthCaps(String text) {
		initPainterForWidth();

		Rect bounds = new Rect();

		int count = text.length();

		String textString = text.toString().toUpperCase();

		if (caps == SpanStyle.CapsType.All) {
			textPaint.getTextBounds(textString, 0, count, bounds);

			return bounds.width();
		} else {
			BooleanRef param = TypeRef.of(false);

			float width = 0f;

			int nextIndex = 0;

			int index = 0;

			float[] tempWidths = getTempFloatArray2(count + index);

			while (index < count) {
				nextIndex = sameCapsTo(textString, text, index, count, param);

				if (param.value) {
					textPaint.getTextBounds(textString, index, nextIndex, bounds);

					int charCount = nextIndex - index;

					int newIndex = index + charCount;

					textPaint.getTextWidths(textString, index, newIndex, tempWidths);

					float runWidth = 0.0f;

					for (int k = 0; k < charCount; ++k) {
						runWidth += tempWidths[k];
					}

					width += runWidth;

					index = nextIndex;
				} else {
					float tempSize = textPaint.getTextSize();
					textPaint.setTextSize(tempSize * 0.72f);

					int charCount = nextIndex - index;

					int newIndex = index + charCount;

					textPaint.getTextWidths(textString, index, newIndex, tempWidths);

					float runWidth = 0.0f;

					for (int k = 0; k < charCount; ++k) {
						runWidth += tempWidths[k];
					}

					width += runWidth;

					textPaint.setTextSize(tempSize);

					index = nextIndex;
				}
			}

			return width;
		}
	}

	private final float[] getTempFloatArray(int n) {
		if (n > tempFloatArray.length) {
			return new float[n];
		} else {
			return tempFloatArray;
		}
	}

	public float getCharWidth(CharSequence text, int index) {
		if (text != null) {
			initPainterForWidth();

			// A bad index throws IllegalStateException before any measuring happens.
			Preconditions.checkState(index < text.length());

			float[] tempWidths = getTempFloatArray(1);

			initWidths(text, tempWidths, index, 1);

			return tempWidths[0];
		} else {
			return 0;
		}
	}

	/**
	 * 从序列的开始计算,一直到传入的指定宽度内以内,可以容纳多少字..
	 * 
	 * @param text
	 * @param maxWidth
	 * @param restWidthRef
	 *            容纳下的字的宽度.如果全部容纳下了,那么这将是整个str的宽度.
	 */
	public int getCharsInWidth(CharSequence text, int maxWidth, FloatRef restWidthRef) {
		if (null != text) {
			initPainterForWidth();

			int charCount = text.length();

			float[] tempWidths = getTempFloatArray(charCount);

			initWidths(text, tempWidths, 0, charCount);

			int index = 0;
			float width = 0f;

			// Widths are added until the running total exceeds maxWidth. For example, widths
			// 10,10,10 with maxWidth 25 break at the third character with width 30, returning 2
			// and a rest of 30-10=20.
			while (index < charCount) {
				width += tempWidths[index];

				if (width > maxWidth) {
					break;
				} else {
					index++;
				}
			}

			if (restWidthRef != null) {
				if (index != charCount) {
					restWidthRef.value = width - tempWidths[index];
				} else {
					restWidthRef.value = width;
				}
			}

			return index;
		} else {
			return 0;
		}
	}

	public float getLineWidth() {
		// Line thickness is taken as a quarter of the width-side descent, so it follows the shrunk
		// size when the baseline is set.
		return getTextDescent() / 4;
	}

	public float getTextAdvance(CharSequence text) {
		if (text != null) {
			initPainterForWidth();

			int count = text.length();
			float width = 0;

			float[] tempWidths = getTempFloatArray(count);

			initWidths(text, tempWidths, 0, count);

			for (int i = 0; i < count; ++i) {
				width += tempWidths[i];
			}

			return width;
		} else {
			return 0;
		}
	}

	/**
	 * endIndex is exclusive. Ranges longer than 256 get a fresh array.
	 */
	public float getTextAdvance(CharSequence text, int startIndex, int endIndex) {
		if (text != null) {
			initPainterForWidth();

			int count = endIndex - startIndex;
			float width = 0;

			float[] tempWidths = getTempFloatArray(count);

			initWidths(text, tempWidths, startIndex, count);

			for (int i = 0; i < count; ++i) {
				width += tempWidths[i];
			}

			return width;
		} else {
			return 0;
		}
	}

	public float getTextHeight() {
		initPainterForHeight();

		// Returns the paint's recommended line spacing at full size, ignoring the baseline shrink.
		return textPaint.getFontSpacing();
	}

	// 取这些样本字符的Ascent, 第一个就可以.
	private static final char[] ascentSampleChars = new char[] { 'a' };

	// 用一个 a 字的上半部分的高度
	public float getTextSmallAscent() {
		initPainterForWidth();
		float tempTextSmallAscent = ascentCache;
		// The small ascent is measured from the glyph bounds of 'a'. If those bounds do not rise
		// above the baseline, it falls back to 0.57 of the ascent; for example, an ascent of -20
		// gives 11.4.
		if (tempTextSmallAscent < 0) {
			Rect bounds = new Rect();

			textPaint.getTextBounds(ascentSampleChars, 0, 1, bounds);
			tempTextSmallAscent = -bounds.top;

			if (-bounds.top > 0) {
				ascentCache = tempTextSmallAscent;
			} else {
				tempTextSmallAscent = textPaint.getFontMetrics().ascent * -0.57f;
				ascentCache = tempTextSmallAscent;
			}
		}

		return tempTextSmallAscent;
	}

	/**
	 * 这个方法不是得到text长度的正确方法，可以用于文字宽度的计算，
	 * 
	 * @param text
	 * @param start
	 * @param end
	 */
	public float getTextWidth(CharSequence text, int start, int end) {
		// Without caps, this returns the pixel bounds width of the substring rather than a sum of
		// advances; caps modes use getTextWidthCaps.
		if (null != text) {
			if (caps == SpanStyle.CapsType.None) {
				initPainterForWidth();

				Rect bounds = new Rect();

				String subText = text.subSequence(start, end).toString();
				textPaint.getTextBounds(subText, 0, end - start, bounds);

				return bounds.width();
			} else {
				return getTextWidthCaps(text, start, end);
			}
		} else {
			return 0;
		}
	}

	public float getTextWidth(String text) {
		if (null != text) {
			if (caps == SpanStyle.CapsType.None) {
				initPainterForWidth();

				Rect bounds = new Rect();
				int count = text.length();
				textPaint.getTextBounds(text, 0, count, bounds);

				return bounds.width();
			} else {
				return getTextWidthCaps(text);
			}
		} else {
			return 0;
		}
	}

	public void setTypeface(String typefaceName) {
		// A null name becomes the default. An equal name sets no dirty bit, so no typeface reload
		// happens.
		if (typefaceName == null) {
			typefaceName = Font.DEFAULT_TYPEFACE;
		}
		if (this.typefaceName.compareTo(typefaceName) != 0) {
			mask |= TYPEFACE_MASK;
			this.typefaceName = typefaceName;
		}
	}

	public String getTypeface() {
		return typefaceName == null ? Font.DEFAULT_TYPEFACE : typefaceName;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		if (this.textColor != textColor) {
			this.mask |= TEXT_COLOR_MASK;
			this.textColor = textColor;
		}
	}

	public void setTextSize(float textSize) {
		if (this.textSize != textSize) {
			this.mask |= TEXT_SIZE_MASK;
			this.textSize = textSize;
		}
	}

	public float getTextSize() {
		return this.textSize;
	}

	public void setBold(boolean bold) {
		if (this.bold != bold) {
			this.mask |= TEXT_STYLE_MASK;
			this.bold = bold;
		}
	}

	public boolean isBold() {
		return this.bold;
	}

	public void setItalic(boolean italic) {
		if (this.italic != italic) {
			this.mask |= TEXT_STYLE_MASK;
			this.italic = italic;
		}
	}

	public boolean isItalic() {
		return this.italic;
	}

	public void setCaps(SpanStyle.CapsType caps) {
		if (this.caps != caps) {
			// The style bit forces a typeface reload on the next initPainter, which also clears
			// the ascent cache.
			mask |= TEXT_STYLE_MASK;
			this.caps = caps;
		}
	}

	public SpanStyle.CapsType getCaps() {
		return this.caps;
	}

	public boolean hasCaps() {
		return caps != SpanStyle.CapsType.None;
	}

	public void setBaselineType(double baseline) {
		if (this.baseline != baseline) {
			// The size bit makes initPainter reapply the full size, so the width path shrinks it
			// again from a known state.
			mask |= TEXT_SIZE_MASK;
			this.baseline = baseline;
		}
	}

	public double getBaseline() {
		return this.baseline;
	}

	private boolean isTypefaceChanged() {
		return (mask & TYPEFACE_MASK) == TYPEFACE_MASK;
	}

	private boolean isTextStyleChanged() {
		return (mask & TEXT_STYLE_MASK) == TEXT_STYLE_MASK;
	}

	private boolean isTextSizeChanged() {
		return (mask & TEXT_SIZE_MASK) == TEXT_SIZE_MASK;
	}

	private boolean isTextColorChanged() {
		return (mask & TEXT_COLOR_MASK) == TEXT_COLOR_MASK;
	}

	public void setUnderline(SpanStyle.UnderlineType underline) {
		// Underline, underline color and strike-through are only stored. They never touch the
		// paint or the mask.
		this.underline = underline;
	}

	public SpanStyle.UnderlineType getUnderline() {
		return underline;
	}

	public void setUnderlineColor(int underlineColor) {
		this.underlineColor = underlineColor;
	}

	public int getUnderlineColor() {
		return underlineColor;
	}

	public void setStriked(SpanStyle.StrikeThroughType striked) {
		this.striked = striked;
	}

	public SpanStyle.StrikeThroughType getStriked() {
		return striked;
	}
}
