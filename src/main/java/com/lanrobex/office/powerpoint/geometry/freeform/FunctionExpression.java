/*
 * Base for the named functions used in adjusts and formulas; each subclass must supply compute()
 * and a readable toString(), which dump() prints.
 */
package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

public abstract class FunctionExpression implements Expression {

    @Override
    public abstract double compute(Map<String, Double> valueMap);

    @Override
    public abstract String toString();
}
