/*
 * Shows text inside a shape's text box by reusing the inherited view's main layout. layout() sizes
 * that layout to the geometry's text box rectangle and lays out the document. onDraw translates
 * the canvas to the box origin before the inherited drawing. Callers should run layout() before
 * drawing or querying cursor positions.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.office.wio.docmodel.impl.IndexedTextDocument;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.WordContext;
import com.lanrobex.office.word.geometry.Rectangle;
import com.lanrobex.office.word.view.WordImageLoader;

public class RenderShapeText extends WordShapeViewImpl {

	private WordLayout mLayout = null;
	private Rect mPaddings = new Rect();
	private Rectangle txbxRect;
	private SingleGeometryDrawable geometryDrawable = null;

	public RenderShapeText(SingleGeometryDrawable geometryDrawable,
			IndexedTextDocument indexedDocument, WordImageLoader imageloader) {
		super(WordContext.getInstance().applicationContext(), imageloader);
		// The indexed text document is wrapped so the inherited layout and drawing code work on a
		// WordDoc.
		document = WordDoc.wrap(indexedDocument.getWordDocument(), indexedDocument);
		this.geometryDrawable = geometryDrawable;
		// mLayout holds the same object as mainLayout, so layout() sizing mainLayout also affects
		// getCursorLine.
		mLayout = mainLayout;
	}

	public void layout() {
		txbxRect = geometryDrawable.getRealTxbxRect();
		// Without a text box rectangle the layout keeps its previous size and is not laid out
		// again.
		if (txbxRect == null) {
			return;
		}
		mainLayout.setWidth(txbxRect.getWidth());
		mainLayout.setHeight(txbxRect.getHeight());

		try {
			mainLayout.layout(document, imageLoader);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		Rectangle txbx = geometryDrawable.getRealTxbxRect();
		if(txbx != null) {
			// Shifts drawing so the layout's own coordinates, starting at zero, land inside the
			// text box.
			canvas.translate(txbx.getX(), txbx.getY());
			super.onDraw(canvas);
			canvas.restore();
		}
	}

	public WordLayout wordLayout() {
		// mLayout is the text box's main layout, which layout() sizes and lays out.
		return this.mLayout;
	}

	Rect paddings() {
		return this.mPaddings;
	}

	public void getCursorLine(int cp, Rect rect, WordImageLoader imageLoader) {
		// The cursor rectangle is filled by the layout, using this view's wrapped document.
		mLayout.getCursorLine(cp, rect, document, imageLoader);

	}
	public SingleGeometryDrawable getGeometryDrawable() { return geometryDrawable;}
}
