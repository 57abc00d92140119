/*
 * Base for vertically stacked laid-out blocks, paragraphs or tables, that track a top position and
 * derive their bottom from it. Subclasses supply lines, spacing, hit-testing, cursor and selection
 * geometry from character positions, and lazy relayout for memory saving.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Rect;

import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.rendering.paragraph.RenderSpan;
import com.lanrobex.office.word.rendering.table.RenderTable;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.List;

public abstract class RenderBlock  extends AbstractRenderObject implements VerticalObject, MemorySaver  {
    /**
     * Set absolutely or shifted by offsetTop, so a caller can move a block and everything after it
     * without relaying out.
     */
    private int mTop;

    public RenderBlock() {
    }

    public abstract void setSpacingAfter(int spacingAfter);

    public abstract int spacingAfter();

    public final void setTop(int top) {
        this.mTop = top;
    }

    public final void offsetTop(int offset) {
        this.mTop += offset;
    }

    public final int top() {
        return this.mTop;
    }

    /**
     * Derived each time rather than stored, e.g. top 100 and height 40 give bottom 140, so it
     * follows changes to either.
     */
    public final int bottom() {
        return this.top() + this.height();
    }

    public abstract List<Line> lines();

    public final boolean isParagraph() {
        return this instanceof RenderParagraph;
    }

    public final boolean isTable() {
        return this instanceof RenderTable;
    }

    /**
     * Returns null instead of throwing when the block is not a paragraph, so callers must check or
     * use isParagraph first.
     */
    public final RenderParagraph asParagraph() {
        return this instanceof RenderParagraph?(RenderParagraph)this:null;
    }

    public final RenderTable asTable() {
        return this instanceof RenderTable?(RenderTable)this:null;
    }

    public abstract RenderSpan getRenderSpanForCP(int cp, WordDoc doc, WordImageLoader imageLoader);

    public abstract void getCursorLine(int cp, Rect rect, WordDoc doc, WordImageLoader imageLoader);

    public abstract void addSelectionRect(CPRange range, List<Rect> rects, WordDoc doc, WordImageLoader imageLoader);

    public abstract int getCPForLocation(int x, int y, WordDoc doc, WordImageLoader imageLoader);
    public abstract void lazyLayoutForMemorySaving(WordDoc doc, WordImageLoader imageLoader);
}
