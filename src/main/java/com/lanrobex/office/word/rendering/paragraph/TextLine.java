/*
 * Lays out and paints one line of a paragraph as an ordered list of TextLineSegment pieces, each
 * covering a character-position range at its own left offset. Callers set metrics with setTM
 * before height or baseline are read, supply segments with setSegments, then call layout so each
 * segment builds its render spans against the line height. draw paints every segment's render
 * spans and returns the last styled span, so the next call can skip restyling the shared paint.
 * Hit-testing between character positions and horizontal offsets is delegated to the matching
 * segment.
 */
package com.lanrobex.office.word.rendering.paragraph;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.PlainTextDrawable;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.SpanImageDrawable;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.Line;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.WordWebLayout;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.util.DUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TextLine extends Line {

	/**
	 * Floor for each of the top and bottom paddings in computeHeight, even when the spacing rule
	 * yields less or a negative amount.
	 */
	private static final int MIN_LINE_PADDING = 2;
	/**
	 * Text height never drops below this size's pixel equivalent from UnitUtils.
	 */
	private static final int MIN_TEXT_SIZE = 18;

	/**
	 * Returns text height plus equal top and bottom padding, and when paddings is non-null writes
	 * text height, top and bottom padding into its first three entries. MULTIPLIER rounds the
	 * scaled height: text height 20 at 1.5 gives 30, padding 5, result 30. A fixed height below
	 * the text, a multiplier below 1, or any other rule all clamp padding to 2, so 20 becomes 24.
	 */
	public static int computeHeight(TextMetrics tm, Paragraph para, int[] paddings) {
		int textHeight = tm.top + tm.bottom + tm.leading;
		textHeight = Math.max(textHeight, UnitUtils.textSizeToPixels(MIN_TEXT_SIZE));
		int padding = 0;
		Paragraph.LineSpacingRule spacingRule = para.lineSpacingRule();
		if (spacingRule == Paragraph.LineSpacingRule.FIXED) {
			int fixed = para.lineSpacingFixed();
			int height = Math.max(textHeight, fixed);
			padding = (height - textHeight) / 2;
		} else if (spacingRule == Paragraph.LineSpacingRule.MULTIPLIER) {
			int height = (int) (textHeight * para.lineSpacingMultiplier() + 0.5f);
			padding = (height - textHeight) / 2;
		}
		if (padding < MIN_LINE_PADDING) {
			padding = MIN_LINE_PADDING;
		}
		if (paddings != null) {
			paddings[0] = textHeight;
			paddings[1] = padding;
			paddings[2] = padding;
		}
		return textHeight + padding + padding;
	}

	private int mPaddingTop;
	private int mPaddingBottom;

	private int mLeft;
	private int mTextHeight;
	private int mParaStart;
	private Paragraph.Align mAlign;
	private TextMetrics mTM;
	// width until now
	private int mWidth;
	private WordDoc mWordDoc;
	protected WordWebLayout mWordWebLayout;

	/**
	 * Kept in left-to-right order; start(), end() and the first and last accessors read the ends
	 * of this list.
	 */
	private List<TextLineSegment> mSegments = new ArrayList<TextLineSegment>();

	public TextLine(int paraStartCp, int left) {
		mParaStart = paraStartCp;
		mLeft = left;
	}

	int paraStart() { return mParaStart; }
	@Override
	public int start() { return AUtils.first(mSegments).start(); }

	@Override
	public int end() { return AUtils.last(mSegments).end(); }
	
	@Override
	public void offset(int cpDiff) {
		for (TextLineSegment seg : mSegments)
			seg.offset(cpDiff);
	}
	
	int width() { return mWidth; }

	/**
	 * Positions before the line resolve to the first segment and positions at or past end() to the
	 * last; the segment's own offset is then shifted by its left to become line-relative.
	 */
	float getHorizontalForCP(int cp, WordDoc wordDoc, WordImageLoader imageLoader) {
		float hor;
		TextLineSegment containS = null;

		if (cp <= start()) {
			containS = firstSegment();
		} else if (cp < end()) {
			for (TextLineSegment s : mSegments) {
				if (s.contains(cp)) {
					containS = s;
					break;
				}
			}
		} else {
			containS = lastSegment();
		}
		hor = containS.getHorizontalForCP(cp, wordDoc, imageLoader);
		hor += containS.left();
		return hor;
	}

	/**
	 * A segment whose left-to-right extent, trailing spaces included, holds the offset wins;
	 * otherwise the one with the nearest edge, ties going to the later segment because of the <=
	 * test.
	 */
	int getCPForHorizontal(float horizontal, WordDoc wordDoc, WordImageLoader imageLoader) {
		float minhor = Float.MAX_VALUE;
		TextLineSegment hitS = null;
		for (int i=0; i<mSegments.size(); ++i) {
			TextLineSegment s = mSegments.get(i);
			int left = s.left();
			int right = left + (int)s.textWidth(true);
			if (horizontal >= left && horizontal < right) {
				hitS = s;
				break;
			}
			float hor = Math.min(Math.abs(left-horizontal), Math.abs(right-horizontal));
			if (hor <= minhor) {
				minhor = hor;
				hitS = s;
			}
		}
		horizontal -= hitS.left();
		return hitS.getCPForHorizontal(horizontal, wordDoc, imageLoader);
	}

	public List<TextLineSegment> segments() {
		return Collections.unmodifiableList(mSegments);
	}

	public TextLineSegment firstSegment() {
		return AUtils.first(mSegments);
	}
	
	public TextLineSegment lastSegment() {
		return AUtils.last(mSegments);
	}

	private boolean mLastLine = false;
	
	public void setLastLine(boolean lastLine) {
		mLastLine = lastLine;
	}

	/**
	 * Caches the text height and both paddings from computeHeight; height(), baseline() and draw
	 * rely on these being set first.
	 */
	public void setTM(TextMetrics tm, Paragraph para) {
		mTM = tm;
		int[] paddings = new int[3];
		TextLine.computeHeight(mTM, para, paddings);
		mTextHeight = paddings[0];
		mPaddingTop = paddings[1];
		mPaddingBottom = paddings[2];
	}
	
	/**
	 * Empty segments are removed before marking the last one, so the final-line flag lands on a
	 * real segment; under BOTH alignment that flag keeps it unjustified.
	 */
	public void layout(char[] sourceChars, float[] measuredWidth,
			boolean[] useDefaultWidth, boolean[] trailingSpaces,
			Span[] spans, int firstCp, Paragraph.Align align) {
		// get rid of empty segments first
		Iterator<TextLineSegment> it = mSegments.iterator();
		while (it.hasNext()) {
			TextLineSegment seg = it.next();
			if (seg.isEmpty())
				it.remove();
		}
		if (mLastLine)
			AUtils.last(mSegments).setLastSegment(true);
		mAlign = align;

		layout(sourceChars, measuredWidth, useDefaultWidth, trailingSpaces,
				spans, firstCp);
	}

	/**
	 * mWidth ends as the last segment's left plus its width without trailing spaces, because each
	 * pass overwrites it.
	 */
	void layout(char[] sourceChars, float[] measuredWidth,
			boolean[] useDefaultWidth, boolean[] trailingSpaces,
			Span[] spans, int firstCp) {
		float width = 0;
		for (TextLineSegment s : mSegments) {
			s.layout(sourceChars, measuredWidth, height(),
					useDefaultWidth, trailingSpaces, spans, firstCp, mAlign);
			width = s.left() + s.textWidth(false);
		}
		mWidth = (int) width;
	}

	/**
	 * Passing the returned span back as lastSpan means the paint is assumed already styled for it,
	 * so its metrics are read straight from the paint.
	 */
	public Span draw(Canvas canvas,
			WordDoc wordDoc,
			WordImageLoader imageLoader,
			CharSequence cs,
			int csCpOffset,
			int csCpLen,
			Span lastSpan,
			TextPaint paint) {
		for (TextLineSegment s : mSegments) {
			TextMetrics tm = null;
			if (lastSpan != null)
				tm = TextMetrics.fromPaint(paint);
			int baseline = baseline();
			int underline = underline();
			for (RenderSpan r : s.renderSpans()) {
				int left = left() + s.left() + (int)r.left();
				// The slice spans only the text area between the paddings, positioned by line,
				// segment and run offsets added together.
				Rect slice = new Rect(left, textTop(), left + r.width(), textBottom());

				Span span = r.span();
				int bg = span.backColor();
				// Fills the background only when it differs from the paint's background color and
				// no global color is in force.
				if (paint.bgColor != bg && !paint.useGlobalColor) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(bg);
					canvas.drawRect(slice, paint);
				}
				if (span != lastSpan) {
					span.stylePaint(wordDoc, paint);
					tm = TextMetrics.fromPaint(paint);
				}
				// Superscript raises the baseline; subscript lowers it and puts the underline half
				// the descent below the lowered baseline.
				int superOffset = baseline;
				if (span.superscript())
					superOffset -= span.superscriptRaise();
				int underlineOffset = underline;
				if (span.subscript()) {
					superOffset += span.subscriptDrop();
					underlineOffset = tm.descent/2 + superOffset;
				}
				int d = superOffset;
				if (r.image()) {
					DUtils.logCallerFormatted(this, "draw image", "" + r.absoluteLeft());
					Rect r2 = new Rect(slice.left, d - span.imageHeight(), slice.left + span.imageWidth(), d);
					SpanImageDrawable sid = new SpanImageDrawable(r, wordDoc, imageLoader);
					sid.setBound(r2);
					sid.draw(canvas);
				} else if (r.shape()) {
					DUtils.logCallerFormatted(this, "draw shape", "" + r.absoluteLeft());
					Floatable floatable = wordDoc.findFloatableByCp(mWordWebLayout, r.start());
					// Only inline or top-and-bottom wrapped floatables draw here, with the canvas
					// shifted up by the paragraph's absolute top and restored afterwards.
					if (floatable != null && (floatable.isWrapInline() || floatable.isWrapTopAndBottom())) {
						canvas.save();
						canvas.translate(0, -absoluteParagraphTop());
						floatable.draw(canvas);
						canvas.restore();
					}
				} else if (!r.tab()) {
					// Text color is the background's bitwise inverse made opaque, so white
					// 0xFFFFFFFF yields opaque black; black maps to white. Tab runs draw no glyphs
					// but still get underline and strikethrough.
					if (bg == Color.BLACK)
						paint.setColor(Color.WHITE);
					else
						paint.setColor(0xFF000000 | ~bg);
					PlainTextDrawable ptd = PlainTextDrawable.getInstance();
					ptd.set(r, paint, cs, csCpOffset, d);
					ptd.setBound(slice);
					ptd.draw(canvas);
				}

				if (span.underline()) {
					UnderlinePainter underlinePainter = UnderlinePainter.getInstance();
					underlinePainter.set(span.underlineType(), span.underlineColor());
					underlinePainter.draw(canvas, slice.left, underlineOffset, slice.width());
				}

				if (span.strikethrough()) {
					paint.setAntiAlias(false);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(0);
					// The strike sits half the x-height above the drawn baseline, with double
					// strikes one pixel above and below; anti-aliasing is off only for these
					// lines.
					int threshold = d - tm.xheight/2;
					if (span.singleStrikeThough())
						canvas.drawLine(slice.left, threshold, slice.right, threshold, paint);
					else {
						canvas.drawLine(slice.left, threshold - 1, slice.right, threshold - 1, paint);
						canvas.drawLine(slice.left, threshold + 1, slice.right, threshold + 1, paint);
					}
					paint.setAntiAlias(true);
				}
				lastSpan = span;
			}
		}
		return lastSpan;
	}
	
	/**
	 * Copies the list and points each segment back at this line, which segment floatable lookup
	 * and absolute positions read.
	 */
	public void setSegments(List<TextLineSegment> segments) {
		mSegments.clear();
		mSegments.addAll(segments);
		for (TextLineSegment seg : mSegments)
			seg.setParent(this);
	}
	
	int left() { return mLeft; }
	/**
	 * The text area lies inside margins and paddings; baseline is the text bottom minus descent,
	 * underline half the descent below it.
	 */
	int textTop() { return top() + marginTop() + mPaddingTop; }
	public int absoluteTextTop() { return textTop() + parent().top(); }
	public int absoluteParagraphTop() { return parent().top(); }
	@Override
	public int height() { return marginTop() + mPaddingTop + mTextHeight + mPaddingBottom + marginBottom(); }
	int textBottom() { return bottom() - marginBottom() - mPaddingBottom; }
	int baseline() { return textBottom() - mTM.descent; }
	int underline() { return baseline() + mTM.descent/2; }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("Line[top:" + top() + ",mParaStart:" + mParaStart
				+ ",mLeft:" + mLeft + ",mHeight:" + height() + ""
				+ ",segments:");
		for (TextLineSegment s : mSegments) {
			sb.append(s);
			sb.append(",");
		}
		// Removes the trailing comma, or the colon when no segments exist.
		sb.deleteCharAt(sb.length()-1);
		sb.append("]");
		return sb.toString();
	}

	public void setWordDoc(WordDoc wordDoc) {
		mWordDoc = wordDoc;
	}
	
	public WordDoc getWordDoc() {
		return mWordDoc;
	}

	public void setWordLayout(WordWebLayout wordLayout) {
		mWordWebLayout = wordLayout;
	}

	public WordWebLayout wordLayout() {
		return mWordWebLayout;
	}
	
	@Override
	public boolean isTextLine(){ return true; }
}
