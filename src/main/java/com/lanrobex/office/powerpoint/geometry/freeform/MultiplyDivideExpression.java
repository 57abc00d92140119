/*
 * Multiplies two expressions and divides the product by a third.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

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
    public double compute(Map<String, Double> valueMap) {
        // Evaluation runs left to right as (x*y)/z, e.g. 2*3/4=1.5. A zero z yields Infinity or
        // NaN under double arithmetic rather than an exception.
        return x.compute(valueMap) * y.compute(valueMap) / z.compute(valueMap);
    }

    @Override
    public String toString() {
        return x + "*" + y + "/" + z;
    }
}
