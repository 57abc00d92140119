/*
 * Gathers the parsed parts that describe a whole presentation: the presentation part and its
 * relationships, comment authors, table styles and a Theme. It reports them as PPTX raw data of
 * type PRESENTATION. No constructor fills the fields, so each stays null until its setter is
 * called, and the getters return whatever was set.
 */
package com.lanrobex.office.powerpoint.extractor.pptx;

import com.lanrobex.office.DocumentFormat;
import com.lanrobex.office.powerpoint.RawData;

public class Presentation implements RawData<Presentation> {
    private CommentAuthorsHandler commentAuthors;
    private PresentationHandler presentation;
    private RelationshipsHandler presentationRel;
    private TableStyleHandler tableStyle;
    private Theme theme;

    /**
     * Returns the comment authors handler, or null if no such part was set.
     */
    public CommentAuthorsHandler getCommentAuthors() {
        return commentAuthors;
    }

    public void setCommentAuthors(CommentAuthorsHandler commentAuthors) {
        this.commentAuthors = commentAuthors;
    }

    @Override
    public com.lanrobex.office.DocumentFormat getDocumentFormat() {
        return DocumentFormat.PPTX;
    }

    public TableStyleHandler getTableStyle() {
        return tableStyle;
    }

    public void setTableStyle(TableStyleHandler tableStyle) {
        this.tableStyle = tableStyle;
    }

    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    @Override
    public RawType getRawDataType() {
        return RawType.PRESENTATION;
    }

    public void setPresentation(PresentationHandler presentation) {
        this.presentation = presentation;
    }

    public PresentationHandler getPresentation() {
        return presentation;
    }

    public RelationshipsHandler getPresentationRel() {
        return presentationRel;
    }

    public void setPresentationRel(RelationshipsHandler presentationRel) {
        this.presentationRel = presentationRel;
    }

    /**
     * Returns the same instance, so getData and the getters all reach the same set of handlers.
     */
    @Override
    public Presentation getData() {
        return this;
    }
}
