/*
 * Chooses between two expressions by the sign of a third.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class IfElseExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public IfElseExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // Only a strictly positive x selects y; zero, a negative value or NaN selects z, e.g. x=0
        // returns z. Only the chosen branch is evaluated.
        if (x.compute(valueMap) > 0) {
            return y.compute(valueMap);
        } else {
            return z.compute(valueMap);
        }
    }

    @Override
    public String toString() {
        return x + ">0?" + y + ":" + z;
    }
}
