/*
 * Returns the square root of one expression.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class SquareExpression extends FunctionExpression {
    private Expression x;

    public SquareExpression(Expression x) {
        this.x = x;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // e.g. x=16 gives 4; a negative x yields NaN rather than an exception.
        return Math.sqrt(x.compute(valueMap));
    }

    @Override
    public String toString() {
        return "sqrt(" + x + ")";
    }
}
