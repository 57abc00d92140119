/*
 * Scales the sine of the angle defined by two expressions.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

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
    public double compute(Map<String, Double> valueMap) {
        // The angle is atan2(z, y), e.g. x=10, y=3, z=4 gives 10*sin(atan2(4,3)) = 10*0.8 = 8.
        return x.compute(valueMap) * Math.sin(Math.atan2(z.compute(valueMap), y.compute(valueMap)));
    }

    @Override
    public String toString() {
        return x + "*sin(actan(" + y + "/" + z + "))";
    }
}
