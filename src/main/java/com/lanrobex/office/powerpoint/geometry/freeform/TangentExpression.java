/*
 * Multiplies an expression by the tangent of an angle.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class TangentExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    public TangentExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // y is read in 60000ths of a degree, e.g. y=2700000 is 45°, so tan is 1 and the result
        // equals x.
        return x.compute(valueMap) * Math.tan(Math.toRadians(y.compute(valueMap) / 60000));
    }

    @Override
    public String toString() {
        return x + "*tan(" + y + ")";
    }
}
