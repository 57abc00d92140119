/*
 * Lays out, draws and hit-tests the content of one table cell. layout() builds a text layout only
 * for cells that do not continue a vertical merge, narrowing the cell width by its paddings and
 * the paragraph end mark. It also records a client height that the row uses to size rows. The row
 * renderer sets left, width and height. Contents sit inside the cell at the left and top paddings,
 * plus an extra vertical shift for centre or bottom alignment. The same shift converts cursor,
 * selection and hit-test coordinates between cell and layout space.
 */
package com.lanrobex.office.word.rendering.table;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.CPRange;
import com.lanrobex.office.word.content.TableCell;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.AbstractRenderObject;
import com.lanrobex.office.word.rendering.TextPaint;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.view.Selection;
import com.lanrobex.office.word.view.WordImageLoader;

import java.util.List;

public class RenderTableCell extends AbstractRenderObject {
	private final boolean DEBUG_LAYOUT = false;
	private final boolean DEBUG_DRAW = false;

	/**
	 * Null until layout() builds it, and layout() does not build one for a cell continuing a
	 * vertical merge, so draw() and getRenderParagraphForCP() check it.
	 */
	private WordLayout mLayout;
	private final TableCell mCell;
	private boolean mWidthSet = false;
	/**
	 * The cell's x within its row, set by the row's layout().
	 */
	private int mLeft;


	// Client height for calculating the table height correctly with vertical merges.
	private int mClientHeight;
	/**
	 * Filled in pixels from the cell's raw paddings on each layout() of a cell that builds a text
	 * layout.
	 */
	private Rect mPaddings = new Rect();

	public RenderTableCell(TableCell cell) {
		mCell = cell;
	}

	public WordLayout wordLayout() {
		return mLayout;
	}

	public TableCell tableCell() {
		return mCell;
	}

	/**
	 * Positions outside this cell leave out unchanged; otherwise the layout's rect is moved into
	 * cell space.
	 */
	void getCursorLine(int cp, Rect out, WordDoc doc, WordImageLoader loader) {
		if (!contains(cp)) {
			return;
		}
		mLayout.getCursorLine(cp, out, doc, loader);
		int offsetX = computeLayoutHorizontalTranslation();
		int offsetY = computeLayoutVerticalTranslation();
		out.offset(offsetX, offsetY);
	}

	void addSelectionRect(CPRange range, List<Rect> out, WordDoc doc, WordImageLoader loader) {
		if (!intersects(range)) {
			return;
		}

		// When the range covers the whole cell, one rect fills it; otherwise the layout's rects
		// are shifted. The loop shifts every rect in out, so out must hold only this cell's rects,
		// which the row renderer ensures by clearing its list per cell.
		if (range.containsAll(start(), end())) {
			out.add(new Rect(0, 0, width(), height()));
		} else {
			mLayout.getSelectionRects(range, out, doc, loader);
			int offsetX = computeLayoutHorizontalTranslation();
			int offsetY = computeLayoutVerticalTranslation();
			for (Rect rect : out) {
				rect.offset(offsetX, offsetY);
			}
		}
	}

	public WordLayout getLayoutForCP(int cp) {
		return mLayout;
	}

	public RenderParagraph getRenderParagraphForCP(int cp) {
		if (mLayout == null) {
			return null;
		}
		return mLayout.getRenderParagraphForCP(cp);
	}

	public void normalizeSelection(Selection selection) {
		mLayout.normalizeSelection(selection);
	}

	@Override
	public int start() {
		return mCell.start();
	}

	@Override
	public int end() {
		return mCell.end();
	}

	@Override
	public void offset(int offset) {
		mCell.offset(offset);
		if (mLayout != null) {
			mLayout.offset(offset);
		}
	}

	/**
	 * Undoes the padding and alignment shift so the layout receives coordinates relative to its
	 * own origin.
	 */
	int getCPForLocation(int x, int y, WordDoc doc, WordImageLoader loader) {
		int offsetX = computeLayoutHorizontalTranslation();
		int offsetY = computeLayoutVerticalTranslation();

		x -= offsetX;
		y -= offsetY;

		return mLayout.getCPForLocation(x, y, doc, loader);
	}

	public void setLeft(int left) {
		mLeft = left;
	}

	public int left() {
		return mLeft;
	}

	int clientHeight() {
		return mClientHeight;
	}

	Rect paddings() {
		return mPaddings;
	}

	@Override
	public void draw(Canvas canvas, TextPaint paint, WordDoc doc, WordImageLoader loader) {
		int width = width();
		int height = height();

		if (mLayout == null) {
			// Cells continuing a vertical merge have no layout.
			return;
		}

		// The background is filled without anti-aliasing and the contents are drawn with it on.
		paint.setAntiAlias(false);
		drawBackground(canvas, paint);
		paint.setAntiAlias(true);

		canvas.save();

		Rect paddings = paddings();
        canvas.translate(computeLayoutHorizontalTranslation(),
                computeLayoutVerticalTranslation());
		drawContents(canvas, paint, doc, loader);

		canvas.restore();

	}

