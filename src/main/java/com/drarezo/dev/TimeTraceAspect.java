/*
 * Times each execution of a method annotated with TimeTrace, reading the annotation's value and
 * collect flag. The measured cost either goes to TimeTraceUtil.addCollect or is logged through
 * MLog.d with the key and method name.
 */
package com.drarezo.dev;

import com.drarezo.log.MLog;
import com.drarezo.util.TimeTrace;
import com.drarezo.util.TimeTraceUtil;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class TimeTraceAspect {
    /**
     * Single shared instance, returned by aspectOf as the aspect instance.
     */
    private static final TimeTraceAspect INSTANCE = new TimeTraceAspect();

    public static TimeTraceAspect aspectOf() {
        return INSTANCE;
    }

    @Around("execution(@com.drarezo.util.TimeTrace * *(..))")
    public Object dealPoint(final ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        TimeTrace trace = signature.getMethod().getAnnotation(TimeTrace.class);
        String key = trace.value();
        boolean isCollect = trace.isCollectMode();
        long beginTimeMillis = System.currentTimeMillis();
        // Timing covers only proceed; if the call throws, the exception propagates and nothing is
        // recorded.
        Object result = joinPoint.proceed();
        long timeCost = System.currentTimeMillis() - beginTimeMillis;
        if(isCollect) {
            TimeTraceUtil.addCollect(signature.getMethod(), timeCost);
        } else {
            // For example, key "load" and 40 ms log "load <method name> cost 40ms".
            MLog.d(key + " " + TimeTraceUtil.getMethonName(signature.getMethod()) + " cost " + timeCost + "ms");
        }
        return result;
    }

}
