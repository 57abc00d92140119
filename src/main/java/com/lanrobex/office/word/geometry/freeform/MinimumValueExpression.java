package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * The minimum value function takes 2 expressions and returns the minimum value.
 * 
 * number: min(expression,expression)
 * 
 */
public class MinimumValueExpression extends FunctionExpression {

    private Expression x;
    private Expression y;

    /**
     * Create an minValue expression.
     * 
     * @param x
     *            the x expression<br>
     * @param y
     *            the y expression<br>
     */
    public MinimumValueExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // Both operands are always evaluated, left then right. If either is NaN the result is NaN,
        // because Math.min propagates NaN.
        return Math.min(x.compute(computedNameMap), y.compute(computedNameMap));
    }

    @Override
    public String toString() {
        return "min(" + x + "," + y + ")";
    }

    @Override
    public MinimumValueExpression clone() throws CloneNotSupportedException {
        // Deep copy: each operand is cloned, so the copy shares no expression nodes with this one.
        // Null operands stay null.
        return new MinimumValueExpression(x == null ? null : x.clone(), y == null ? null : y.clone());
    }
}
