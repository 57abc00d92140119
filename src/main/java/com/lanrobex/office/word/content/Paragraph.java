/*
 * A block covering the character range [mStart, mEnd) that holds paragraph formatting in raw
 * units. Every getter converts through UnitUtils on each call, without caching. It also carries
 * list membership and owns one RenderParagraph tied to it. offset moves the range when text before
 * it changes.
 */
package com.lanrobex.office.word.content;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;

public class Paragraph extends Block {

	public static enum Align {
		LEFT, CENTER, RIGHT, BOTH, DISTRIBUTE
	}

	public static enum LineSpacingRule {
		FIXED, MULTIPLIER
	}

	/**
	 * Created once per paragraph and bound to it.
	 */
	private final RenderParagraph mRenderParagraph = new RenderParagraph(this);

	private int mStart;
	private int mEnd;

	/**
	 * The constructor does not set these, so they stay 0 or null until a subclass fills them.
	 */
	protected Align mAlign;
	protected int mRawLeftIndent;
	protected int mRawRightIndent;
	protected int mRawFirstLineIndent;
	protected int mRawSpacingBefore;
	protected int mRawSpacingAfter;
	protected int mRawLineSpacing;
	protected LineSpacingRule mLineSpacingRule;

	/**
	 * It defaults to 0, so hasListItem() is true unless the id is set to -1.
	 */
	protected int mListId;
	protected int mListLevel;
	protected int[] mListStartNumber;
	protected Span mListStyleSpan;

	protected Paragraph(int start, int end) {
		mStart = start;
		mEnd = end;
	}

	public RenderParagraph renderer() {
		return mRenderParagraph;
	}

	public boolean hasListItem() {
		return mListId != -1;
	}

	public int listId() {
		return mListId;
	}

	public int listLevel() {
		return mListLevel;
	}

	public int[] listStartNumber() {
		return mListStartNumber;
	}

	public Span listStyleSpan() {
		return mListStyleSpan;
	}

	public Align align() {
		return mAlign;
	}

	public int spacingBefore() {
		return UnitUtils.paraSpacingBeforeAfterToPixels(mRawSpacingBefore);
	}

	public int spacingAfter() {
		return UnitUtils.paraSpacingBeforeAfterToPixels(mRawSpacingAfter);
	}

	public LineSpacingRule lineSpacingRule() {
		return mLineSpacingRule;
	}

	/**
	 * Only valid under MULTIPLIER. Any other rule, including null, throws; a null rule gives the
	 * message "wrong line spacing rule: null".
	 */
	public float lineSpacingMultiplier() {
		if (mLineSpacingRule != LineSpacingRule.MULTIPLIER)
			throw new UnsupportedOperationException("wrong line spacing rule: "
					+ mLineSpacingRule);
		return UnitUtils.multiLineSpacingToMultiplier(mRawLineSpacing);
	}

	/**
	 * Only valid under FIXED; any other rule throws the same way.
	 */
	public int lineSpacingFixed() {
		if (mLineSpacingRule != LineSpacingRule.FIXED)
			throw new UnsupportedOperationException("wrong line spacing rule: "
					+ mLineSpacingRule);
		return UnitUtils.fixedLineSpacingToPixels(mRawLineSpacing);
	}

	public int leftIndent() {
		return UnitUtils.indentToPixels(mRawLeftIndent);
	}

	public int rightIndent() {
		return UnitUtils.indentToPixels(mRawRightIndent);
	}

	public int firstLineIndent() {
		return UnitUtils.indentToPixels(mRawFirstLineIndent);
	}

	@Override
	public int start() {
		return mStart;
	}

	@Override
	public int end() {
		return mEnd;
	}

	/**
	 * Both ends move equally, so the length is kept: [10, 25) offset by -5 becomes [5, 20).
	 */
	@Override
	public void offset(int delta) {
		mStart += delta;
		mEnd += delta;
	}
}
