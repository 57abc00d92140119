/*
 * Applies a set of character formats to a text range as one undoable step. execute writes the
 * format set's span properties over the range inside an undo group and keeps the resulting
 * command. undo replays that command backwards and lowers the document version. Both methods set
 * reflow over the same range, only the format version is saved as state, and recovery does
 * nothing.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.view.FontFormatSet;

import java.util.Scanner;

public class FormatFontStyleCommand extends EditCommand {

    private static final int VERSION = 1;

    private int mStart;
    private int mEnd;
    private FontFormatSet mFormats;

    FormatFontStyleCommand() {
    }

    FormatFontStyleCommand(int start, int end, FontFormatSet formats) {
        mStart = start;
        mEnd = end;
        mFormats = formats;
    }


    private CombinedUndoCommand treeFormatFontUndoCmd;

    @Override
    public void recoveryExecute(WordDoc doc) {
    }

    @Override
    public boolean validate(WordDoc doc, WordLayout layout) {
        // An empty or reversed range is rejected, for example start 7 with end 7.
        return mStart < mEnd;
    }


    @Override
    public void execute(WordDoc doc) {
        final SpanProperties spanProps = mFormats.getSpanProps();
        TextDocument textDocument = doc.mainTextDocument();
        // This holds a length, not an end position. Start 10 and end 15 give 5, so the properties
        // cover characters 10 to 14.
        int end = mEnd - mStart;
        doc.wordDocument().beginUndoCommand();
        textDocument.setCharacterProperties(mStart, end, spanProps);
        treeFormatFontUndoCmd = doc.wordDocument().endUndoCommand();
        setReflowParams(new ReflowParams(mStart, end, end));

    }

    @Override
    public void undo(WordDoc doc) {
        // Replays the group recorded in execute, so execute must have run before undo.
        treeFormatFontUndoCmd.undo();
        doc.wordDocument().decreaseDocVersion();
        int end = mEnd - mStart;
        setReflowParams(new ReflowParams(mStart, end, end));

    }


    @Override
    protected String saveState() {
        return String.format("%d", VERSION);
    }

    @Override
    protected void restoreState(String state) {
        Scanner scanner = new Scanner(state);
        int version = scanner.nextInt();
        if (version != VERSION) {
            /* Note: when that happens, we need to make sure we have code
             * to deserialize old saved versions.
             */
            throw new UnsupportedOperationException("unknown version: " + version);
        }
    }


    @Override
    public boolean needsReselect() {
        return false;
    }

}
