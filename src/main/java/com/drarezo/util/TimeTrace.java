package com.drarezo.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a method whose run time the TimeTrace aspect logs (or collects, see TimeTraceUtil). */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TimeTrace {
    // Label for the traced method.
    String value() default "";

    // When true, run times are summed in TimeTraceUtil rather than logged one by one.
    boolean isCollectMode() default false;
}
