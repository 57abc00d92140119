package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public class ArcTanExpression extends FunctionExpression {
    private Expression x;
    private Expression y;

    /**
     * x comes first here but is the second atan2 argument. For x = 0 and y = 1 the result is
     * 5400000.
     */
    public ArcTanExpression(Expression x, Expression y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // The result is an angle in 60000ths of a degree, like the angles the other functions take.
        return Math.toDegrees(Math.atan2(y.compute(valueMap), x.compute(valueMap))) * 60000;
    }

    @Override
    public String toString() {
        // The text shows y first, in atan2 order.
        return "atan2(" + y + "," + x + ")";
    }
}
