/*
 * Guide function x * cos(y), where y is an angle in 60000ths of a degree.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class CosineExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    public CosineExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // Dividing by 60000 turns the angle into degrees before toRadians; x=100 and y=10800000
        // (180°) give -100.
        return x.compute(valueMap) * Math.cos(Math.toRadians(y.compute(valueMap) / 60000));
    }

    @Override
    public String toString() {
        return x + "*cos(" + y + ")";
    }
}
