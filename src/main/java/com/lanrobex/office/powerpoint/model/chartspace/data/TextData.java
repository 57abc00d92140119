/*
 * Value wrapper for one chart string whose equality and hash follow the wrapped string, so equal
 * texts match as map keys or set members.
 */
package com.lanrobex.office.powerpoint.model.chartspace.data;

import java.io.Serializable;

/**
 * Provides a single text value of the chart, such as a category name or a series name.
 */
public class TextData implements Serializable {
    private static final long serialVersionUID = 1L;

    private String value;

    public TextData(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return value == null ? 0 : value.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain TextData.
        if (obj == null || getClass() != obj.getClass())
            return false;
        TextData other = (TextData) obj;
        // Two null values count as equal, matching hashCode's 0 for null.
        return value == null ? other.value == null : value.equals(other.value);
    }

    @Override
    public String toString() {
        // String.valueOf turns a null value into the text "null".
        return String.valueOf(value);
    }
}
