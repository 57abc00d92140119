/*
 * Holds a run's range and character format in package-private fields that other classes in the
 * package fill in, with plain getters plus a few derived values: pixel text size through
 * UnitUtils.textSizeToPixels, flags built from several fields, and script offsets. offset moves
 * the range, setImageSize records the measured picture size, and stylePaint copies the whole
 * format into a TextPaint.
 */
package com.lanrobex.office.word.content;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.rendering.TextPaint;

/**
 * A run of characters [start, end) sharing one character format, as WordDoc reads it from the
 * span properties; also marks images, shapes and special symbols that take the run's place.
 */
public class Span extends CPRange {

	int mStart;
	int mEnd;

	int mFontId;
	int mRawTextSize;
	int mTextColor;
	int mBackColor;
	boolean mBold;
	boolean mItalic;
	/**
	 * Kept as a number rather than a flag so the kind of line survives; 0 is none.
	 */
	int mStrikeThrough;
	boolean mShadow;
	boolean mEmboss;
	boolean mEngrave;
	boolean mOutline;
	boolean mAllCaps;
	boolean mSmallCaps;
	boolean mInsert;
	boolean mDelete;
	boolean mFormatRevision;
	boolean mComment;
	boolean mSuperscript;
	boolean mSubscript;
	/**
	 * 0 is no underline; underline() tests only for nonzero.
	 */
	int mUnderlineType;
	int mUnderlineColor;

	boolean mColumnBreakSymbol;
	boolean mAutoLineBreakSymbol;
	boolean mPageBreakSymbol;
	boolean mOtherWhiteSymbol;
	boolean mFootnoteSymbol;
	boolean mEndnoteSymbol;
	String mWhiteSymbolReplaceText;

	boolean mImage;
	int mImageId;
	int mImageRawWidth;
	int mImageRawHeight;
	/**
	 * -1 marks the size as not yet measured; imageSizeValid turns true once setImageSize stores
	 * values of 0 or more.
	 */
	private int mImageWidth = -1;
	private int mImageHeight = -1;

	boolean isShape;
	int shapeId;

	@Override
	public int start() {
		return mStart;
	}

	@Override
	public int end() {
		return mEnd;
	}

	@Override
	public void offset(int delta) {
		// Both ends move together, so the length is kept; e.g. [5, 9) with delta -2 becomes [3,
		// 7).
		mStart += delta;
		mEnd += delta;
	}

	public int fontId() {
		return mFontId;
	}

	public int rawTextSize() {
		return mRawTextSize;
	}

	public int textSize() {
		return UnitUtils.textSizeToPixels(mRawTextSize);
	}

	public int rawTextColor() {
		return mTextColor;
	}

	public int rawBackColor() {
		return mBackColor;
	}

	public int textColor() {
		return mTextColor;
	}

	public int backColor() {
		return mBackColor;
	}

	public boolean bold() {
		return mBold;
	}

	public boolean italic() {
		return mItalic;
	}

	public int rawStrikethrough() {
		return mStrikeThrough;
	}

	public boolean strikethrough() {
		return mStrikeThrough != 0;
	}

	/** 1 is a single line; any other set value is drawn double. */
	public boolean singleStrikeThough() {
		return mStrikeThrough == 1;
	}

	public boolean shadow() {
		return mShadow;
	}

	public boolean emboss() {
		return mEmboss;
	}

	public boolean engrave() {
		return mEngrave;
	}

	public boolean outline() {
		return mOutline;
	}

	public boolean allCaps() {
		return mAllCaps;
	}

	public boolean smallCaps() {
		return mSmallCaps;
	}

	public boolean superscript() {
		return mSuperscript;
	}

	public boolean subscript() {
		return mSubscript;
	}

	/** A third of the text size, as the baseline shift of raised text. */
	public int superscriptRaise() {
		return textSize() / 3;
	}

