/*
 * Guide function x * cos(atan2(z, y)): it scales x by the cosine of the angle of the point (y, z),
 * so the angle stays in radians.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class CosineArcTanExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public CosineArcTanExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // With x=10, y=3 and z=4 the cosine is 3/5, giving 6; with y=z=0, atan2 returns 0, so the
        // result is x.
        return x.compute(valueMap) * Math.cos(Math.atan2(z.compute(valueMap), y.compute(valueMap)));
    }

    @Override
    public String toString() {
        return x + "*cos(actan(" + y + "/" + z + "))";
    }
}
