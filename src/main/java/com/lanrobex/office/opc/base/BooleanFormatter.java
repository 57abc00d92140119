/*
 * Writes Booleans as true or false, and reads "true" in any letter case or "1" as true; any other
 * text, null included, reads as false.
 */
package com.lanrobex.office.opc.base;

public class BooleanFormatter extends BaseFormatter<Boolean>{

    private static final long serialVersionUID = 5136554246778616806L;

    @Override
    public String serialize(Boolean value) {
        return value ? "true" : "false";
    }

    @Override
    public Boolean valueOf(String v) {
        return "true".equalsIgnoreCase(v) || "1".equals(v);
    }

}
