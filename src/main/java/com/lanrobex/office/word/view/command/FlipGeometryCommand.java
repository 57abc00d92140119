/*
 * Flips a shape on one axis and sets its new size along that axis. execute saves the shape's
 * current size and turns the flip type into horizontal and vertical flags. It applies them through
 * internalFlipShapeAndEditBound, then tags the anchor character with the shape id, all inside one
 * undo group. undo runs the helper again with the saved size, which reverses the flip, then
 * replays the recorded group backwards and lowers the document version. Only the anchor position
 * is saved as state.
 */
package com.lanrobex.office.word.view.command;

import com.lanrobex.office.undoredo.CombinedUndoCommand;
import com.lanrobex.office.wio.docmodel.impl.TextDocument;
import com.lanrobex.office.wio.docmodel.impl.WordDocument;
import com.lanrobex.office.wio.docmodel.properties.BooleanProperty;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.SpanProperties;
import com.lanrobex.office.wio.docmodel.properties.WidthProperty;
import com.lanrobex.office.wio.util.UnitUtils;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.content.Span;
import com.lanrobex.office.word.content.WordDoc;
import com.lanrobex.office.word.entity.FlipInfo;
import com.lanrobex.office.word.rendering.WordLayout;

import java.util.Scanner;

public class FlipGeometryCommand extends EditCommand {

    private static final int VERSION = 1;

    private int mWhere;
    private Span geometrySpan;

    /**
     * Supplies the flip type. Only HORIZONTAL_FLIP and VERTICAL_FLIP are checked, and any other
     * type leaves both flags false.
     */
    private FlipInfo mFlipInfo;

    /**
     * Set from mFlipInfo in execute and kept afterwards, because undo relies on them to pick the
     * axis to reverse.
     */
    private boolean mHorizontalFlip = false;
    private boolean mVerticalFlip = false;


    /**
     * Requested size in pixels. Only the component on the flipped axis is ever applied.
     */
    private long newWidth;
    private long newHeight;

    /**
     * Shape size read in execute before the flip. undo copies the flipped axis back into newWidth
     * or newHeight.
     */
    private long oldWidth;
    private long oldHeight;

    public FlipGeometryCommand(Span geometrySpan, FlipInfo flipInfo, long newWidth, long newHeight) {
        this.newWidth = newWidth;
        this.newHeight = newHeight;
        this.geometrySpan = geometrySpan;
        mWhere = geometrySpan.start();
        this.mFlipInfo = flipInfo;
    }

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
        oldWidth = shape.Width();
        oldHeight = shape.Height();
        // At most one flag can be true, since both compare against the same flip type.
        mHorizontalFlip = mFlipInfo.getFlipType() == FlipInfo.FlipType.HORIZONTAL_FLIP;
        mVerticalFlip = mFlipInfo.getFlipType() == FlipInfo.FlipType.VERTICAL_FLIP;
        internalFlipShapeAndEditBound(doc, shape);
        TextDocument textDocument = doc.mainTextDocument();
        SpanProperties spanProperties = new SpanProperties();
        // 139: shape id property
        spanProperties.setProperty(139, IntProperty.create(shapeId));
        textDocument.setCharacterProperties(mWhere, 1, spanProperties);

        mLegacyUndoCommand = wordDocument.endUndoCommand();

        setReflowParams(new ReflowParams(mWhere, 1, 1));

    }

    private void internalFlipShapeAndEditBound(WordDoc doc, Shape shape) {
        WidthProperty widthProperty = shape.getShapeTransform().getWidth();
        WidthProperty heightProperty = shape.getShapeTransform().getHeight();
        // A shape already flipped on the requested axis is flipped back to unflipped, so applying
        // the same flip twice toggles it. An axis that is not requested keeps its current
        // value.
        shape.updateHorizontalFlip(BooleanProperty.create(shape.HorizontalFlip() != mHorizontalFlip));
        // For example, VerticalFlip true with mVerticalFlip false stays true, because true !=
        // false.
        shape.updateVerticalFlip(BooleanProperty.create(shape.VerticalFlip() != mVerticalFlip));
        // Only one dimension changes: a horizontal flip sets the width and a vertical flip sets
        // the height. With neither flag set, the size is untouched. The existing property's unit
        // type is kept, and the pixel value is converted for it.
        if(mHorizontalFlip){
            WidthProperty newWidthProperty = WidthProperty.create(widthProperty.getType(), UnitUtils.shapePixelsToUnits(widthProperty.getType(), newWidth));
            shape.updateWidth(newWidthProperty);
        }
        else if(mVerticalFlip){
            WidthProperty newHeightProperty = WidthProperty.create(heightProperty.getType(), UnitUtils.shapePixelsToUnits(heightProperty.getType(), newHeight));
            shape.updateHeight(newHeightProperty);
        }
    }


    @Override
    public void recoveryExecute(WordDoc doc) {
        // Execute
        WordDocument wordDocument = doc.wordDocument();
        TextDocument textDocument = doc.mainTextDocument();
        wordDocument.beginUndoCommand();
        // Recovery records a one-space insert at the anchor in its own undo group, so undo removes
        // it.
        textDocument.insert(mWhere, " ");
        mLegacyUndoCommand = wordDocument.endUndoCommand();
        setReflowParams(new ReflowParams(mWhere, 1, 1));
    }

    @Override
    public void undo(WordDoc doc) {

        int shapeId = geometrySpan.getShapeId();
        Shape shape = doc.wordDocument().getShape(shapeId);
        // Undo restores the old size, then reuses the helper; with the flag kept the helper
        // toggles that axis back and applies the old size. The new size is put back for redo.
        long width = newWidth;
        long height = newHeight;
        // Only the flipped axis takes the old value. For example, with newWidth 280 and oldWidth
        // 300 after a horizontal flip, the helper runs with 300 and 280 is put back afterwards.
        if(mHorizontalFlip){
            newWidth = oldWidth;
        }
        if(mVerticalFlip){
            newHeight = oldHeight;
        }
        // The helper returns the flipped axis to its prior value and leaves the other axis as it
        // was.
        internalFlipShapeAndEditBound(doc, shape);
        newWidth = width;
        newHeight = height;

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
        // Parses the "version position" string from saveState. Any other version throws before
        // mWhere changes.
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
