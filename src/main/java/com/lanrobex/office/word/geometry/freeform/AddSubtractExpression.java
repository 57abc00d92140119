/*
 * Evaluates x+y-z, with all three operands computed from one shared variable map; clone copies
 * each non-null operand through its own clone.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public class AddSubtractExpression extends FunctionExpression {
    private Expression x;
    private Expression y;
    private Expression z;

    /**
     * x+y-z
     *
     * @param x
     * @param y
     * @param z
     */
    public AddSubtractExpression(Expression x, Expression y, Expression z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public double compute(Map<String, Double> map) {
        // Operands are computed left to right, each once; for example x=5, y=3, z=2 gives 6.
        return x.compute(map) + y.compute(map) - z.compute(map);
    }

    @Override
    public String toString() {
        // No parentheses are added, so nested operands print without grouping.
        return x + "+" + y + "-" + z;
    }

    @Override
    public AddSubtractExpression clone() throws CloneNotSupportedException {
        return new AddSubtractExpression(x == null ? null : x.clone(), y == null ? null : y.clone(), z == null ? null
                : z.clone());
    }
}
