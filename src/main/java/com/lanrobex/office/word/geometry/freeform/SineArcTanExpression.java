/*
 * Evaluates x times the sine of the angle whose tangent is z over y, with each child computed
 * against the same name map.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * Takes 3 function parameter x,y,z and return x * sin(atan(z / y)).
 * 
 * @see SineExpression
 * 
 */
public class SineArcTanExpression extends FunctionExpression {

    private Expression x;
    private Expression y;
    private Expression z;

    public SineArcTanExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // atan2 reads the signs of both values, so a y of zero gives a right angle; for x=2, y=1,
        // z=1 the result is 2*sin(45 degrees), about 1.414.
        return x.compute(computedNameMap) * Math.sin(Math.atan2(z.compute(computedNameMap), y.compute(computedNameMap)));
    }

    @Override
    public String toString() {
        return x + "*sin(actan(" + y + "/" + z + "))";
    }

    @Override
    public SineArcTanExpression clone() throws CloneNotSupportedException {
        return new SineArcTanExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null
                : z.clone());
    }
}
