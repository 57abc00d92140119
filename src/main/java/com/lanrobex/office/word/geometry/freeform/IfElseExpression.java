/*
 * Picks one of two expressions depending on whether a condition is strictly positive.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class IfElseExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    public IfElseExpression(Expression x, Expression y, Expression z) {
        super();
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Only the chosen branch is evaluated; zero, negatives and NaN all fail the > 0 test, so x=0
     * yields z.
     */
    @Override
    public double compute(Map<String, Double> variables) {
        if (x.compute(variables) > 0) {
            return y.compute(variables);
        }
        return z.compute(variables);
    }

    /**
     * Prints as x>0?y:z, using each part's own text.
     */
    @Override
    public String toString() {
        return x + ">0?" + y + ":" + z;
    }

    @Override
    public IfElseExpression clone() throws CloneNotSupportedException {
        return new IfElseExpression(this.x == null ? null : this.x.clone(),
                this.y == null ? null : this.y.clone(), this.z == null ? null
                        : this.z.clone());
    }
}
