package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

/**
 * A named constant of a guide formula, taken from the "w" and "h" values of the map.
 */
public class Const07Expression extends FunctionExpression {
    private Const07Enum constant;

    public Const07Expression(Const07Enum constant) {
        this.constant = constant;
    }

    @Override
    public double compute(Map<String, Double> valueMap) {
        // Both "w" and "h" must be in the map. A missing one unboxes null and throws.
        return constant.value(valueMap.get("w"), valueMap.get("h"));
    }

    @Override
    public String toString() {
        // Drops the leading underscore, so _3cd4 prints as 3cd4.
        return constant.name().substring(1);
    }
}
