/*
 * Lays out a matrix as a grid of cells: each matrix row becomes a MatrixRowBox child, and those
 * children's cells are copied into a rows-by-columns array. size() sums the tallest cell of each
 * row into the height, and the widest cell of each column plus a one-text-height gap between
 * columns into the width. position() then centres each cell in its slot, and draw() paints the
 * non-null cells.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.objects.Matrix;
import com.lanrobex.office.powerpoint.math.objects.MatrixColumn;
import com.lanrobex.office.powerpoint.math.objects.MatrixRow;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.math.objects.ext.HorizontalAlignment;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

import java.lang.reflect.Array;

public class MatrixBox extends MathElemBox {

    private Matrix matrix;

    private MathElemBox[][] elemBoxes;

    private int rowCount;

    private int colCount;

    private HorizontalAlignment colJc;


    public MatrixBox(Matrix matrix, GraphicsContext graphicsContext, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
        super(graphicsContext, colorScheme, depth, fontSizeScaleType);
        this.matrix = matrix;

        // The row count comes from the matrix arguments and the column count from the first column
        // descriptor only, so every row is checked against that one count.
        this.rowCount = matrix.getArgs().size();
        MatrixColumn mc = matrix.getMcs().get(0);
        this.colCount = mc.Count().getValue();
        this.colJc = (HorizontalAlignment) mc.ColumnJc().getValue();

        // Children must be generated after rowCount and colCount are set, because the grid array
        // is sized from them, and before layout, which reads that grid.
        this.generateChildrenBox();
        this.layout();

    }


    @Override
    public void draw(float left, float top, Canvas canvas) {
        MathElemBox tmp;
        for (int i = 0; i != this.rowCount; i++) {
            for (int j = 0; j != this.colCount; j++) {
                tmp = this.elemBoxes[i][j];
                if (tmp != null) {
                    // Adds the given origin to each cell's stored left and top, and skips empty
                    // slots.
                    tmp.draw(left + tmp.left, top + tmp.top, canvas);
                }
            }
        }
    }


    @Override
    public void size() {
        MathElemBox tmp;
        for (int i = 0; i != this.rowCount; i++) {
            for (int j = 0; j != this.colCount; j++) {
                tmp = this.elemBoxes[i][j];
                if (tmp != null) {
                    // Cells are laid out first, so the row and column maxima below read their
                    // final sizes.
                    tmp.layout();
                }
            }
        }
        for (int i = 0; i != this.rowCount; i++) {
            this.height += this.getMaxRowHeight(i);
        }
        if (this.matrix.getOptr() != null && this.matrix.getOptr().getSpanProp() != null) {
            // When the operator has span properties, they replace the font, and that font's text
            // height then sets the column gap.
            this.setFont(this.matrix.getOptr().getSpanProp(), this.colorScheme, this.depth, this.fontSizeScaleType);
        }
        float colSpan = this.font.getTextHeight();
        // For example, column widths 10, 12 and 8 with a gap of 5 give a width of 30 + 2 × 5 = 40,
        // because no gap follows the last column.
        for (int i = 0; i != this.colCount; i++) {
            this.width += this.getMaxColWidth(i);
            if (i != this.colCount - 1) {
                this.width += colSpan;
            }
        }
        // Puts the descent at the vertical middle of the box, shifted by the font's normal text
        // bottom, and gives the rest of the height to the ascent.
        this.descent = this.top + this.height / 2 - this.font.getTextBottomNormal();
        this.ascent = this.height - this.descent;

    }


    @Override
    public void position() {
        if (this.matrix.getOptr() != null && this.matrix.getOptr().getSpanProp() != null) {
            this.setFont(this.matrix.getOptr().getSpanProp(), this.colorScheme, this.depth, this.fontSizeScaleType);
        }
        float colSpan = this.font.getTextHeight();

        float startLeft = this.left, startTop = this.top;

        if (HorizontalAlignment.center == this.colJc) {
            float left = startLeft;

            float colW, rowH;
            for (int i = 0; i != this.rowCount; i++) {
                for (int j = 0; j != this.colCount; j++) {
                    MathElemBox tmp = this.elemBoxes[i][j];
                    colW = this.getMaxColWidth(j);
                    rowH = this.getMaxRowHeight(i);
                    if (tmp != null) {
                        // Centres the cell in its column: with column widths 10 and 20, a gap of 4
                        // and a left of 0, column 1 starts at 14, so a cell 6 wide there gets a
                        // left of 14 + 10 − 3 = 21.
                        tmp.setLeft(colW / 2 + left - tmp.getWidth() / 2);
                    }
                    left += colW + colSpan;

                    if (tmp != null) {
                        // Vertical centring uses the tallest cell in the row, measured from that
                        // row's top edge.
                        tmp.setTop(rowH / 2 + startTop - tmp.getHeight() / 2);
                    }

                    // After the last column, moves down by this row's height and returns to the
                    // first column's left edge.
                    if (j == this.colCount - 1) {
                        startTop += rowH;
                        left = startLeft;
                    }
                }
            }
        } else if (HorizontalAlignment.left == this.colJc) {
        } else if (HorizontalAlignment.right == this.colJc) {

        }
    }


    /**
     * Returns 0 when there are no rows. Empty grid slots are skipped.
     */
    private float getMaxColWidth(int colIndex) {
        float maxWidth = 0;
        for (int i = 0; i != this.rowCount; i++) {
            if (this.elemBoxes[i][colIndex] != null && maxWidth < this.elemBoxes[i][colIndex].getWidth()) {
                maxWidth = this.elemBoxes[i][colIndex].getWidth();
            }
        }
        return maxWidth;
    }


    private float getMaxRowHeight(int rowIndex) {
        float maxHeight = 0;
        for (int j = 0; j != this.colCount; j++) {
            if (this.elemBoxes[rowIndex][j] != null && maxHeight < this.elemBoxes[rowIndex][j].getHeight()) {
                maxHeight = this.elemBoxes[rowIndex][j].getHeight();
            }
        }
        return maxHeight;
    }


    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }


    @Override
    public void generateChildrenBox() {
        for (MatrixRow row : this.matrix.getArgs()) {
            this.addChild(new MatrixRowBox(row, this.graphicsContext, this.colorScheme, this.depth, this.fontSizeScaleType));
        }
        int[] eleBoxDim = new int[] { this.rowCount, this.colCount };
        this.elemBoxes = (MathElemBox[][]) Array.newInstance(MathElemBox.class, eleBoxDim);
        int tmp = this.getChildrenCount();
        // If the row count does not match, the whole grid stays null, so those cells add no size
        // and are not drawn.
        if (tmp != this.rowCount) {
            return;
        }
        for (int i = 0; i != tmp; i++) {
            MatrixRowBox child = (MatrixRowBox) this.getChild(i);
            int rowCount = child.getChildrenCount();
            // A row whose cell count differs from colCount keeps all of its slots null rather than
            // being partly filled.
            if (rowCount != this.colCount) {
                continue;
            }
            for (int j = 0; j != rowCount; j++) {
                this.elemBoxes[i][j] = child.getChild(j);
            }
        }
    }
}
