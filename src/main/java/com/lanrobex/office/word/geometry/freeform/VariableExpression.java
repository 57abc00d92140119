package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

import com.google.common.base.Preconditions;

/**
 * A variable is an expression that can be compute by finding a matched var name in the var map.
 * 
 * 
 */
public class VariableExpression extends FunctionExpression {
    private String name;

    public VariableExpression(String name) {
        this.name = name;
    }

    @Override
    public double compute(Map<String, Double> computedNameMap) {
        // A name missing from the map, or mapped to null, throws NullPointerException with the
        // name in the message rather than defaulting to zero.
        Double result = Preconditions.checkNotNull(computedNameMap.get(name), "No such value : %s", name);
        return result.doubleValue();
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }

    @Override
    public VariableExpression clone() throws CloneNotSupportedException {
        // Unlike the other clones, a null name is not guarded here.
        return new VariableExpression(new String(name));
    }
}
