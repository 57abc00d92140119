/*
 * An AspectJ aspect that wraps every method annotated IMTransactionSingleThread. A call from any
 * other thread is sent to one daemon executor thread, and the caller blocks for the result. A call
 * already on that thread runs in place. Exceptions come back to the caller unwrapped.
 */
package com.drarezo.aop;

import com.drarezo.im.utils.IMTransactionSingleThread;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Methods marked {@link IMTransactionSingleThread} write in a manual transaction on the IM database; they all run on
 * one thread, so two transactions never interleave. The caller waits for the result.
 */
@Aspect
public class MainAspect {
    /**
     * aspectOf returns this one instance, so every woven call shares the same executor.
     */
    private static final MainAspect INSTANCE = new MainAspect();
    /**
     * A daemon thread, so the pending queue does not keep the process alive.
     */
    private final ExecutorService imTransactionThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "IM-Transaction");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * Volatile, so the check in the wrapper sees the thread the worker recorded.
     */
    private volatile Thread transactionThread;

    public static MainAspect aspectOf() {
        return INSTANCE;
    }

    @Pointcut("execution(@com.drarezo.im.utils.IMTransactionSingleThread * *(..))")
    public void imTransactionSingleThread() {
    }

    @Around("imTransactionSingleThread()")
    public Object weaveIMTransactionSingleThread(ProceedingJoinPoint joinPoint) throws Throwable {
        // A marked method called from inside another one runs inline. Submitting it and waiting
        // would deadlock the only worker thread.
        if (Thread.currentThread() == transactionThread) {
            return joinPoint.proceed();
        }
        // Callable may throw only Exception, so any other Throwable is wrapped in an
        // ExecutionException here.
        Callable<Object> body = () -> {
            transactionThread = Thread.currentThread();
            try {
                return joinPoint.proceed();
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new ExecutionException(t);
            }
        };
        try {
            // The caller blocks until the worker has run the body.
            return imTransactionThread.submit(body).get();
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Future wraps failures in ExecutionException. If the cause is the body's own wrapper,
            // its cause is thrown: an Error becomes EE(EE(Error)), and the Error itself is
            // rethrown.
            throw cause instanceof ExecutionException && cause.getCause() != null ? cause.getCause() : cause;
        }
    }
}
