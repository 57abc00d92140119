/*
 * Bridges the SDK's WordViewController and beta controller interfaces onto a WordViewImpl, which
 * is the Android view that shows and edits the document. The constructor wires the view's copy,
 * motion and notifier callbacks to listener fields, and because these fields are read only when an
 * event fires, each event reaches whichever SDK listener is set at that moment. Loading takes two
 * steps: checkEncrypted detects and stores the file and its format, and loadFile then reads them.
 * Saving, styling, undo, redo and dirty tracking throw UnsupportedOperationException whenever
 * WordConfig.isReadOnly returns true, and the print methods always throw it.
 */
package com.lanrobex.office.word;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanrobex.office.PageClickListener;
import com.lanrobex.office.wio.convert.Recognizer;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.util.FUtils;
import com.lanrobex.office.word.util.OliveFSCache;
import com.lanrobex.office.word.view.FontFormatSet;
import com.lanrobex.office.word.view.WordView;
import com.lanrobex.office.word.view.WordViewImpl;
import com.lanrobex.sdk.DocumentChangeListener;
import com.lanrobex.sdk.DocumentViewController;
import com.lanrobex.sdk.InternalCopyListener;
import com.lanrobex.sdk.LoadListener;
import com.lanrobex.sdk.SelectionListener;
import com.lanrobex.sdk.WordViewController;
import com.lanrobex.sdk.beta.AbstractDocumentViewController;
import com.lanrobex.sdk.beta.WordCommentListener;
import com.lanrobex.sdk.beta.WordDocumentStatistics;
import com.lanrobex.sdk.beta.WordHyperlinkListener;
import com.lanrobex.sdk.beta.WordNoteListener;
import com.lanrobex.sdk.beta.WordViewBetaController;
import com.lanrobex.tempFiles.TempFilesManager;
import com.lanrobex.tempFiles.TempFilesPackage;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import com.google.common.base.Preconditions;

import proguard.annotation.Keep;

