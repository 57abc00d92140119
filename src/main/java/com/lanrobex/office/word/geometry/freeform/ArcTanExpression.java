/*
 * Turns the point (x, y) into its angle from the positive x axis, in 60000ths of a degree, the
 * unit CosineExpression divides back out.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class ArcTanExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    /**
     * actan y / x
     * 
     * @param x
     * @param y
     */
    public ArcTanExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> map) {
        // atan2 copes with x=0 and every quadrant, so the result lies in (-10800000, 10800000];
        // for example x=1, y=1 is 45 degrees, giving 2700000.
        return Math.toDegrees(Math.atan2(y.compute(map), x.compute(map))) * 60_000;
    }

    @Override
    public String toString() {
        return "actan(" + x + "/" + y + ")";
    }

    @Override
    public ArcTanExpression clone() throws CloneNotSupportedException {
        return new ArcTanExpression(x == null ? null : x.clone(), y == null ? null : y.clone());
    }
}