	public int subscriptDrop() {
		// A fifth of the text size; e.g. 30 pixels drops 6, while superscriptRaise lifts 10.
		return textSize() / 5;
	}

	public boolean underline() {
		return mUnderlineType != 0;
	}

	public int underlineType() {
		return mUnderlineType;
	}

	public int underlineColor() {
		return mUnderlineColor;
	}

	public boolean insert() {
		return mInsert;
	}

	public boolean delete() {
		return mDelete;
	}

	public void delete(boolean delete) {
		mDelete = delete;
	}

	public boolean comment() {
		return mComment;
	}

	public boolean formatRevision() {
		return mFormatRevision;
	}

	/** Inserted or deleted text, which the revising style shows or hides. */
	public boolean revision() {
		return mInsert || mDelete;
	}

	public boolean specialLineEndSymbol() {
		return mColumnBreakSymbol || mAutoLineBreakSymbol;
	}

	public boolean specialWhiteSymbol() {
		return mPageBreakSymbol || mOtherWhiteSymbol;
	}

	public boolean specialNonWhiteSymbol() {
		return mFootnoteSymbol || mEndnoteSymbol;
	}

	public String specialSymbolReplaceText() {
		return mWhiteSymbolReplaceText;
	}

	public boolean image() {
		return mImage;
	}

	public int imageId() {
		return mImageId;
	}

	public int imageRawWidth() {
		return mImageRawWidth;
	}

	public int imageRawHeight() {
		return mImageRawHeight;
	}

	public boolean imageSizeValid() {
		return mImageWidth >= 0 && mImageHeight >= 0;
	}

	/** The size in pixels the image is drawn at, once measured. */
	public void setImageSize(int width, int height) {
		mImageWidth = width;
		mImageHeight = height;
	}

	public int imageWidth() {
		return mImageWidth;
	}

	public int imageHeight() {
		return mImageHeight;
	}

	public boolean isShape() {
		return isShape;
	}

	public int getShapeId() {
		return shapeId;
	}

	/**
	 * Puts this span's font, size, style and colours into the paint; small caps are drawn at
	 * four fifths of the size.
	 */
	public void stylePaint(WordDoc doc, TextPaint paint) {
		// Without a document the font name is null, and Typeface.create then gives the default
		// family in the requested style.
		String fontName = doc != null ? doc.getFontName(mFontId) : null;
		int style = (mBold ? Typeface.BOLD : 0) | (mItalic ? Typeface.ITALIC : 0);
		paint.setTypeface(Typeface.create(fontName, style));
		// Integer arithmetic: raw size 24 becomes 19 for small caps.
		paint.rawTextSize = mSmallCaps ? mRawTextSize * 4 / 5 : mRawTextSize;
		paint.setTextSize(UnitUtils.textSizeToPixels(paint.rawTextSize));
		// When the chosen typeface has no real bold or italic, the paint fakes it with synthetic
		// bold or a -0.25 skew; otherwise both are turned off, so a reused paint keeps nothing
		// from the previous span.
		paint.setFakeBoldText(mBold && paint.getTypeface() != null && !paint.getTypeface().isBold());
		paint.setTextSkewX(mItalic && paint.getTypeface() != null && !paint.getTypeface().isItalic() ? -0.25f : 0f);
		paint.setStyle(mOutline ? Paint.Style.STROKE : Paint.Style.FILL);
		// Shadow, emboss and engrave all share one grey shadow of radius 1; engrave offsets it up
		// and left by 1, the others down and right by 1. The else branch clears a shadow left on a
		// reused paint.
		if (mShadow || mEmboss || mEngrave)
			paint.setShadowLayer(1, mEngrave ? -1 : 1, mEngrave ? -1 : 1, 0xFF808080);
		else
			paint.clearShadowLayer();
		// A paint-wide colour, when set, overrides the span's own colour.
		paint.setColor(paint.useGlobalColor ? paint.globalTextColor : mTextColor);
	}
}
