/*
 * Plain checked exception with an optional message; IgnoreException extends it without one.
 */
package com.drarezo.http.error;

/**
 * 内部调用的时候，可以供内部逻辑判断特殊的exception
 */

public class McException extends Exception {
    public McException(String detailMessage) {
        super(detailMessage);
    }

    public McException() {
    }
}
