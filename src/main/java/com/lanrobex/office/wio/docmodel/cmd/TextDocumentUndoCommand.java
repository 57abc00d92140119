/*
 * Groups the per-collection undo sub-commands for one document edit and replays them against the
 * TextDocument given at construction. Each sub-command field is public and starts null, so the
 * code that builds the command sets only the collections the edit touched. undo and redo both walk
 * the same fixed order: spans, paragraphs, sections, tables, text, comments, bookmarks, fields.
 * Each sub-command receives the matching collection of the document, except the text one, which
 * acts on its own state. clear releases each sub-command and nulls its slot, so later undo or redo
 * calls skip it.
 */
package com.lanrobex.office.wio.docmodel.cmd;

import com.lanrobex.office.undoredo.UndoCommand;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.BookmarkProperties;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;

public class TextDocumentUndoCommand extends UndoCommand {
	private static final long serialVersionUID = 5072873565391503238L;
	/**
	 * Source of every collection passed to the sub-commands; it is read when undo or redo runs,
	 * not when the sub-commands are stored.
	 */
	public TextDocument textDocument;
	public DeleteSpansCommand spansUndoCommand;
	public DeleteParagraphsCommand paragraphsUndoCommand;
	public DeleteSectionsUndoCommand sectionsUndoCommand;
	public DeleteTablesUndoCommand tablesUndoCommand;
	public RangesTree.RangeDeleteUndoCommand<ElementProperties> commentsUndoCommand;
	/**
	 * Only slot typed as a plain UndoCommand, and the only one called without a document
	 * collection.
	 */
	public UndoCommand textUndoCommand;

	public RangesTree.RangeDeleteUndoCommand<BookmarkProperties> bookmarksUndoCommand;
	public RangesTree.RangeDeleteUndoCommand<FieldProperties> fieldsUndoCommand;

	
    /**
     * Package-private, so only classes in this package can create the command and fill its slots.
     */
    TextDocumentUndoCommand(TextDocument textDocument) {
        this.textDocument = textDocument;
    }

    /**
     * A null slot is skipped, so a command with no sub-commands set does nothing; text is restored
     * after the structural collections and before comments, bookmarks and fields.
     */
    public void undo() {
        if (this.spansUndoCommand != null) {
            this.spansUndoCommand.undo(this.textDocument.spans);
        }
        if (this.paragraphsUndoCommand != null) {
            this.paragraphsUndoCommand.undo(this.textDocument.paragraphs);
        }
        if (this.sectionsUndoCommand != null) {
            this.sectionsUndoCommand.undo(this.textDocument.sections);
        }
        if (this.tablesUndoCommand != null) {
            this.tablesUndoCommand.undo(this.textDocument.tables);
        }
        if (this.textUndoCommand != null) {
            this.textUndoCommand.undo();
        }
        if (this.commentsUndoCommand != null) {
        	this.commentsUndoCommand.undo(this.textDocument.comments);
        }
        if (this.bookmarksUndoCommand != null) {
        	this.bookmarksUndoCommand.undo(this.textDocument.bookmarks);
        }
        if (this.fieldsUndoCommand != null) {
        	this.fieldsUndoCommand.undo(this.textDocument.fields);
        }

    }

    /**
     * Runs the sub-commands in the same order as undo, not in reverse.
     */
    public void redo() {
        if (this.spansUndoCommand != null) {
            this.spansUndoCommand.redo(this.textDocument.spans);
        }
        if (this.paragraphsUndoCommand != null) {
            this.paragraphsUndoCommand.redo(this.textDocument.paragraphs);
        }
        if (this.sectionsUndoCommand != null) {
            this.sectionsUndoCommand.redo(this.textDocument.sections);
        }
        if (this.tablesUndoCommand != null) {
            this.tablesUndoCommand.redo(this.textDocument.tables);
        }
        if (this.textUndoCommand != null) {
            this.textUndoCommand.redo();
        }
        if (this.commentsUndoCommand != null) {
        	this.commentsUndoCommand.redo(this.textDocument.comments);
        }
        if (this.bookmarksUndoCommand != null) {
        	this.bookmarksUndoCommand.redo(this.textDocument.bookmarks);
        }
        if (this.fieldsUndoCommand != null) {
        	this.fieldsUndoCommand.redo(this.textDocument.fields);
        }

    }

    /**
     * Nulling each slot after its clear makes a repeated clear, or a later undo or redo, skip it
     * instead of reaching a cleared sub-command.
     */
    public void clear() {
        if (this.spansUndoCommand != null) {
            this.spansUndoCommand.clear();
            this.spansUndoCommand = null;
        }

        if (this.paragraphsUndoCommand != null) {
            this.paragraphsUndoCommand.clear();
            this.paragraphsUndoCommand = null;
        }

        if (this.sectionsUndoCommand != null) {
            this.sectionsUndoCommand.clear();
            this.sectionsUndoCommand = null;
        }

        if (this.textUndoCommand != null) {
            this.textUndoCommand.clear();
            this.textUndoCommand = null;
        }

        if (this.tablesUndoCommand != null) {
            this.tablesUndoCommand.clear();
            this.tablesUndoCommand = null;
        }

        if (this.commentsUndoCommand != null) {
            this.commentsUndoCommand.clear();
            this.commentsUndoCommand = null;
        }
        if (this.bookmarksUndoCommand != null) {
        	this.bookmarksUndoCommand.clear();
        	this.bookmarksUndoCommand = null;
        }
        if (this.fieldsUndoCommand != null) {
        	this.fieldsUndoCommand.clear();
        	this.fieldsUndoCommand = null;
        }
    }
}
