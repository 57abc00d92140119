/*
 * Base for one vertical line of layout. It holds the line's top, its margins, its parent paragraph
 * and the room available down to the next float below. Subclasses supply the actual height.
 */
package com.lanrobex.office.word.rendering;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.rendering.paragraph.TextLine;
import com.lanrobex.office.word.rendering.table.TableLine;

public abstract class Line extends CPRange implements VerticalObject {

	private int mMarginTop;
	private int mMarginBottom;

	private int mTop;
	private int mMaxHeight;

	static TextLine newTextLine(int tblWidthFr, int topFrameOrAuto) {
		return new TextLine(tblWidthFr, topFrameOrAuto);
	}

	static TableLine newTableLine() {
		return new TableLine();
	}

	public int top() {
		return mTop;
	}

	void setTop(int top) {
		mTop = top;
	}

	/**
	 * Depends on the subclass's height(), so bottom moves whenever the content height changes.
	 */
	public int bottom() {
		return top() + height();
	}

	/**
	 * Set by LineMaker as the distance from the line's top to the nearest float below it, or a
	 * very large value when there is none.
	 */
	public int maxHeight() {
		return mMaxHeight;
	}

	void setMaxHeight(int maxHeight) {
		mMaxHeight = maxHeight;
	}

	public int marginTop() {
		return mMarginTop;
	}

	public int marginBottom() {
		return mMarginBottom;
	}

	void setMarginTop(int marginTop) {
		mMarginTop = marginTop;
	}

	public void setMarginBottom(int marginBottom) {
		mMarginBottom = marginBottom;
	}

	public abstract int height();

	public boolean isTableLine() {
		return false;
	}

	public boolean isTextLine() {
		return false;
	}

	/**
	 * Returns null unless a subclass overrides isTextLine to return true; asTableLine works the
	 * same way with isTableLine.
	 */
	public TextLine asTextLine() {
		return isTextLine() ? (TextLine) this : null;
	}

	public TableLine asTableLine() {
		return isTableLine() ? (TableLine) this : null;
	}

	private RenderParagraph parent;

	public void setParent(RenderParagraph parent) {
		this.parent = parent;
	}

	public RenderParagraph parent() {
		return parent;
	}

}
