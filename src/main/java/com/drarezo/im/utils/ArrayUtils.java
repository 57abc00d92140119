/*
 * Membership test over arrays that can start at a given index, matching null by identity and other
 * values by equals.
 */
package com.drarezo.im.utils;

public class ArrayUtils {
    /**
     * 数组中是否包含对象
     *
     * @param array 数组
     * @param o     元素
     * @param <T>   类型
     * @return 是否包含
     */
    public static final <T> boolean contain(T[] array, T o) {
        return contain(array, o, 0);
    }

    public static final <T> boolean contain(T[] array, T o, int startIndex) {
        if (array == null) {
            return false;
        }

        // A negative start counts as 0; a start at or past the length skips both loops and gives
        // false.
        if (startIndex < 0) {
            startIndex = 0;
        }

        if (o == null) {
            for (int i = startIndex; i < array.length; i++) {
                if (array[i] == null) {
                    return true;
                }
            }
        } else if (array.getClass().getComponentType().isInstance(o)) {
            for (int i = startIndex; i < array.length; i++) {
                if (o.equals(array[i])) {
                    return true;
                }
            }
        }
        return false;
    }
}
