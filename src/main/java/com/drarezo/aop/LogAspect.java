/*
 * Declares LogAspect, which currently holds no fields or methods.
 */
package com.drarezo.aop;

public class LogAspect {
}
