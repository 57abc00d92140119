/*
 * Host-side control of one document viewer: loading, zoom, scrolling, listeners and printing.
 * AbstractDocumentViewController implements it, building scrollBy on getScrollX, getScrollY and
 * scrollTo, and writing PNG files through printPage. WorkBookViewController extends it.
 */
package com.lanrobex.sdk;

import android.graphics.Canvas;

import com.lanrobex.office.PageClickListener;

import java.io.File;
import java.io.IOException;

/**
 * Drives a document viewer: checkEncrypted(file) picks the file, then loadFile(password, listener) loads it.
 */
public interface DocumentViewController {

    interface PageScaleListener {
        void onPageScaleChanged();
    }

    interface PageScrollListener {
        void onPageScolled(boolean finished);
    }

    boolean checkEncrypted(File file) throws IOException;

    void loadFile(String password, LoadListener listener);

    void stopLoading();

    void zoomIn();

    void zoomOut();

    void goToTop();

    void goToBottom();

    int getScrollX();

    int getScrollY();

    int getMaxScrollX();

    int getMaxScrollY();

    /**
     * scrollBy calls this with instantly set to true.
     */
    void scrollTo(int x, int y, boolean instantly);

    void setBackgroundColor(int color);

    InternalCopyListener setInternalCopyListener(InternalCopyListener listener);

    void setPageClickListener(PageClickListener listener);

    void setPageScaleListener(PageScaleListener listener);

    void setPageScrollListener(PageScrollListener listener);

    void setPinchZoomEnabled(boolean enabled);

    int getPrintPageCount();

    float getPrintPageAspectRatio(int pageNumber);

    /**
     * printPageAsImages passes minPixels as the canvas width and maxPixels as its height, on a
     * bitmap it fills white first.
     */
    void printPage(Canvas canvas, int pageNumber, int minPixels, int maxPixels);
}
