/*
 * Replaces the link of the hyperlink field found at a position. validate searches the fields at
 * that position for the first one whose parsed formula yields a URL, keeps that field's range and
 * moves the position to the range start. execute removes the field and inserts a hyperlink of the
 * same length with the new link, all inside one undo group. undo replays that group backwards and
 * lowers the document version. The command asks for neither reflow nor reselection.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.IRangesIterator;
import com.lanrobex.office.wio.docmodel.impl.RangesTree;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.FieldProperties;
import com.lanrobex.office.wio.util.FormulaParser;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.util.SUtils;

import java.util.Scanner;

class EditHyperlinkCommand extends EditCommand {

    private static final int VERSION = 1;

    private int mWhere;
    private String mNewLink;

    private CombinedUndoCommand mLegacyUndoCommand;

    /**
     * Range of the matched field, set by validate. execute reads it, so validate must have
     * succeeded first.
     */
    private RangesTree.Range<FieldProperties> mRange;

    EditHyperlinkCommand(int where, String newLink) {
        mWhere = where;
        mNewLink = newLink;
    }

    @Override
    public boolean validate(WordDoc doc, WordLayout layout) {
        if (!doc.contains(mWhere)) {
            return false;
        }
        final TextDocument textDocument = doc.mainTextDocument();
        final FormulaParser fieldParser = new FormulaParser();

        IRangesIterator<FieldProperties> itr =
                textDocument.getFieldsAtPosition(mWhere);
        // Fields whose formula gives no URL are skipped, and the first field that gives one ends
        // the search.
        while (itr.hasNext()) {
            FieldProperties fdp = itr.next();
            fieldParser.parse(fdp);
            if (fieldParser.getURL() != null) {
                mRange = textDocument.getFieldRange(fdp, mWhere);
                break;
            }
        }
        // If no field at this position carries a URL, there is no hyperlink to edit.
        if (mRange == null) {
            return false;
        }
        mWhere = mRange.getStart();
        return true;
    }

    @Override
    public void execute(WordDoc doc) {
        // Execute
        doc.wordDocument().beginUndoCommand();
        TextDocument textDocument = doc.mainTextDocument();
        // The length is taken before removeField, while the range still describes the field. For
        // example, a field from 40 to 52 gives 12, and the new hyperlink is inserted over the same
        // 12 characters starting at 40.
        int oldLen = mRange.getEnd() - mRange.getStart();
        textDocument.removeField(mRange);
        textDocument.insertHyperLink(mWhere, oldLen, mNewLink);
        // We got the CombinedUndoCommand, which we use undo back the editing.
        mLegacyUndoCommand = doc.wordDocument().endUndoCommand();
    }

    @Override
    public void undo(WordDoc doc) {
        // Undo base
        mLegacyUndoCommand.undo();

        doc.wordDocument().decreaseDocVersion();
    }

    @Override
    protected String saveState() {
        // restoreState reads the link back with a single Scanner.next call, so the saved token
        // must contain no whitespace.
        return String.format("%d %d %s", VERSION, mWhere, SUtils.asToken(mNewLink));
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
        mWhere = scanner.nextInt();
        mNewLink = SUtils.fromToken(scanner.next());
    }

    @Override
    public boolean needsReflow() {
        return false;
    }

    @Override
    public boolean needsReselect() {
        return false;
    }
}
