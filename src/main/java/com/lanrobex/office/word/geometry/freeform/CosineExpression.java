/*
 * Multiplies x by the cosine of angle y, where y is in 60000ths of a degree as produced by
 * ArcTanExpression and the Const07Expression angle names.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class CosineExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    /**
     * x * cos(y)
     * 
     * @param x
     * @param y
     */
    public CosineExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> map) {
        // For example x=100 and y=3600000, which is 60 degrees, gives 50.
        return x.compute(map) * Math.cos(Math.toRadians(y.compute(map) / 60_000));
    }

    @Override
    public String toString() {
        return x + "*cos(" + y + ")";
    }

    @Override
    public CosineExpression clone() throws CloneNotSupportedException {
        return new CosineExpression(x == null ? null : x.clone(), y == null ? null : y.clone());
    }
}
