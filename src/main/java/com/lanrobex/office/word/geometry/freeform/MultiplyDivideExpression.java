package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

/**
 * The multiplyDivide function takes 3 expressions and returns the multiplication of x and y divided by z.
 * 
 * number: x * y / z
 * 
 */
public class MultiplyDivideExpression extends FunctionExpression {

    private Expression x;
    private Expression y;
    private Expression z;

    public MultiplyDivideExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // Evaluated left to right as (x*y)/z, so x*y is formed before dividing. For example, 3*4/2
        // = 6. A zero z gives Infinity or NaN, not an exception.
        return x.compute(computedNameMap) * y.compute(computedNameMap) / z.compute(computedNameMap);
    }

    @Override
    public String toString() {
        return x + "*" + y + "/" + z;
    }

    @Override
    public MultiplyDivideExpression clone() throws CloneNotSupportedException {
        // Deep copy of all three operands, keeping nulls.
        return new MultiplyDivideExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null
                : z.clone());
    }
}
