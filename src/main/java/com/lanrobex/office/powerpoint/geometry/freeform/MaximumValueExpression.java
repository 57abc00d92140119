/*
 * Returns the larger of two evaluated expressions.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class MaximumValueExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    public MaximumValueExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // Math.max returns NaN if either side is NaN; e.g. x=3, y=7 gives 7.
        return Math.max(x.compute(valueMap), y.compute(valueMap));
    }

    @Override
    public String toString() {
        return "max(" + x + "," + y + ")";
    }
}