public class WordViewControllerDelegate extends
        AbstractDocumentViewController implements WordViewController,
        WordViewBetaController {

    /**
     * Created in the constructor and never reassigned, so every call on it here finds a view.
     */
    private WordViewImpl wordView;
    /**
     * Both fields stay null until checkEncrypted sets them; loadFile passes them on to the view.
     */
    private File file;
    private Recognizer.Format format;

    /**
     * A null listener means nobody is notified, and each callback checks for null before it
     * forwards an event.
     */
    private InternalCopyListener copyListener;
    private SelectionListener selectionListener;
    private com.lanrobex.office.PageClickListener clickListener;
    private DocumentViewController.PageScrollListener scrollListener;
    private DocumentViewController.PageScaleListener scaleListener;
    private DocumentChangeListener documentChangeListener;

    @Keep
    public WordViewControllerDelegate(Context context, AttributeSet attrs, Map<String, String> scrollBarParams) {
        wordView = new WordViewImpl(context, scrollBarParams);
        // The callback reads copyListener at copy time, so a listener installed later through
        // setInternalCopyListener still receives the copied text.
        wordView.setCopyListener(new WordView.CopyListener() {

            @Override
            public void onCopy(String text) {
                if (copyListener != null) {
                    copyListener.onCopy(text);
                }
            }
        });
        wordView.setMotionListener(new WordView.MotionListener() {
            @Override
            public void onVoiceInputResult(String text) {

            }

            @Override
            public void onTouchDown(MotionEvent event) {

            }

            // The selection offsets are dropped here, so an SDK listener that needs them must ask
            // getSelectionStart and getSelectionEnd.
            @Override
            public void onSelectionChanged(int selStart, int selEnd) {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }

            @Override
            public void onInteractiveContentsClicked(int position, EnumSet<WordView.InteractiveContent> contents) {

            }


            // Each executed edit command is reported as a document change. The listener can only
            // be installed through setDocumentChangeListener, which throws in read-only mode.
            @Override
            public void onEditCommandExecuted(int selStart, int selEnd) {
                if (documentChangeListener != null) {
                    documentChangeListener.onDocumentChanged();
                }
            }
        });
        wordView.setClientNotifier(new WordView.ClientNotifier() {

            @Override
            public void postViewScrolled(boolean instantly) {
                // The listener is copied into a final local, so the posted Runnable calls the
                // listener that was set when the event was posted, even if the field changes
                // before the Runnable runs. View.post queues the call on the view's UI thread.
                final DocumentViewController.PageScrollListener ondo = scrollListener;
                if (ondo != null) {
                    wordView.post(new Runnable() {
                        @Override
                        public void run() {
                            ondo.onPageScolled(true);

                        }
                    });
                }
            }

            @Override
            public void postViewScaleBegin() {

            }

            @Override
            public void postViewScaleEnd(float scale) {
                // The same copy-then-post pattern as for scrolling applies here; the scale value
                // itself is not passed on, so the listener has to query it.
                final DocumentViewController.PageScaleListener ondo = scaleListener;
                if (ondo != null) {
                    wordView.post(new Runnable() {
                        @Override
                        public void run() {
                            ondo.onPageScaleChanged();
                        }
                    });
                }
            }
        });
    }

    public View asView() {
        return wordView;
    }

    @Override
    public boolean checkEncrypted(File file) throws IOException {
        OliveFSCache.getInstance().clear();
        // The detected format and this file are stored for loadFile, so this call must come before
        // loadFile. Any IOException thrown while probing the file propagates to the caller.
        this.format = Recognizer.recognizeFormat(file);
        this.file = file;
        return FUtils.checkEncrypted(this.file, this.format);
    }

    @Override
    public void loadFile(String password, final LoadListener listener) {
        // The loading pipeline gets a temporary-file package rooted in the app's cache directory.
        TempFilesPackage tfp = TempFilesManager.createTempFilesPackage(wordView.getContext().getCacheDir().getAbsolutePath());
        // Each callback calls the SDK listener without a null check, so listener must be non-null.
        // Cancellation is not forwarded, and needsRecovery always tells the view that no recovery
        // is needed.
        wordView.loadFile(file, tfp, this.format, password, new com.lanrobex.office.word.view.WordView.LoadListener() {

            @Override
            public void onLoadProgressChanged(int progress) {
                listener.onProgressChanged(progress);
            }

            @Override
            public void onLoadError(String message, Throwable e) {
                listener.onError(message, e);
            }

            @Override
            public void onLoadFinished() {
                listener.onDocumentLoaded();
            }

            @Override
            public void onLoadCancelled() {

            }

            @Override
            public boolean needsRecovery() {
                return false;
            }

            @Override
            public void onWrongPassword() {
                listener.onWrongPassword();
            }

        });
    }

    /**
     * Stopping a load tears down the whole view through destroy, the same call that destory makes.
     */
    @Override
    public void stopLoading() {
        wordView.destroy();
    }

    @Override
    public int getPrintPageCount() {
        throw new UnsupportedOperationException();
    }

    @Override
    public float getPrintPageAspectRatio(int pageIndex) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void printPage(Canvas printCanvas, int pageIndex, int startHeight, int maxlengthhint) {
        throw new UnsupportedOperationException();
    }

    /**
     * The canZoomIn check turns a zoom past the limit into a no-op, and zoomOut uses canZoomOut
     * the same way.
     */
    @Override
    public void zoomIn() {
        if (wordView.canZoomIn()) {
            wordView.zoomIn();
        }
    }

    @Override
    public void zoomOut() {
        if (wordView.canZoomOut()) {
            wordView.zoomOut();
        }
    }

    /**
     * Jumping to the bottom places a collapsed selection at the document's end offset. It does
     * nothing while no document is loaded, whereas goToTop always selects offset 0.
     */
    @Override
    public void goToBottom() {
        WordDoc wd = wordView.getWordDoc();
        if (wd != null) {
            int end = wd.end();
            wordView.select(end, end);
        }
    }

    @Override
    public void goToTop() {
        wordView.select(0, 0);
    }

    @Override
    public int getScrollX() {
        return wordView.getScrollX();
    }

    @Override
    public int getScrollY() {
        return wordView.getScrollY();
    }

    @Override
    public int getMaxScrollX() {
        return wordView.getMaxScrollX();
    }

    @Override
    public int getMaxScrollY() {
        return wordView.getMaxScrollY();
    }

    @Override
    public void scrollTo(int toX, int toY, boolean instantly) {
        WordViewImpl wv = wordView;
        wv.scrollTo(toX, toY, !instantly);
    }

    @Override
    public List<String> listBookmarks() {
        // Returns an empty list if no document is loaded yet.
        WordDoc doc = wordView.getWordDoc();
        if (doc == null) {
            return Collections.emptyList();
        }
        return doc.getBookmarkNames();
    }

    @Override
    public void goToBookmark(String bookmark) {
        // A null bookmark name is ignored.
        if (bookmark == null) {
            return;
        }
        wordView.goToBookmark(bookmark);
    }

    public void destory() {
        wordView.destroy();
    }

    @Override
    protected String getSuffix(boolean translated) {
        return translated ? ".docx" : ".doc";
    }

    @Override
    public int getSelectionStart() {
        return wordView.getSelectionStart();
    }

    @Override
    public int getSelectionEnd() {
        return wordView.getSelectionEnd();
    }

    @Override
    public String getPlainText(int start, int end) {
        return wordView.getPlainText(start, end);
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        wordView.setBackgroundColor(bgColor);
    }

    /**
     * Returns the listener being replaced so the caller can restore it later; passing null stops
     * copy notifications.
     */
    @Override
    public InternalCopyListener setInternalCopyListener(InternalCopyListener listener) {
        InternalCopyListener old = copyListener;
        copyListener = listener;
        return old;
    }

    @Override
    public SelectionListener
    setSelectionListener(SelectionListener selectionListener) {
        SelectionListener old = this.selectionListener;
        this.selectionListener = selectionListener;
        return old;
    }

    /**
     * The offsets go to the view unchanged, and the method always reports true.
     */
    @Override
    public boolean setSelection(int start, int end) {
        wordView.select(start, end);
        return true;
    }

    @Override
    public void setPageScrollListener(DocumentViewController.PageScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @Override
    public void setPageClickListener(PageClickListener clickListener) {
        // Unlike the scroll and scale listeners, which are read only when the notifier fires, the
        // click listener is also passed to the view straight away.
        this.clickListener = clickListener;
        if (wordView != null) {
            wordView.setPageClickListener(clickListener);
        }
    }

    @Override
    public void setPageScaleListener(DocumentViewController.PageScaleListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    // Search not implemented
    @Override
    public void search(String query, boolean init) {
    }

    @Override
    public WordDocumentStatistics getDocumentStatistics() {
        return null;
    }

    @Override
    public boolean findNext() {
        return false;
    }

    @Override
    public boolean findPrev() {
        return false;
    }

    @Override
    public void finishSearch() {

    }

    @Override
    public void setRevisingStyle(com.lanrobex.sdk.WordViewController.RevisingStyle st) {
        // Maps each SDK revising style to the view style of the same name, and any other value is
        // ignored. A null style throws NullPointerException from the switch.
        switch (st) {
            case FinalStat:
                wordView.setRevisingStyle(WordView.RevisingStyle.FinalStat);
                break;
            case OriginalShowReviStat:
                wordView.setRevisingStyle(WordView.RevisingStyle.OriginalShowReviStat);
                break;
            case OriginalStat:
                wordView.setRevisingStyle(WordView.RevisingStyle.OriginalStat);
                break;
            default:
                break;
        }

    }

    @Override
    public void save(final WordViewController.SaveListener listener) {
        // The null check comes before the read-only check, so a null listener fails with
        // NullPointerException even in read-only mode.
        Preconditions.checkNotNull(listener);
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        // Each view save callback is forwarded one-to-one to the SDK listener.
        wordView.save(new WordView.SaveListener() {

            @Override
            public void onSaveProgressChanged(int progress) {
                listener.onSaveProgressChanged(progress);
            }

            @Override
            public void onSaveFinished() {
                listener.onSaveFinished();
            }

            @Override
            public void onSaveError(String error, Throwable e) {
                listener.onSaveError(error, e);
            }

            @Override
            public void onSaveCancelled() {
                listener.onSaveCancelled();
            }
        });
    }

    @Override
    public void setSpanStyle(int start, int end, WordViewController.SpanStyle span) {
        Preconditions.checkNotNull(span);
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        // Only the fields of span that are non-null are written into the format set, so any
        // attribute the caller left null is absent from what the view applies.
        FontFormatSet ffs = new FontFormatSet();
        if (span.fontSize != null) {
            ffs.putInt(FontFormatSet.FormatName.FONT_SIZE, span.fontSize);
        }
        if (span.textColor != null) {
            ffs.putInt(FontFormatSet.FormatName.TEXT_COLOR, span.textColor);
        }
        if (span.bold != null) {
            ffs.putBool(FontFormatSet.FormatName.BOLD, span.bold);
        }
        if (span.italic != null) {
            ffs.putBool(FontFormatSet.FormatName.ITALIC, span.italic);
        }
        if (span.underline != null) {
            // The boolean underline flag becomes underline type 1 when true and type 0 when false.
            if (span.underline) {
                ffs.putInt(FontFormatSet.FormatName.UNDERLINE_TYPE, 1);
            } else {
                ffs.putInt(FontFormatSet.FormatName.UNDERLINE_TYPE, 0);
            }
        }
        if (span.strikethrough != null) {
            ffs.putBool(FontFormatSet.FormatName.STRIKETHROUGH, span.strikethrough);
        }
        wordView.formatFontStyle(start, end, ffs);
    }

    @Override
    public com.lanrobex.sdk.WordViewController.SpanStyle getSpanStyle(int start, int end) {
        // A format the view does not report leaves the matching field null, and if the view
        // returns no format set at all, every field stays null.
        WordViewController.SpanStyle put = new WordViewController.SpanStyle();
        FontFormatSet ffs = wordView.getFontFormats(start, end);
        if (ffs != null) {
            if (ffs.contains(FontFormatSet.FormatName.FONT_SIZE)) {
                put.fontSize = ffs.getInt(FontFormatSet.FormatName.FONT_SIZE);
            }
            if (ffs.contains(FontFormatSet.FormatName.TEXT_COLOR)) {
                put.textColor = ffs.getInt(FontFormatSet.FormatName.TEXT_COLOR);
            }
            if (ffs.contains(FontFormatSet.FormatName.BOLD)) {
                put.bold = ffs.getBool(FontFormatSet.FormatName.BOLD);
            }
            if (ffs.contains(FontFormatSet.FormatName.ITALIC)) {
                put.italic = ffs.getBool(FontFormatSet.FormatName.ITALIC);
            }
            if (ffs.contains(FontFormatSet.FormatName.UNDERLINE_TYPE)) {
                // Any underline type above 0 reads as true; for example, type 2 becomes true,
                // while type 0 becomes false.
                put.underline = ffs.getInt(FontFormatSet.FormatName.UNDERLINE_TYPE) > 0;
            }
            if (ffs.contains(FontFormatSet.FormatName.STRIKETHROUGH)) {
                put.strikethrough = ffs.getBool(FontFormatSet.FormatName.STRIKETHROUGH);
            }
        }
        return put;
    }

    @Override
    public boolean isDocumentDirty() {
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        return wordView.isDocumentDirty();
    }

    @Override
    public DocumentChangeListener setDocumentChangeListener(DocumentChangeListener listener) {
        // The exception is thrown before the field is replaced, so in read-only mode the listener
        // stays as it was and no edit is reported.
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        DocumentChangeListener old = documentChangeListener;
        documentChangeListener = listener;
        return old;
    }

    @Override
    public boolean canUndo() {
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        return wordView.canUndo();
    }

    @Override
    public boolean canRedo() {
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        return wordView.canRedo();
    }

    /**
     * Undo returns true whether or not anything was undone, and redo does the same, so callers
     * should check canUndo or canRedo first.
     */
    @Override
    public boolean undo() {
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        wordView.undo();
        return true;
    }

    @Override
    public boolean redo() {
        if (WordConfig.isReadOnly()) {
            throw new UnsupportedOperationException();
        }
        wordView.redo();
        return true;
    }

    @Override
    public void setCommentListener(WordCommentListener l) {
        // NOT IMPLEMENT YET
    }

    @Override
    public void setHyperlinkListener(WordHyperlinkListener l) {
        // NOT IMPLEMENT YET
    }

    @Override
    public void setNoteListener(WordNoteListener l) {
        // NOT IMPLEMENT YET
    }

    @Override
    public void setPinchZoomEnabled(boolean enabled) {
        // NOT IMPLEMENT YET
    }
}
