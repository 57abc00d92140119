/*
 * Multiplies an expression by the sine of an angle.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class SineExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    public SineExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // y is read in 60000ths of a degree, e.g. y=5400000 is 90°, so the result equals x.
        return x.compute(valueMap) * Math.sin(Math.toRadians(y.compute(valueMap) / 60000));
    }

    @Override
    public String toString() {
        return x + "*sin(" + y + ")";
    }
}
