package com.lanrobex.sdk.beta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.lanrobex.sdk.DocumentViewController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Base of the word and workbook controllers: the calls every viewer shares, with printing to images built on
 * {@link #printPage}.
 */
public abstract class AbstractDocumentViewController implements DocumentViewController {

    /** File name suffix of the document, e.g. ".docx" when translated (OOXML) and ".doc" otherwise. */
    protected abstract String getSuffix(boolean translated);

    public void scrollBy(int dx, int dy) {
        // Relative scroll from the current position, applied instantly.
        scrollTo(getScrollX() + dx, getScrollY() + dy, true);
    }

    public void setPrintCut(int typeAreaWidthPx, int typeAreaHeightPx, Rect marginRect) {
        throw new UnsupportedOperationException();
    }

    /**
     * Renders each listed page (numbers start at 1) into a minPixels x maxPixels PNG named
     * outputPrefix + page + ".png" in outputDir.
     */
    public void printPageAsImages(List<Integer> pageList, int minPixels, int maxPixels, int dpi,
            boolean saveMetaFile, int chunkHeight, File outputDir, String outputPrefix, PrintListener listener)
            throws IOException {
        for (int page : pageList) {
            // Every page gets the same minPixels x maxPixels bitmap, whatever its aspect ratio;
            // dpi only sets the bitmap's density.
            Bitmap bitmap = Bitmap.createBitmap(minPixels, maxPixels, Bitmap.Config.ARGB_8888);
            bitmap.setDensity(dpi);
            Canvas canvas = new Canvas(bitmap);
            // A new ARGB bitmap is transparent and PNG keeps that, so white is painted first.
            canvas.drawColor(Color.WHITE);
            printPage(canvas, page, minPixels, maxPixels);
            // An existing file of that name is overwritten.
            File out = new File(outputDir, outputPrefix + page + ".png");
            FileOutputStream fos = new FileOutputStream(out);
            // The stream is closed and the bitmap freed even if writing fails; the error then ends
            // the loop and the listener is not called for that page.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
                bitmap.recycle();
            }
            // The listener is optional and hears of each page only after its file is written.
            if (listener != null) {
                listener.onPagePrinted(page, out);
            }
        }
    }
}
