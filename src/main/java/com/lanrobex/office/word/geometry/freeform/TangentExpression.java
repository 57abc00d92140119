package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * Take a thresh that passed as x, and a var y as the angle in 1/60000 degree.
 * 
 * number: x * tan(y)
 * 
 */
public class TangentExpression extends FunctionExpression {

    private Expression x;
    private Expression y;

    public TangentExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // As with SineExpression, y is in 1/60000 of a degree. For example, 2700000 becomes 45°
        // and gives x*1. Near 90° the tangent grows very large.
        return x.compute(computedNameMap) * Math.tan(Math.toRadians(y.compute(computedNameMap) / (60000d)));
    }

    @Override
    public String toString() {
        return x + "*tan(" + y + ")";
    }

    @Override
    public TangentExpression clone() throws CloneNotSupportedException {
        return new TangentExpression(x == null ? null : x.clone(), y == null ? null : y.clone());
    }
}
