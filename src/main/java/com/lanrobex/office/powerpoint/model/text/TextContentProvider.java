/*
 * Holds an original in-memory text store and, only when editable, a second in-memory store for
 * edited text.
 */
package com.lanrobex.office.powerpoint.model.text;

import java.io.Serializable;

public class TextContentProvider implements Serializable {

    private static final long serialVersionUID = -96318649063592178L;
    protected ITextContent original;
    protected ITextContent edited;

    /**
     * Both stores start empty; the path argument does not affect them.
     */
    public TextContentProvider(String path, boolean isEditable) {
        original = new TextContentMemoryImpl();

        if (isEditable) {
            edited = new TextContentMemoryImpl();
        }
    }

    /**
     * Returns null when the provider was built with isEditable false.
     */
    public ITextContent getEditedContent() {
        return edited;
    }

    public ITextContent getOriginalContent() {
        return original;
    }

    public void flush() {

    }

}
