/*
 * Turns a MathEquation into a column of EquationBox children, one per equation, and paints them
 * stacked top to bottom at a shared left edge. Children are built once in the constructor, and
 * draw only reads their heights.
 */
package com.lanrobex.office.powerpoint.view.mathbox;

import android.graphics.Canvas;

import com.lanrobex.office.powerpoint.math.Equation;
import com.lanrobex.office.powerpoint.math.MathEquation;
import com.lanrobex.office.powerpoint.math.objects.ext.FontSizeScaleType;
import com.lanrobex.office.powerpoint.model.ColorScheme;
import com.lanrobex.office.powerpoint.view.context.GraphicsContext;

public class MathEquationBox extends MathElemBox {

    private MathEquation mathEquation;


    public MathEquationBox(MathEquation mathEquation, GraphicsContext graphicsContext, ColorScheme colorScheme, int depth, FontSizeScaleType fontSizeScaleType) {
        super(graphicsContext, colorScheme, depth, fontSizeScaleType);
        this.mathEquation = mathEquation;
        // This call must follow the field assignment, since child generation iterates
        // this.mathEquation.
        this.generateChildrenBox();

    }


    @Override
    public void draw(float left, float top, Canvas canvas) {
        int count = this.getChildrenCount();
        // The running top edge: with child heights 12 and 8 and a top of 100, the second child is
        // drawn at 112.
        float pre = top;
        MathElemBox tmp;
        for (int i = 0; i < count; i++) {
            tmp = this.getChild(i);
            tmp.draw(left, pre, canvas);
            pre += tmp.getHeight();
        }

    }


    @Override
    public void generateChildrenBox() {
        for (Equation eq : this.mathEquation.getEquationList()) {
            // Each child inherits this box's graphics context, colour scheme, depth and font scale
            // type unchanged.
            this.addChild(new EquationBox(eq, this.graphicsContext, this.colorScheme, this.depth, this.fontSizeScaleType));
        }

    }


    public MathEquation getMathEquation() {
        return mathEquation;
    }

    public void setMathEquation(MathEquation mathEquation) {
        this.mathEquation = mathEquation;
    }
}
