/*
 * A formula node that can be evaluated against a map of named values and copied.
 */
package com.lanrobex.office.word.geometry.freeform;

import java.util.Map;

public interface Expression {
    public abstract double compute(Map<String, Double> map);

    public Expression clone() throws CloneNotSupportedException;
}
