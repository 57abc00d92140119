/*
 * Resizes a shape anchored at a span of the main text. execute reads the shape's current width and
 * height and then applies the requested pixel size through internalEditShapeBounds. It then tags
 * the anchor character with the shape id, and the whole edit sits inside one undo group whose
 * combined command is kept. undo runs the same helper with the saved size, replays the recorded
 * group backwards and lowers the document version. Only the anchor position and a format version
 * go into the saved state.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public class EditGeometryBound extends EditCommand {

    private static final int VERSION = 1;

    /**
     * Start of the shape's anchor span. validate checks that it is still inside the document, and
     * it is the only value saveState keeps.
     */
    private int mWhere;
    private Span geometrySpan;

    /**
     * Requested size in pixels. undo swaps the old size into these fields for the length of one
     * helper call.
     */
    private long width;
    private long height;

    /**
     * Size read from the shape in execute before any change. undo applies it again.
     */
    private long oldWidth;
    private long oldHeight;

    public EditGeometryBound(Span geometrySpan, long width, long height) {
        this.width = width;
        this.height = height;
        this.geometrySpan = geometrySpan;
        mWhere = geometrySpan.start();
    }

    /**
     * Undo group recorded by execute or recoveryExecute between beginUndoCommand and
     * endUndoCommand. undo calls it, so one of those two must have run first.
     */
    private CombinedUndoCommand mLegacyUndoCommand;

    @Override
    public boolean validate(WordDoc doc, WordLayout layout) {
        return doc.contains(mWhere) && geometrySpan != null && geometrySpan.isShape();
    }

    @Override
    public void execute(WordDoc doc) {
        WordDocument wordDocument = doc.wordDocument();
        wordDocument.beginUndoCommand();

        int shapeId = geometrySpan.getShapeId();
        Shape shape = doc.wordDocument().getShape(shapeId);
        // The size is read before the helper runs. Reading it afterwards would store the new size,
        // and undo would then leave the shape unchanged.
        oldWidth = shape.Width();
        oldHeight = shape.Height();
        internalEditShapeBounds(doc, shape);
        TextDocument textDocument = doc.mainTextDocument();
        SpanProperties spanProperties = new SpanProperties();
        // 139: shape id property
        spanProperties.setProperty(139, IntProperty.create(shapeId));
        textDocument.setCharacterProperties(mWhere, 1, spanProperties);

        mLegacyUndoCommand = wordDocument.endUndoCommand();

        setReflowParams(new ReflowParams(mWhere, 1, 1));

    }

    /**
     * Each new property keeps the type of the existing width or height property, with the pixel
     * count converted for that type. A shape therefore keeps the unit it was measured in.
     */
    private void internalEditShapeBounds(WordDoc doc, Shape shape) {
        WidthProperty widthProperty = shape.getShapeTransform().getWidth();
        WidthProperty heightProperty = shape.getShapeTransform().getHeight();
        WidthProperty newWidthProperty = WidthProperty.create(widthProperty.getType(), UnitUtils.shapePixelsToUnits(widthProperty.getType(), width));
        WidthProperty newHeightProperty = WidthProperty.create(heightProperty.getType(), UnitUtils.shapePixelsToUnits(heightProperty.getType(), height));
        shape.updateWidth(newWidthProperty);
        shape.updateHeight(newHeightProperty);
    }


    @Override
    public void recoveryExecute(WordDoc doc) {
        // Execute
        WordDocument wordDocument = doc.wordDocument();
        TextDocument textDocument = doc.mainTextDocument();
        wordDocument.beginUndoCommand();
        // Recovery replays the command as a one-space insert at the anchor, recorded in its own
        // undo group so that undo can remove it.
        textDocument.insert(mWhere, " ");
        mLegacyUndoCommand = wordDocument.endUndoCommand();
        setReflowParams(new ReflowParams(mWhere, 1, 1));
    }

    @Override
    public void undo(WordDoc doc) {

        int shapeId = geometrySpan.getShapeId();
        Shape shape = doc.wordDocument().getShape(shapeId);
        // Undo reuses the edit helper with the saved size, then puts the new size back in the
        // fields for redo.
        long newWidth = width;
        long newHeight = height;
        width = oldWidth;
        height = oldHeight;
        internalEditShapeBounds(doc, shape);
        width = newWidth;
        height = newHeight;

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
        // Parses the "version position" string written by saveState. Any other version throws
        // before mWhere is touched.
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