	private void drawBackground(Canvas canvas, TextPaint paint) {
		// With a global colour in use, no cell shading is drawn.
		if (paint.useGlobalColor) {
			return;
		}

		final int width = width();
		final int height = height();

        paint.setColor(mCell.shadeBackColor());
        canvas.drawRect(0, 0, width, height, paint);

        // Pattern values of zero or below, and values past the end of the table, draw only the
        // background colour. Other values overlay the fore colour with the listed fraction as
        // alpha, so an entry of .5f becomes (int) 127.5 = 127.
        int pattern = mCell.shadePattern();

        if (pattern <= 0) {
            return;
        }

        float[] alphas = {
                0,  1,    .05f, .1f,  .2f,  .25f,  .3f,
                .4f, .5f, .6f,  .7f,  .75f, .8f,   .9f,
                .3f, .3f, .3f,  .3f,  .3f,  .75f,  .15f,
                .15f, .15f, .15f, .4f,  .15f, 0,   0,
                0,  0,    0,   0,   0,   0,   0,
                .25f, .75f, .125f, .15f, .175f, .225f, .275f,
                .325f, .35f, .375f, .425f, .45f, .475f, .525f,
                .55f, .575f, .625f, .65f, .675f, .725f,
                .775f, .825f, .85f, .875f, .925f, .95f, .975f
        };

        if (pattern >= alphas.length) {
            return;
        }

        paint.setColor(mCell.shadeForeColor());
        paint.setAlpha((int) (alphas[pattern] * 255f));
        canvas.drawRect(0, 0, width, height, paint);
	}

	private int computeLayoutHorizontalTranslation() {
		return paddings().left;
	}

	/**
	 * Starts at the top padding and adds the free space inside the paddings: all of it for bottom
	 * alignment, half for centre. A 100 pixel cell with 10 pixel top and bottom paddings and 40
	 * pixel content gives 30 when centred and 50 at the bottom. Needs mLayout to be non-null.
	 */
	private int computeLayoutVerticalTranslation() {
		Rect paddings = paddings();
		int offsetY = paddings.top;
		int contentHeight = mLayout.height();
		int cellHeight = height()-paddings.top-paddings.bottom;
		TableCell.VerticalAlign align = mCell.verticalAlign();
		if (align == TableCell.VerticalAlign.CENTER) {
			offsetY += (cellHeight-contentHeight)/2;
		} else if (align == TableCell.VerticalAlign.BOTTOM) {
			offsetY += cellHeight-contentHeight;
		}
		return offsetY;
	}

	private void drawContents(Canvas canvas, TextPaint paint, WordDoc doc, WordImageLoader loader) {
		int width = width();
        int height = height();

        canvas.save();
        mLayout.draw(canvas, paint, doc, loader, mCell.nestingLevel(), mCell);
        canvas.restore();
	}

	void drawBorders(Canvas canvas, Paint paint) {
        int width = width();
        int height = height();

        mCell.borders();
		boolean skipTop = false;
		boolean skipBottom = false;
		paint.setStrokeWidth(0);
		// A cell continuing a merge gets no top border, and any merged cell except the last gets
		// no bottom border, so no lines are drawn between cells of the same merge.
		if (!mCell.verticalMergeFirst() && mCell.verticalMergeContinue()) {
			skipTop = true;
		}
		if (!mCell.verticalMergeLast() && (mCell.verticalMergeFirst() || mCell.verticalMergeContinue()))
		{
			skipBottom = true;
		}
        TableCell.Border.NIL.draw(canvas, 0, 0, 0, height, paint);
		if (!skipTop) {
	        TableCell.Border.NIL.draw(canvas, 0, 0, width, 0, paint);
		}
        TableCell.Border.NIL.draw(canvas, width, 0, width, height, paint);
		if (!skipBottom) {
	        TableCell.Border.NIL.draw(canvas, 0, height, width, height, paint);
		}
	}

	@Override
	public void setWidth(int width) {
		super.setWidth(width);
		mWidthSet = true;
	}
	
	@Override
	public void layout(WordDoc doc, WordImageLoader loader) {
        // Throws unless the width was set first, as RenderTableRow.layout() does just before
        // calling this.
        if (!mWidthSet) {
            throw new IllegalStateException("Width must be set via setWidth(float width) before layout().");
        }

		int width = width();
		if (!mCell.verticalMergeContinue()) {
			mLayout = WordLayout.newWebLayout(mCell.start(), mCell.end(), mCell.nestingLevel());
			int endMarkWidth = loader.getParagraphEndMark().getIntrinsicWidth();
			UnitUtils.cellPaddingsToPixels(mCell.rawPaddings(), mPaddings);

			Rect paddings = paddings();
			// For a 200 pixel cell with 5 pixel side paddings and a 10 pixel end mark, the text
			// gets 180 pixels.
			width = width - paddings.left - paddings.right - endMarkWidth;
			mLayout.setWidth(width);
			// If the layout is interrupted the exception is dropped, and the client height below
			// is still computed from the layout's height.
			try
			{
			mLayout.layout(doc, loader);
			}
			catch (InterruptedException e)
			{
                // An interrupted cell layout is ignored.
			}
			
			// Client height for calculating vertical merges correctly.
			mClientHeight = mLayout.height()+paddings.top+paddings.bottom;
		}
	}
}
