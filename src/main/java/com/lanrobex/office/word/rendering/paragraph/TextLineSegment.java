/*
 * Holds one horizontal piece of a line, the character positions from start up to end at a left
 * offset within a maximum width, and splits it into RenderSpan runs with x positions. layout
 * chooses flush, right, centered or justified placement; justified modes widen space-consuming
 * runs to fill the width, while segments containing tabs fall back to flush placement. The run
 * positions and widths then serve drawing and the conversions between character positions and
 * horizontal offsets.
 */
package com.lanrobex.office.word.rendering.paragraph;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextLineSegment extends CPRange {
	private int mStart;
	private int mEnd;
	private int mMaxWidth;
	private int mLeft;
	/**
	 * Set by layout; the width without trailing spaces drives right, center and justify placement,
	 * the other is used for hit-testing and hit extents.
	 */
	private float mTextWidthWithoutTrailingSpaces;
	private float mTextWidthWithTrailingSpaces;
	private TextLine mParent;
	/**
	 * Marks the final segment of a paragraph's last line, which BOTH alignment lays out
	 * unjustified.
	 */
	private boolean mLastSegment = false;
	private List<RenderSpan> mRenderSpans = new ArrayList<RenderSpan>();
	
	public TextLineSegment(int left, int maxWidth) {
		mLeft = left;
		mMaxWidth = maxWidth;
	}
	
	public void set(int start, int end) {
		mStart = start;
		mEnd = end;
	}
	
	@Override
	public int start() { return mStart; }
	@Override
	public int end() { return mEnd; }
	@Override
	public void offset(int cpDiff) {
		mStart += cpDiff;
		mEnd += cpDiff;
	}
	
	public void setLeft(int left) {
		mLeft = left;
	}
	
	public void setMaxWidth(int maxWidth) {
		mMaxWidth = maxWidth;
	}
	
	/**
	 * Result is relative to the segment's left: before start gives the first run's left, at or
	 * past end the last run's right edge, otherwise the containing run's offset plus its left.
	 */
	float getHorizontalForCP(int cp, WordDoc wordDoc, WordImageLoader imageLoader) {
		float ret;
		if (cp <= start()) {
			ret = firstRenderSpan().left();
		} else if (cp >= end()) {
			RenderSpan last = lastRenderSpan();
			ret = last.left() + last.widthF();
		} else {
			RenderSpan rs = null;
			for (RenderSpan r : mRenderSpans) {
				if (r.contains(cp)) {
					rs = r;
					break;
				}
			}
			ret = rs.getHorizontalForCP(cp, wordDoc, imageLoader);
			ret += rs.left();
		}
		return ret;
	}
	
	RenderSpan firstRenderSpan() { return AUtils.first(mRenderSpans); }
	RenderSpan lastRenderSpan() { return AUtils.last(mRenderSpans); }
	
	RenderSpan getRenderSpanForCP(int cp) {
		for (RenderSpan r : mRenderSpans)
			if (r.contains(cp))
				return r;
		return null;
	}
	
	/**
	 * A run containing the offset wins; otherwise the run with the closest edge, ties going to
	 * later runs.
	 */
	int getCPForHorizontal(float horizontal, WordDoc wordDoc, WordImageLoader imageLoader) {
		float minhor = Float.MAX_VALUE;
		RenderSpan hitR = null;
		for (int i=0; i<mRenderSpans.size(); ++i) {
			RenderSpan r = mRenderSpans.get(i);
			float left = r.left();
			float right = left + r.widthF();
			if (horizontal >= left && horizontal < right) {
				hitR = r;
				break;
			}
			float hor = Math.min(Math.abs(left-horizontal), Math.abs(right-horizontal));
			if (hor <= minhor) {
				minhor = Math.min(hor, minhor);
				hitR = r;
			}
		}
		horizontal -= hitR.left();
		return hitR.getCPForHorizontal(horizontal, wordDoc, imageLoader);
	}
	
	void setLastSegment(boolean lastSegment) {
		mLastSegment = lastSegment;
	}
	
	/**
	 * DISTRIBUTE flags every character as a separate start, so each becomes its own widened run;
	 * BOTH justifies all but the last segment. Shape runs resolve their floatables afterwards.
	 */
	void layout(char[] sourceChars, float[] measuredWidth, int height,
			boolean[] separateStartSpace, boolean[] trailingSpaces,
			Span[] spans, int firstCp, Paragraph.Align align) {
		if (align == Paragraph.Align.BOTH) {
			if (mLastSegment)
				layoutLeftRightCenter(sourceChars, measuredWidth, height,
						trailingSpaces, spans, firstCp, align);
			else
				layoutJustifyDistribute(sourceChars, measuredWidth, height,
						separateStartSpace, trailingSpaces, spans, firstCp, align);
		} else if (align == Paragraph.Align.DISTRIBUTE) {
			boolean[] allTrue = new boolean[separateStartSpace.length];
			Arrays.fill(allTrue, true);
			layoutJustifyDistribute(sourceChars, measuredWidth, height,
					allTrue, trailingSpaces, spans, firstCp, align);
		} else
			layoutLeftRightCenter(sourceChars, measuredWidth, height,
					trailingSpaces, spans, firstCp, align);
		computeFloatable();
	}

	private void layoutLeftRightCenter(char[] sourceChars,
			float[] measuredWidth, int height, boolean[] trailingSpaces,
			Span[] spans, int firstCp, Paragraph.Align align) {
		mRenderSpans.clear();
		int cp = mStart;
		float x = 0;
		float trailingWidth = 0;
		// Source arrays are indexed from firstCp; each run is the overlap of the current span with
		// the segment, cut at tabs.
		while (cp < mEnd) {
			Span span = spans[cp - firstCp];
			int spanStart = span.start();
			int spanEnd = span.end();
			int currSpanStart = Math.max(cp, spanStart);
			int currSpanEnd = Math.min(mEnd, spanEnd);
			float currSpanWidth = 0;
			boolean seTab = false;
			boolean foundTabInMiddle = false;
			for (int i=cp; i<currSpanEnd; ++i) {
				int sourceCpIndex = i - firstCp;
				if (sourceChars[sourceCpIndex] == '\t') {
					// A tab at run start becomes a one-character run reaching the next default tab
					// stop from x; a tab met later ends the run just before it.
					if (i == cp) {
						seTab = true;
						currSpanWidth = MeasuredText.nextDefaultTabStop(x) - x;
						currSpanEnd = cp + 1;
					} else {
						foundTabInMiddle = true;
						currSpanEnd = i;
					}
				} else {
					currSpanWidth += measuredWidth[sourceCpIndex];
				}
				if (foundTabInMiddle || seTab)
					break;
			}
			// trailingWidth sums consecutive flagged trailing-space widths and resets on any other
			// character, leaving only the width of spaces at the segment's end.
			for (int i=currSpanStart; i<currSpanEnd; ++i) {
				int sourceCpIndex = i - firstCp;
				if (trailingSpaces[sourceCpIndex])
					trailingWidth += measuredWidth[sourceCpIndex];
				else
					trailingWidth = 0;
			}
			RenderSpan rs = new RenderSpan(span, this, currSpanStart - mStart, currSpanEnd - mStart, x, currSpanWidth, height, seTab);
			addRenderSpan(rs);
			x += currSpanWidth;
			cp = currSpanEnd;
		}
		mTextWidthWithTrailingSpaces = x;
		mTextWidthWithoutTrailingSpaces = x - trailingWidth;
		// Offsets ignore trailing spaces: max width 200 and 150 of text with 10 trailing gives
		// 140, a right shift of 60 or a centered shift of 30.
		if (align == Paragraph.Align.RIGHT) {
			float off = mMaxWidth - mTextWidthWithoutTrailingSpaces;
			for (RenderSpan r : mRenderSpans)
				r.offsetHorizontal(off);
		} else if (align == Paragraph.Align.CENTER) {
			float off = (mMaxWidth - mTextWidthWithoutTrailingSpaces) / 2;
			for (RenderSpan r : mRenderSpans)
				r.offsetHorizontal(off);
		}
	}

	private void layoutJustifyDistribute(char[] sourceChars,
			float[] measuredWidth, int height, boolean[] separateStartSpace,
			boolean[] trailingSpaces, Span[] spans, int firstCp, Paragraph.Align align) {
		boolean hasTab = false;
		for (int cp=mStart; cp<mEnd; ++cp) {
			char c = sourceChars[cp - firstCp];
			if (c == '\t') {
				hasTab = true;
				break;
			}
		}
		// BOTH and DISTRIBUTE match neither RIGHT nor CENTER in the flush routine, so a tabbed
		// segment stays left-aligned.
		if (hasTab) {
			// turn to left-aligned
			layoutLeftRightCenter(sourceChars, measuredWidth, height,
					trailingSpaces, spans, firstCp, align);
			return;
		}
		
		mRenderSpans.clear();
		int cp = mStart;
		float x = 0;
		float trailingWidth = 0;
		RenderSpan lastNonSeparateStartSpaceRenderSpan = null;
		while (cp < mEnd) {
			Span span = spans[cp - firstCp];
			int spanStart = span.start();
			int spanEnd = span.end();
			int currSpanStart = Math.max(cp, spanStart);
			int currSpanEnd = Math.min(mEnd, spanEnd);
			float currSpanWidth = 0;
			boolean softLineBreak = false;
			for (int i=cp; i<currSpanEnd; ++i) {
				int sourceCpIndex = i - firstCp;
				// A flagged character at run start becomes a one-character space-consumer run; met
				// later, it ends the current run before it.
				if (separateStartSpace[sourceCpIndex]) {
					if (i == cp) {
						softLineBreak = true;
						currSpanWidth += measuredWidth[sourceCpIndex];
						currSpanEnd = cp + 1;
					} else {
						currSpanEnd = i;
					}
					break;
				}
				currSpanWidth += measuredWidth[sourceCpIndex];
			}
			for (int i=currSpanStart; i<currSpanEnd; ++i) {
				int sourceCpIndex = i - firstCp;
				if (trailingSpaces[sourceCpIndex])
					trailingWidth += measuredWidth[sourceCpIndex];
				else
					trailingWidth = 0;
			}
			RenderSpan rs = new RenderSpan(span, this, currSpanStart - mStart, currSpanEnd - mStart, x, currSpanWidth, height, false);
			rs.setSpaceConsumer(softLineBreak);
			if (!softLineBreak)
				lastNonSeparateStartSpaceRenderSpan = rs;
			addRenderSpan(rs);
			x += currSpanWidth;
			cp = currSpanEnd;
		}
		// Only consumers before the last ordinary run count, so spaces at the segment's end are
		// not widened.
		int spaceConsumerCount = 0;
		for (RenderSpan r : mRenderSpans) {
			if (r == lastNonSeparateStartSpaceRenderSpan)
				break;
			if (r.spaceConsumer())
				spaceConsumerCount++;
		}
		if (spaceConsumerCount == 0) {
			mTextWidthWithTrailingSpaces = x;
		} else {
			mTextWidthWithoutTrailingSpaces = x - trailingWidth;
			// Slack is shared equally: max width 200, text 170 without trailing spaces and 3
			// consumers give 10 each; no slack leaves widths alone, but lefts are recomputed end
			// to end either way.
			float exSpace = (mMaxWidth - mTextWidthWithoutTrailingSpaces) / spaceConsumerCount;
			if (exSpace > 0) {
				for (RenderSpan r : mRenderSpans) {
					if (r == lastNonSeparateStartSpaceRenderSpan)
						break;
					if (r.spaceConsumer()) {
						r.consumeSpace(exSpace);
					}
				}
			}
			x = 0;
			for (RenderSpan r : mRenderSpans) {
				r.setLeft(x);
				x += r.widthF();
			}
			mTextWidthWithTrailingSpaces = x;
		}
	}
	
	void addRenderSpan(RenderSpan span) {
		mRenderSpans.add(span);
	}
	
	/**
	 * Depends on the parent line and its WordDoc being set; with no WordDoc, shape runs stay
	 * unresolved.
	 */
	void computeFloatable() {
		WordDoc wordDoc = parent().getWordDoc();
		for (RenderSpan r : mRenderSpans)
			if (wordDoc != null && r.shape())
				r.computeFloatable(wordDoc);
	}
	
	void setParent(TextLine parent) {
		mParent = parent;
	}
	TextLine parent() { return mParent; }
	
	public int left() { return mLeft; }
	public int maxWidth() { return mMaxWidth; }
	
	/**
	 * Tests a line-relative offset against the width including trailing spaces.
	 */
	public boolean inSegment(int hor) {
		return hor >= mLeft && hor < mLeft + textWidth(true);
	}
	
	float textWidth(boolean withTrailingSpaces) {
		return withTrailingSpaces ? mTextWidthWithTrailingSpaces : mTextWidthWithoutTrailingSpaces;
	}
	
	List<RenderSpan> renderSpans() { return mRenderSpans; }

	public TextLine getParent() { return mParent; }
	
	public int absoluteTextTop() { return mParent.absoluteTextTop(); }
	
	public float absoluteLeft() { return mParent.left() + left(); }
	
	@Override
	public String toString() {
		return String.format("{cp:[%d_%d),left:%d,width:%d/%d,spans:%s}", mStart, mEnd, mLeft, 0, mMaxWidth, mRenderSpans.toString());
	}
}
