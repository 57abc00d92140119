/*
 * Computes the length of a three-component vector from three expressions.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class ModuloExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public ModuloExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        double a = x.compute(valueMap);
        double b = y.compute(valueMap);
        double c = z.compute(valueMap);
        // The result is the square root of the sum of squares, e.g. a=3, b=4, c=12 gives
        // sqrt(9+16+144)=13. It is never negative.
        return Math.sqrt(a * a + b * b + c * c);
    }

    @Override
    public String toString() {
        return "mod(" + x + "," + y + "," + z + ")";
    }
}
