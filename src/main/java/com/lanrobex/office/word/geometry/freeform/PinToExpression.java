package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * The pin to function take 3 expressions and bound one expression to an interval.
 * 
 * number: pin(x,y,z)
 * 
 * Behavior: clamps y to the interval [x,z].
 * 
 * <ul>
 * <li><b>For Example:</b></li>
 * <li>pin(1 , 5 , 8) = 5</li>
 * <li>pin(1 , -1, 8) = 1</li>
 * <li>pin(1 , 9 , 8) = 8</li>
 * </ul>
 * 
 */
public class PinToExpression extends FunctionExpression {

    private Expression x;
    private Expression y;
    private Expression z;

    public PinToExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {

        // Operands are recomputed for every comparison and again for the return, so an operand may
        // be evaluated up to three times. If x > z, a y below x returns x.
        if (y.compute(computedNameMap) < x.compute(computedNameMap))
            return x.compute(computedNameMap);

        // Reached only when y >= x. A y above z returns z. For example, pin(1,9,8) = 8.
        if (y.compute(computedNameMap) > z.compute(computedNameMap))
            return z.compute(computedNameMap);

        return y.compute(computedNameMap);
    }

    @Override
    public String toString() {
        return "pin(" + x + "," + y + "," + z + ")";
    }

    @Override
    public PinToExpression clone() throws CloneNotSupportedException {
        // Deep copy of the bound and value expressions, keeping nulls.
        return new PinToExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null : z
                .clone());
    }
}
