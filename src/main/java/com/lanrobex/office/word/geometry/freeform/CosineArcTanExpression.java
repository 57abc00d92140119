/*
 * Scales x by the cosine of the angle of the point (y, z), keeping the angle in radians throughout
 * rather than in the 60000ths-of-a-degree unit used by CosineExpression.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class CosineArcTanExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    /**
     * x*cos(actan(z/y))
     * 
     * @param x
     * @param y
     * @param z
     */
    public CosineArcTanExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> map) {
        // This equals x*y/sqrt(y*y+z*z); for example x=10, y=3, z=4 gives 6, and y=z=0 gives x
        // because atan2(0,0) is 0.
        return x.compute(map) * Math.cos(Math.atan2(z.compute(map), y.compute(map)));
    }

    @Override
    public String toString() {
        return x + "*cos(actan(" + y + "/" + z + "))";
    }

    @Override
    public CosineArcTanExpression clone() throws CloneNotSupportedException {
        return new CosineArcTanExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null
                : z.clone());
    }
}
