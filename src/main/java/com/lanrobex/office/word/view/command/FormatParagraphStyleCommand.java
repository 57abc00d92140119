/*
 * Applies paragraph formats to every paragraph a range touches, as one undoable step. validate
 * widens the range to whole rendered paragraphs. execute then sets the paragraph properties one
 * paragraph at a time inside an undo group, and undo replays that group backwards and lowers the
 * document version. Only the format version is saved, and recovery does nothing.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;
import com.lanrobex.office.word.rendering.paragraph.RenderParagraph;
import com.lanrobex.office.word.view.ParagraphFormatSet;
import com.lanrobex.office.word.view.Selection;

import java.util.Scanner;

public class FormatParagraphStyleCommand extends EditCommand {

    private static final int VERSION = 1;

    private int mStart;
    private int mEnd;
    private ParagraphFormatSet mFormats;

    FormatParagraphStyleCommand() {
    }

    FormatParagraphStyleCommand(int start, int end, ParagraphFormatSet formats) {
        mStart = start;
        mEnd = end;
        mFormats = formats;
    }

    private CombinedUndoCommand treeFormatParagraphUndoCmd;

    @Override
    public boolean validate(WordDoc doc, WordLayout layout) {
        // Make sure the range covers at least one character.
        mEnd = Math.max(mStart + 1, mEnd);
        layout.normalizeSelection(new Selection(mStart, mEnd));

        // mEnd is exclusive, so the last paragraph is looked up at mEnd - 1. A range ending
        // exactly at a paragraph start does not pull in that next paragraph.
        RenderParagraph startPara = layout.getRenderParagraphForCP(mStart);
        RenderParagraph endPara = layout.getRenderParagraphForCP(mEnd - 1);

        // Validation fails if either end lies outside every rendered paragraph.
        if (startPara == null || endPara == null) {
            return false;
        }

        // For example, start and end both 20 in a paragraph spanning 12 to 30 first become 20 to
        // 21, then 12 to 30.
        mStart = startPara.start();
        mEnd = endPara.end();
        return true;
    }

    @Override
    public void execute(WordDoc doc) {
        ElementProperties spanProps = mFormats.getProps();
        TextDocument textDocument = doc.mainTextDocument();
        doc.wordDocument().beginUndoCommand();
        int cp = mStart;
        // Each step covers cp up to the end of the paragraph containing it. With paragraphs 12 to
        // 30 and 30 to 45, the calls are (12, 18) and (30, 15). The loop advances only while each
        // paragraph end is greater than cp.
        while (cp < mEnd) {
            int pEnd = doc.getParagraph(cp).end();
            textDocument.setParagraphProperties(cp, pEnd - cp, spanProps);
            cp = pEnd;
        }
        treeFormatParagraphUndoCmd = doc.wordDocument().endUndoCommand();
        // This is a length, as in execute. The range 12 to 45 gives 33.
        int end = mEnd - mStart;
        setReflowParams(new ReflowParams(mStart, end, end));

    }


    @Override
    public void undo(WordDoc doc) {
        treeFormatParagraphUndoCmd.undo();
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

	@Override
	public void recoveryExecute(WordDoc doc) {
	}
}
