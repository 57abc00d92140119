package com.branoro.utils;

/** Array helpers. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Whether array holds an element equal to value. */
    public static <T> boolean contain(T[] array, T value) {
        if (array == null) return false;
        for (T t : array) {
            if (t == null ? value == null : t.equals(value)) return true;
        }
        return false;
    }
}
