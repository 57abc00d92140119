/*
 * Holds the laid-out lines of one paragraph and answers drawing, hit-testing and selection queries
 * against them. Lines are appended through addLine, then layout positions each line from measured
 * character arrays and sets the block's width and height; lazyLayoutForMemorySaving re-measures
 * the paragraph and runs that same layout. Queries map a cp to a line by range (the first line for
 * a cp at or before the start, the last line for a cp at or past the end) and a y coordinate to a
 * line through VerticalObject.Finder, then hand off to the line's segments and render spans.
 * saveMemory empties the render spans of every segment but keeps the lines themselves.
 */
package com.lanrobex.office.word.rendering.paragraph;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.Line;
import com.lanrobex.office.word.rendering.RenderBlock;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.VerticalObject;
import com.lanrobex.office.word.rendering.WordWebLayout;
import com.lanrobex.office.word.util.AUtils;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 
 *         RenderParagraph负责对外部提供显示对象，其主要实现是根据已标记的层叠属性值确定段落的样式，
 *         并将载入的有自己特性的元素分成多个文本行(TextLine)，从而进一步将文本分解成文本行的(TextLineSegment)
 *         和跨度(RenderSpan).
 * 
 */
public class RenderParagraph extends RenderBlock {

	private Paragraph mPara;
	private final List<TextLine> mTextLines = new ArrayList<TextLine>();
	private int[] mListNumbers;// 用于存储编号列表各级的编号
	/**
	 * Only the floatables whose cp falls inside this paragraph, as filtered by setFloatables.
	 */
	private List<Floatable> mFloatables = new ArrayList<Floatable>();
	private WordWebLayout wordWebLayout = null;

	public RenderParagraph(Paragraph p) {
		mPara = p;
	}

	/**
	 * Frees the per-segment render spans while keeping lines and their geometry.
	 */
	@Override
	public void saveMemory() {
		for (TextLine line : mTextLines) {
			for (TextLineSegment segment : line.segments()) {
				segment.renderSpans().clear();
			}
		}
	}

	/**
	 * Returns the block to its pre-layout state so lines can be added again from scratch.
	 */
	public void reset() {
		mTextLines.clear();
		setWidth(0);
		setHeight(0);
		mListNumbers = null;
		mFloatables.clear();
	}

	@Override
	public int start() {
		return mPara.start();
	}

	@Override
	public int end() {
		return mPara.end();
	}

	/**
	 * Shifts both the paragraph's cp range and every line by the same delta so line ranges stay
	 * aligned with the paragraph.
	 */
	@Override
	public void offset(int delta) {
		mPara.offset(delta);
		for (TextLine line : mTextLines) {
			line.offset(delta);
		}
	}

	public Paragraph paragraph() {
		return mPara;
	}

	@Override
	public int getCPForLocation(int x, int y, WordDoc doc, WordImageLoader loader) {
		// The y coordinate picks the line; x is then made relative to that line's left edge before
		// the line resolves the cp.
		int objIndex = VerticalObject.Finder.getObjectForVertical(y, mTextLines);
		TextLine textLine = mTextLines.get(objIndex);
		int relx = x - textLine.left();
		return textLine.getCPForHorizontal(relx, doc, loader);
	}

	@Override
	public void getCursorLine(int cp, Rect bounds, WordDoc doc, WordImageLoader loader) {
		TextLine textLine = null;
		if (cp <= start()) {
			textLine = firstTextLine();
		} else if (cp < end()) {
			for (TextLine line : mTextLines) {
				if (line.contains(cp)) {
					textLine = line;
					break;
				}
			}
		} else {
			textLine = lastTextLine();
		}
		if (textLine == null) {
			return;
		}

		RenderSpan span = null;
		for (TextLineSegment segment : textLine.segments()) {
			if (segment.contains(cp)) {
				span = segment.getRenderSpanForCP(cp);
				break;
			}
		}

		bounds.left = bounds.right = (int) (textLine.left() + textLine.getHorizontalForCP(cp, doc, loader));
		bounds.top = textLine.top();
		bounds.bottom = bounds.top + textLine.height();

		// For plain text the caret top is pushed down so the caret covers only the text height,
		// e.g. a 30 px line with 20 px text moves top down by 10. Images and shapes keep the full
		// line height.
		if (span != null && !span.image() && !span.shape()) {
			TextMetrics tm = MeasuredText.mesureSpan(doc, span.span());
			bounds.top = bounds.top + (bounds.height() - tm.textHeight());
		}
	}

