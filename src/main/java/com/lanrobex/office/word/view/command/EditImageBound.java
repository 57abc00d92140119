/*
 * Resizes an inline image anchored at a span. execute sets the new pixel size on the span. Inside
 * one undo group it also writes the image id and the converted size as character properties on the
 * anchor character. undo replays that group backwards and lowers the document version, while
 * recoveryExecute instead records a one-space insert at the anchor. All three paths set the same
 * reflow parameters at the anchor position.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.HashMapElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SizeProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public class EditImageBound extends EditCommand {

    private static final int VERSION = 1;

    private int mWhere;
    private Span imageSpan;

    /**
     * New size in pixels, as passed to the constructor. execute converts it with pixelsToimageSize
     * before storing it as a property.
     */
    private int width;
    private int height;

    public EditImageBound(Span imageSpan, int newWidth, int newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        this.imageSpan = imageSpan;
        mWhere = imageSpan.start();
    }


    private CombinedUndoCommand mLegacyUndoCommand;

    @Override
    public boolean validate(WordDoc doc, WordLayout layout) {
        // Besides the position check, the span must still be an image whose size is marked valid.
        return doc.contains(mWhere) && imageSpan != null && imageSpan.image() && imageSpan.imageSizeValid();
    }

    @Override
    public void execute(WordDoc doc) {
        // Execute
        WordDocument wordDocument = doc.wordDocument();
        TextDocument textDocument = doc.mainTextDocument();
        wordDocument.beginUndoCommand();
        // The span takes the raw pixel size, while the stored property below takes the converted
        // value.
        imageSpan.setImageSize(width, height);

        int imageId = imageSpan.imageId();

        // 121: embedded image id, 122: image size
        final HashMapElementProperties symbolAttr = new HashMapElementProperties();
        symbolAttr.setProperty(121, IntProperty.create(imageId));
        // The stored size uses image-size units, not pixels, and each axis is converted on its
        // own.
        int scaleW = UnitUtils.pixelsToimageSize(width);
        int scaleH = UnitUtils.pixelsToimageSize(height);
        symbolAttr.setProperty(122, new SizeProperty(scaleW, scaleH));
        // The property change covers only the one character at mWhere, which anchors the image.
        textDocument.setCharacterProperties(mWhere, 1, symbolAttr);

        mLegacyUndoCommand = wordDocument.endUndoCommand();

        setReflowParams(new ReflowParams(mWhere, 1, 1));

    }


    @Override
    public void recoveryExecute(WordDoc doc) {
        // Execute
        WordDocument wordDocument = doc.wordDocument();
        TextDocument textDocument = doc.mainTextDocument();
        wordDocument.beginUndoCommand();
        textDocument.insert(mWhere, " ");
        mLegacyUndoCommand = wordDocument.endUndoCommand();
        setReflowParams(new ReflowParams(mWhere, 1, 1));
    }

    @Override
    public void undo(WordDoc doc) {
        // Undo base
        mLegacyUndoCommand.undo();

        doc.wordDocument().decreaseDocVersion();

        setReflowParams(new ReflowParams(mWhere, 1, 1));

    }


    @Override
    protected String saveState() {
        return String.format("%d %d", VERSION, mWhere);
    }

    @Override
    protected void restoreState(String state) {
        // Expects the "version position" form from saveState. An unknown version throws.
        Scanner scanner = new Scanner(state);
        int version = scanner.nextInt();
        if (version != VERSION) {
            /* Note: when that happens, we need to make sure we have code
             * to deserialize old saved versions.
             */
            throw new UnsupportedOperationException("unknown version: " + version);
        }
        mWhere = scanner.nextInt();
    }

    @Override
    public boolean needsReselect() {
    	return false;
    }
}
