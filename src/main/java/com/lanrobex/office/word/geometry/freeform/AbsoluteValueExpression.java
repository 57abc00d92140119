/*
 * Wraps one child expression and yields the magnitude of its value, evaluated against the same
 * variable map.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class AbsoluteValueExpression extends FunctionExpression {
    private Expression x;

    public AbsoluteValueExpression(Expression x) {
        this.x = x;
    }

    @Override
    public double compute(Map<String, Double> map) {
        return Math.abs(x.compute(map));
    }

    @Override
    public String toString() {
        return "AbsoluteValueExpression [x=" + x + "]";
    }

    @Override
    public AbsoluteValueExpression clone() throws CloneNotSupportedException {
        // A null child stays null; otherwise the copy takes its child from the child's own clone
        // rather than reusing this reference.
        return new AbsoluteValueExpression(x == null ? null : x.clone());
    }

}
