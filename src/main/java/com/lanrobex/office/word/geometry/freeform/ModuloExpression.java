package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * The mod expression takes 3 parameters, x, y and z, and returns sqrt(x^2 + y^2 + z^2).
 * 
 * number: mod(x,y,z)
 * 
 */
public class ModuloExpression extends FunctionExpression {

    private Expression x;
    private Expression y;
    private Expression z;

    /**
     * Create an mod expression.
     * 
     * @param x
     *            the first parameter<br>
     * @param y
     *            the second parameter
     * @param z
     *            the third parameter
     */
    public ModuloExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        double xVal = x.compute(computedNameMap);
        double yVal = y.compute(computedNameMap);
        double zVal = z.compute(computedNameMap);
        // This is the Euclidean length of (x, y, z), not a remainder. For example, mod(3,4,0) =
        // sqrt(9+16+0) = 5.
        return Math.sqrt(xVal * xVal + yVal * yVal + zVal * zVal);
    }

    @Override
    public String toString() {
        // The text keeps the "mod" form, so it matches the value that
        // compute returns.
        return "mod(" + x + "," + y + "," + z + ")";
    }

    @Override
    public ModuloExpression clone() throws CloneNotSupportedException {
        // Each operand is cloned separately, and a null stays null.
        return new ModuloExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null
                : z.clone());
    }
}
