/*
 * Guide function x + y - z, the DrawingML "+-" form, used for offsets from an edge or the centre.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class AddSubtractExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public AddSubtractExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // With x=500 (hc), y=0 and z=120 the result is 380, a point 120 left of the centre.
        return x.compute(valueMap) + y.compute(valueMap) - z.compute(valueMap);
    }

    @Override
    public String toString() {
        return x + "+" + y + "-" + z;
    }
}
