/*
 * Single-method contract for passing a Throwable to an implementation.
 */
package com.drarezo;

/**
 * 异常上报
 */
public interface IReport {
    /**
     * Returns nothing, so callers get no delivery result.
     */
    void reportException(Throwable throwable);
}