	@Override
	public void addSelectionRect(CPRange range, List<Rect> rects, WordDoc doc, WordImageLoader loader) {
		if (!intersects(range)) {
			return;
		}
		for (TextLine line : mTextLines) {
			if (!line.intersects(range)) {
				continue;
			}
			for (TextLineSegment segment : line.segments()) {
				if (!segment.intersects(range)) {
					continue;
				}
				int height = line.height();
				int left = (int) segment.getHorizontalForCP(range.start(), doc, loader);
				int right = (int) segment.getHorizontalForCP(range.end(), doc, loader);
				Rect rect = new Rect(left, 0, right, height);
				rect.offset(line.left() + segment.left(), top() + line.top());
				rects.add(rect);
			}
		}
		// When the selection reaches the paragraph end, an extra rectangle as wide as the
		// paragraph end mark is added after the last segment.
		if (range.end() >= end()) {
			TextLine line = lastTextLine();
			TextLineSegment segment = line.lastSegment();
			int height = line.height();
			int left = (int) segment.getHorizontalForCP(range.end(), doc, loader);
			int right = left + loader.getParagraphEndMark().getIntrinsicWidth();
			Rect rect = new Rect(left, 0, right, height);
			rect.offset(line.left() + segment.left(), top() + line.top());
			rects.add(rect);
		}
	}

	/**
	 * Copies exactly nine levels, so the given array needs at least nine entries or arraycopy
	 * throws IndexOutOfBoundsException.
	 */
	public void setListNumbers(int[] numbers) {
		mListNumbers = new int[9];
		System.arraycopy(numbers, 0, mListNumbers, 0, mListNumbers.length);
	}

	public TextLine firstTextLine() {
		return AUtils.first(mTextLines);
	}

	public TextLine lastTextLine() {
		return AUtils.last(mTextLines);
	}

	/**
	 * Empty lines are dropped; each kept line gets the default text metrics and this paragraph as
	 * parent, and the paragraph height grows to the line's bottom.
	 */
	public void addLine(TextLine textLine, TextMetrics defaultTm) {
		if (textLine.isEmpty()) {
			return;
		}
		textLine.setTM(defaultTm, mPara);
		mTextLines.add(textLine);
		textLine.setParent(this);
		height();
		setHeight(textLine.bottom());
	}

	/**
	 * Lines are laid out in order; the height becomes the last line's bottom and the width the
	 * paragraph's left indent plus the widest line.
	 */
	public void layout(char[] chars, float[] widths, boolean[] lineBreaks, boolean[] whites, Span[] spans) {
		int lineTop = 0;
		int paraWidth = 0;

		for (TextLine line : mTextLines) {
			line.layout(chars, widths, lineBreaks, whites, spans, mPara.start(), mPara.align());
			lineTop = line.bottom();
			paraWidth = Math.max(line.width(), paraWidth);
			// A line whose first segment starts left of zero resets the running maximum, so only
			// later lines count toward the width.
			if (line.firstSegment().left() < 0) {
				paraWidth = 0;
			}
		}
		setWidth(mPara.leftIndent() + paraWidth);
		setHeight(lineTop);
	}

	@Override
	public List<Line> lines() {
		List<Line> lines = new ArrayList<Line>();
		lines.addAll(mTextLines);
		return Collections.unmodifiableList(lines);
	}

	@Override
	public int spacingAfter() {
		return lastTextLine().marginBottom();
	}

	@Override
	public void setSpacingAfter(int s) {
		lastTextLine().setMarginBottom(s);
	}

