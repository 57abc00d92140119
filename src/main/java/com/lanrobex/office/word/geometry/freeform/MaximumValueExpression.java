/*
 * Takes the larger of two sub-expression results, both evaluated on every call.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class MaximumValueExpression extends FunctionExpression {

    public MaximumValueExpression(Expression x, Expression y) {
        super();
        this.x = x;
        this.y = y;
    }

    private Expression x;
    private Expression y;
    
    /**
     * Math.max returns NaN if either side is NaN and prefers 0.0 over -0.0; x is computed before
     * y.
     */
    @Override
    public double compute(Map<String, Double> variables) {
        return Math.max(x.compute(variables), y.compute(variables));
    }
    
    /**
     * Prints as max(x,y), for example max(1.0,2.0) for two literals.
     */
    @Override
    public String toString() {
        return "max(" + x + "," + y + ")";
    }
    
    @Override
    public MaximumValueExpression clone() throws CloneNotSupportedException {
        return new MaximumValueExpression(this.x == null ? null : this.x.clone(),
                this.y == null ? null : this.y.clone());
    }
}
