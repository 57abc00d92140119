package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * Take a thresh that passed as x, and a var y as the angle in 1/60000 degree.
 * 
 * number: x * sin(y)
 * 
 * <ul>
 * <li><b>For Example:</b></li>
 * <li>x = 2 , y = 5400000</li>
 * <li>val = 2 * sin(5400000)</li>
 * <li>val = 2 * sin(90)</li>
 * <li>val = 2 * 1</li>
 * <li>val = 2</li>
 * </ul>
 * 
 */
public class SineExpression extends FunctionExpression {

    private Expression x;
    private Expression y;

    public SineExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // y is in 1/60000 of a degree, so it is divided by 60000 before converting to radians. For
        // example, 5400000 becomes 90°, whose sine is 1.
        return x.compute(computedNameMap) * Math.sin(Math.toRadians(y.compute(computedNameMap) / (60000d)));
    }

    @Override
    public String toString() {
        return x + "*sin(" + y + ")";
    }

    @Override
    public SineExpression clone() throws CloneNotSupportedException {
        // Deep copy of both operands, keeping nulls.
        return new SineExpression(x == null ? null : x.clone(), y == null ? null : y.clone());
    }
}
