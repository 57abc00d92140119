/*
 * Declares the text-to-value contract and holds static helpers that parse attribute text into
 * boxed values. Numeric helpers trim whitespace first, string text passes through unchanged, and
 * booleans go through one shared formatter instance.
 */
package com.lanrobex.office.opc.base;

import java.io.Serializable;

/**
 * Converts between an attribute's text and its value. The nested classes convert the schema's
 * simple types; the element classes take their attribute defaults from them.
 */
public interface ITypeFormatter<T> extends Serializable {

    String serialize(T value);

    T valueOf(String v);

    final class StringFormatter {
        public static String valueOf(String v) {
            return v;
        }
    }

    final class BooleanFormatter {
        /**
         * Fully qualified because this nested class hides the package-level class of the same
         * name.
         */
        private static final com.lanrobex.office.opc.base.BooleanFormatter FORMATTER = new com.lanrobex.office.opc.base.BooleanFormatter();

        public static Boolean valueOf(String v) {
            return FORMATTER.valueOf(v);
        }
    }

    final class ByteFormatter {
        public static Byte valueOf(String v) {
            // Trims before parsing, so " 12 " gives 12. Text that is not a number, or "200" which
            // is outside the byte range, throws NumberFormatException.
            return Byte.valueOf(v.trim());
        }
    }

    final class ShortFormatter {
        public static Short valueOf(String v) {
            return Short.valueOf(v.trim());
        }
    }

    final class IntegerFormatter {
        public static Integer valueOf(String v) {
            return Integer.valueOf(v.trim());
        }
    }

    final class LongFormatter {
        public static Long valueOf(String v) {
            return Long.valueOf(v.trim());
        }
    }

    final class DoubleFormatter {
        public static Double valueOf(String v) {
            return Double.valueOf(v.trim());
        }
    }
}
