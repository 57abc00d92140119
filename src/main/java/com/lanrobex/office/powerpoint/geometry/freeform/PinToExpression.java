/*
 * Clamps a value between a lower and an upper bound.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class PinToExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public PinToExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // y is kept within [x, z], e.g. x=0, y=5, z=3 gives 3. If x exceeds z, the lower-bound
        // test wins for small y. Each branch re-evaluates its operands.
        if (y.compute(valueMap) < x.compute(valueMap)) {
            return x.compute(valueMap);
        } else if (y.compute(valueMap) > z.compute(valueMap)) {
            return z.compute(valueMap);
        } else {
            return y.compute(valueMap);
        }
    }

    @Override
    public String toString() {
        return "pin(" + x + "," + y + "," + z + ")";
    }
}
