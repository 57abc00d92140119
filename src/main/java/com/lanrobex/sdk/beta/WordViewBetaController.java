package com.lanrobex.sdk.beta;

/**
 * Word controller calls that are not settled yet: search, statistics and comment/link/note callbacks.
 */
public interface WordViewBetaController {

    /**
     * Starts or continues a search for query; findNext, findPrev and finishSearch act on it.
     */
    void search(String query, boolean init);

    boolean findNext();

    boolean findPrev();

    void finishSearch();

    WordDocumentStatistics getDocumentStatistics();

    void setCommentListener(WordCommentListener l);

    void setHyperlinkListener(WordHyperlinkListener l);

    void setNoteListener(WordNoteListener l);
}
