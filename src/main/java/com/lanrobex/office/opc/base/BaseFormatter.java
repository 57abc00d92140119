package com.lanrobex.office.opc.base;

/**
 * Converts between an attribute's text and its value.
 */
public abstract class BaseFormatter<T> implements ITypeFormatter<T> {
    /**
     * A fixed id for the Serializable formatters; changing it stops earlier serialized ones from
     * being read.
     */
    private static final long serialVersionUID = 1L;
}
