/*
 * Carries one step of a transfer: its state, the direction, the request, and either the task's
 * progress or the failure. The nested Builder fills a single event, and the build method that is
 * called chooses the state. build returns that same object, so a second buildXxx call on one
 * builder overwrites the fields of the event already handed out.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.api.model.IMFileTask;
import com.drarezo.imfile.api.request.IMFileRequest;
import com.drarezo.imfile.type.TranMethod;

/**
 * One step of a transfer as posted on RxFileBus.
 */
public class IMFileEvent {
    /**
     * PROCESS and DONE carry a task and ERROR a throwable; the other states carry only the request
     * and the method.
     */
    public enum STATE {
        PRE, START, PROCESS, DONE, ERROR, CANCEL
    }

    private STATE state;
    private TranMethod method;
    private IMFileRequest request;
    private IMFileTask imFileTask;
    private Throwable throwable;

    public STATE getState() {
        return state;
    }

    public void setState(STATE state) {
        this.state = state;
    }

    public TranMethod getMethod() {
        return method;
    }

    public void setMethod(TranMethod method) {
        this.method = method;
    }

    public IMFileRequest getRequest() {
        return request;
    }

    public void setRequest(IMFileRequest request) {
        this.request = request;
    }

    public IMFileTask getImFileTask() {
        return imFileTask;
    }

    public void setImFileTask(IMFileTask imFileTask) {
        this.imFileTask = imFileTask;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public static class Builder {
        /**
         * One event per builder, created up front; each build method writes into it, and build
         * hands it out without copying.
         */
        private final IMFileEvent event = new IMFileEvent();

        private Builder with(STATE state, IMFileRequest request, TranMethod method) {
            event.state = state;
            event.request = request;
            event.method = method;
            return this;
        }

        public Builder buildPreEvent(IMFileRequest request, TranMethod method) {
            return with(STATE.PRE, request, method);
        }

        public Builder buildStartEvent(IMFileRequest request, TranMethod method) {
            return with(STATE.START, request, method);
        }

        public Builder buildProcessEvent(IMFileRequest request, TranMethod method, IMFileTask task) {
            event.imFileTask = task;
            return with(STATE.PROCESS, request, method);
        }

        public Builder buildDoneEvent(IMFileRequest request, TranMethod method, IMFileTask task) {
            event.imFileTask = task;
            return with(STATE.DONE, request, method);
        }

        /**
         * ERROR sets only the throwable; the task stays null unless an earlier call on the same
         * builder set it.
         */
        public Builder buildErrorEvent(IMFileRequest request, TranMethod method, Throwable throwable) {
            event.throwable = throwable;
            return with(STATE.ERROR, request, method);
        }

        public Builder buildCancelEvent(IMFileRequest request, TranMethod method) {
            return with(STATE.CANCEL, request, method);
        }

        public IMFileEvent build() {
            return event;
        }
    }
}
