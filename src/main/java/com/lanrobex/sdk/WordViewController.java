/*
 * Editing controls for a Word document viewer: bookmarks, selection and its plain text, revision
 * display, saving, character formats through SpanStyle, a dirty flag, and undo and redo with their
 * canUndo and canRedo queries. RevisingStyle and SaveListener declare the same constants and
 * methods as their namesakes in WordView.
 */
package com.lanrobex.sdk;

import java.util.List;

public interface WordViewController {

    enum RevisingStyle {
        FinalStat, OriginalShowReviStat, OriginalStat
    }

    interface SaveListener {
        void onSaveProgressChanged(int progress);

        void onSaveFinished();

        void onSaveError(String message, Throwable e);

        void onSaveCancelled();
    }

    /** Character formats of a range; a null field means "not uniform" when read and "leave as is" when set. */
    class SpanStyle {
        public Integer fontSize;
        public Integer textColor;
        public Boolean bold;
        public Boolean italic;
        public Boolean underline;
        public Boolean strikethrough;
    }

    List<String> listBookmarks();

    void goToBookmark(String bookmark);

    int getSelectionStart();

    int getSelectionEnd();

    String getPlainText(int start, int end);

    SelectionListener setSelectionListener(SelectionListener listener);

    boolean setSelection(int start, int end);

    void setRevisingStyle(RevisingStyle style);

    void save(SaveListener listener);

    void setSpanStyle(int start, int end, SpanStyle style);

    SpanStyle getSpanStyle(int start, int end);

    boolean isDocumentDirty();

    DocumentChangeListener setDocumentChangeListener(DocumentChangeListener listener);

    boolean canUndo();

    boolean canRedo();

    boolean undo();

    boolean redo();
}
