/*
 * Stores one span's slice of a text line segment, keeping its cp bounds as offsets from the
 * segment start, so start and end follow the segment whenever it moves. It also holds the slice's
 * horizontal position and float width inside the segment and its height. It maps between cp and x
 * by re-measuring the span's text each time. For shape spans, computeFloatable positions the
 * matching floatable from the absolute coordinates gathered through the parent segment, line and
 * paragraph.
 */
package com.lanrobex.office.word.rendering.paragraph;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.Floatable;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.view.WordImageLoader;

/*
 * RenderSpan存储渲染过程中的Span，主要包含Span在布局时需要的属性，同时包含Span的位置与大小信息。
 */
public class RenderSpan extends CPRange {
	private int mHeight;
	private boolean mSpaceConsumer = false;
	private int mEndInSegment;
	private boolean mTab = false;
	private int mStartInSegment;
	private Span mSpan;
	private TextLineSegment mParent;// TextLineSegment决定着span在一个段落中的位置
	private float mLeft;
	private float mWidth;

	/**
	 * start and end are offsets relative to the parent segment's start, not absolute cps.
	 */
	RenderSpan(Span span, TextLineSegment segment, int start, int end, float left, float width, int h, boolean tab) {
		mSpan = span;
		mParent = segment;
		mStartInSegment = start;
		mEndInSegment = end;
		mLeft = left;
		mTab = tab;

		mWidth = width;
		mHeight = h;
	}

	@Override
	public int start() {
		return mParent.start() + mStartInSegment;
	}

	@Override
	public int end() {
		return mParent.start() + mEndInSegment;
	}

	@Override
	public void offset(int delta) {
		throw new UnsupportedOperationException();
	}

	void offsetHorizontal(float delta) {
		mLeft += delta;
	}

	void setLeft(float left) {
		this.mLeft = left;
	}

	/**
	 * Widens the span by w, used when the span absorbs extra space.
	 */
	void consumeSpace(float w) {
		setWidth(this.widthF() + w);
	}

	boolean spaceConsumer() {
		return mSpaceConsumer;
	}

	void setSpaceConsumer(boolean spaceConsumer) {
		mSpaceConsumer = spaceConsumer;
	}

	/**
	 * Sums the widths of the characters from the span start up to cp; widths 5, 7, 6 and cp =
	 * start + 2 give 12. A cp outside the span's range would read past the measured widths.
	 */
	float getHorizontalForCP(int cp, WordDoc doc, WordImageLoader loader) {
		MeasuredText mt = new MeasuredText();
		mt.setPara(doc, loader, start(), end());
		float[] widths = mt.mWidths;
		int startWidth = cp - start();
		float horz = 0;
		for (int i = 0; i < startWidth; ++i) {
			horz += widths[i];
		}
		return horz;
	}

	/**
	 * Counts character centres left of x: widths 4, 6, 8 give centres 2, 7, 14, so x = 8 returns
	 * start + 2. An x of zero or less returns start without measuring.
	 */
	int getCPForHorizontal(float x, WordDoc doc, WordImageLoader loader) {
		if (x <= 0) {
			return start();
		}
		int start = this.start();
		int end = this.end();

		MeasuredText mt = new MeasuredText();
		mt.set(textLine().wordLayout());
		mt.setPara(doc, loader, start, end);
		float[] widths = mt.mWidths;
		float[] cenx = new float[widths.length];
		cenx[0] = widths[0] / 2;

		boolean isShape = span().isShape();
		boolean isImage = span().image();
		// For shapes and images only the first entry is set, to the full width, so x has to pass a
		// one-character object's whole width to land after it.
		if (isShape || isImage) {
			cenx[0] = widths[0];
		} else {
			for (int i = 1; i < cenx.length; ++i) {
				cenx[i] = cenx[i - 1] + widths[i - 1] / 2 + widths[i] / 2;
			}
		}

		int gap = start;
		for (int i = 0; i < cenx.length; ++i) {
			if (x > cenx[i]) {
				++gap;
			}
		}

		// A hit past a trailing newline or a special line-end symbol is pulled back to end - 1, so
		// the caret stays before the line end.
		if (gap >= end) {
			char[] chars = mt.mChars;
			if (chars[(end - 1) - start] == (char) ('\n') || mSpan.specialLineEndSymbol()) {
				gap = end - 1;
			}
		}
		return gap;
	}

	boolean image() {
		return mSpan.image();
	}

	boolean tab() {
		return mTab;
	}

	public Span span() {
		return mSpan;
	}

	float left() {
		return mLeft;
	}

	public void setWidth(float width) {
		mWidth = width;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public int width() {
		return (int) mWidth;
	}

	public float widthF() {
		return mWidth;
	}

	public int height() {
		return mHeight;
	}

	@Override
	public String toString() {
		return String.format("cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s", start(), end(), mLeft, widthF(), height(),
				mSpaceConsumer);
	}

	/**
	 * 判断是否为形状
	 */
	boolean shape() {
		return mSpan.isShape();
	}

	/**
	 * 计算 Floatable 的位置，负责文本环绕的处理
	 */
	public void computeFloatable(WordDoc doc) {
		// The default position is the line's left plus the shape's x offset and the paragraph's
		// top plus its y offset; character-relative anchoring uses the span's own absolute left or
		// top instead.
		if (shape()) {
			Floatable findFloatableByCP = doc.findFloatableByCp(renderParagraph().getWordLayout(), span().start());

			if (findFloatableByCP != null) {
				Shape s = doc.wordDocument().getShape(mSpan.getShapeId());
				ShapeAroundType type = s.AroundType();
				float leftPos = textLine().left() + s.OffsetX();
				int topPos = (int) (absoluteParagraphTop() + s.OffsetY());

				if (findFloatableByCP.isVRelativeFromCharacter()) {
					topPos = (int) (absoluteTop() + s.OffsetY());
				}

				if (findFloatableByCP.isHRelativeFromCharacter()) {
					leftPos = absoluteLeft() + s.OffsetX();
				}

				// Inline and top-and-bottom shapes ignore the offsets and sit exactly at the
				// span's position.
				if (type == ShapeAroundType.Inline || type == ShapeAroundType.TopAndBottom) {
					leftPos = (int) absoluteLeft();
					topPos = (int) absoluteTop();
				}
				findFloatableByCP.computeBounds((int) leftPos, topPos, 0);
			}
		}
	}

	private RenderParagraph renderParagraph() {
		return textLine().parent();
	}

	private TextLine textLine() {
		return mParent.parent();
	}

	/**
	 * Adds the line, segment and span left offsets to give an x in paragraph coordinates.
	 */
	public float absoluteLeft() {
		return textLine().left() + mParent.left() + left();
	}

	public float absoluteTop() {
		return textLine().absoluteTextTop();
	}

	public TextLineSegment getParent() {
		return mParent;
	}

	public int absoluteTextTop() {
		return mParent.absoluteTextTop();
	}

	public int absoluteParagraphTop() {
		return renderParagraph().top();
	}

	public boolean isImage() {
		return mSpan.image();
	}

	public boolean isShape() {
		return mSpan.isShape();
	}

}
