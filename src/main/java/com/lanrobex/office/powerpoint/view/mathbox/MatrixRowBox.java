/*
 * Builds one EquationElemBox for each row operand that carries an equation element, giving a
 * matrix row its cells. The enclosing matrix box reads these children by index into its grid.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.MathOperand;
import com.lanrobex.office.powerpoint.math.objects.MatrixRow;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class MatrixRowBox extends MathElemBox {

    private MatrixRow matrixRow;


    public MatrixRowBox(MatrixRow matrixRow, GraphicsContext graphicsContext, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
        super(graphicsContext, colorScheme, depth, fontSizeScaleType);
        this.matrixRow = matrixRow;
        // This call runs after matrixRow is set, because child generation iterates its row
        // arguments.
        this.generateChildrenBox();
    }


    public MatrixRow getMatrixRow() {
        return matrixRow;
    }

    public void setMatrixRow(MatrixRow matrixRow) {
        this.matrixRow = matrixRow;
    }


    @Override
    public void generateChildrenBox() {
        for (MathOperand operand : this.matrixRow.getRowArgs()) {
            // Operands without an equation element are skipped, so the child count can fall below
            // the operand count, and MatrixBox then leaves this whole row empty.
            if (operand.getEquationElem() != null) {
                this.addChild(new EquationElemBox(operand.getEquationElem(), this.graphicsContext, this.colorScheme, this.depth, this.fontSizeScaleType));
            }
        }
    }


    @Override
    public void draw(float left, float top, Canvas canvas) {

    }
}
