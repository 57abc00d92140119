/*
 * Guide function that returns the absolute value of its single operand, which is computed against
 * the same value map; an operand of -7 gives 7.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class AbsoluteValueExpression extends FunctionExpression {
    private Expression x;

    public AbsoluteValueExpression(Expression x) {
        this.x = x;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        return Math.abs(x.compute(valueMap));
    }

    @Override
    public String toString() {
        return "abs(" + x + ")";
    }
}
