package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * The square function takes an expression and returns the square root.
 * 
 * number: sqrt(expression)
 * 
 */
public class SquareExpression extends FunctionExpression {

    private Expression x;

    /**
     * Create an sqrt expression.
     * 
     * @param x
     *            the x expression<br>
     */
    public SquareExpression(Expression x) {
        this.x = x;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // Despite the class name, this returns the square root. A negative argument yields NaN
        // rather than throwing.
        return Math.sqrt(x.compute(computedNameMap));
    }

    @Override
    public String toString() {
        return "sqrt(" + x + ")";
    }

    @Override
    public SquareExpression clone() throws CloneNotSupportedException {
        // Deep copy of the single operand, keeping a null.
        return new SquareExpression(x == null ? null : x.clone());
    }
}