	@Override
	public void draw(Canvas canvas, TextPaint paintCache, WordDoc doc, WordImageLoader loader) {
		// Only the lines between the clip's top and bottom are drawn.
		Rect bounds = canvas.getClipBounds();
		int firstLineIndex = VerticalObject.Finder.getObjectForVertical(bounds.top, mTextLines);
		int lastLineIndex = VerticalObject.Finder.getObjectForVertical(bounds.bottom, mTextLines);

		int paraStart = mPara.start();
		int paraEnd = mPara.end();

		CharSequence text = doc.getText(paraStart, paraEnd);
		// Empty paragraphs and a paragraph holding only a newline draw nothing, not even the end
		// mark.
		if (null == text || "".equals(text.toString())) {
			return;
		}

		if (text != null && text.length() == 1 && '\n' == text.charAt(0)) {
			return;
		}

		Span lastSpan = null;
		for (int index = firstLineIndex; index <= lastLineIndex; ++index) {
			TextLine line = mTextLines.get(index);

			boolean isFirstLine = index == 0;
			// The list label is drawn on the first line only, ending where the first render span
			// begins; its width is rounded up to the next default tab stop before being
			// subtracted.
			if (mPara.hasListItem() && isFirstLine) {
				String listItemText = doc.getListItemText(paraStart, mListNumbers);
				mPara.listStyleSpan().stylePaint(doc, paintCache);
				float listItemWidth = paintCache.measureText(listItemText);
				listItemWidth = MeasuredText.nextDefaultTabStop(listItemWidth);
				TextLineSegment firstSegment = line.firstSegment();
				if (firstSegment.left() > 0) {
					canvas.drawText(listItemText, line.left() + firstSegment.left() + firstSegment.firstRenderSpan().left() - listItemWidth, line.baseline(), paintCache);
				}
			}

			// 绘制每行里的字符，单词
			lastSpan = line.draw(canvas, doc, loader, text, paraStart, paraEnd, lastSpan, paintCache);

			// The paragraph end mark sits right after the last span of the last line, with its
			// bottom on the baseline, and is drawn only when a loader is supplied.
			if (index == mTextLines.size() - 1 && loader != null) {
				TextLineSegment segment = line.lastSegment();
				RenderSpan span = segment.lastRenderSpan();
				float right = line.left() + segment.left() + span.left() + span.widthF();
				Drawable paragraphEndMark = loader.getParagraphEndMark();
				paragraphEndMark.setBounds((int) right, line.baseline() - paragraphEndMark.getIntrinsicHeight(), (int) right + paragraphEndMark.getIntrinsicWidth(), line.baseline());
				paragraphEndMark.draw(canvas);
			}
		}
	}

	@Override
	public void lazyLayoutForMemorySaving(WordDoc doc, WordImageLoader loader) {
		MeasuredText mt = new MeasuredText();
		mt.setPara(doc, loader, mPara.start(), mPara.end());
		layout(mt.chars(), mt.widths(), mt.lnbreaks(), mt.whites(), mt.spans());
	}

	@Override
	public void layout(WordDoc doc, WordImageLoader loader) {
		throw new UnsupportedOperationException();
	}

	@Override
	public RenderSpan getRenderSpanForCP(int cp, WordDoc doc, WordImageLoader loader) {
		TextLine textLine = null;
		if (cp <= start()) {
			textLine = firstTextLine();
		} else if (cp < end()) {
			for (TextLine line : mTextLines) {
				if (line.contains(cp)) {
					textLine = line;
					break;
				}
			}
		} else {
			textLine = lastTextLine();
		}

		if (textLine == null) {
			return null;
		}

		for (TextLineSegment segment : textLine.segments()) {
			if (segment.contains(cp)) {
				for (RenderSpan span : segment.renderSpans()) {
					if (span.contains(cp)) {
						return span;
					}
				}
				return null;
			}
		}
		return null;
	}

	/**
	 * A null list just leaves the paragraph with no floatables.
	 */
	public void setFloatables(List<Floatable> floats) {
		mFloatables.clear();
		if (floats == null) {
			return;
		}
		for (Floatable element : floats) {
			if (this.contains(element.cp())) {
				mFloatables.add(element);
			}
		}
	}

	public List<Floatable> getFloatables() {
		return mFloatables;
	}

	public void setWordLayout(WordWebLayout layout) {
		this.wordWebLayout = layout;
	}

	public WordWebLayout getWordLayout() {
		return wordWebLayout;
	}

}
