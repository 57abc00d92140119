package com.lanrobex.office.powerpoint.geometry.freeform;

import java.util.Map;

/**
 * A guide formula of a custom geometry, computed against the guide values known so far (w and h
 * included).
 */
public interface Expression {

    /**
     * Reads w, h and earlier guide values from the map by name.
     */
    double compute(Map<String, Double> valueMap);
}
