/*
 * Contract for renderable items: report size, lay out against a document and image loader, and
 * draw with a shared text paint.
 */
package com.lanrobex.office.word.rendering;

import android.graphics.Canvas;

import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.view.WordImageLoader;

public interface RenderObject {
    int width();

    int height();

    void draw(Canvas canvas, TextPaint tp, WordDoc doc, WordImageLoader imageLoader);
    void layout(WordDoc doc, WordImageLoader imageLoader);
}
