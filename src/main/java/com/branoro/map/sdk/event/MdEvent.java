/*
 * Groups plain in-process event classes and the Status enum that LoginEvent also uses. None of the
 * nested classes is Parcelable, so they carry object references within one process only. The two
 * refresh events carry no data and signal by their type alone.
 */
package com.branoro.map.sdk.event;

import android.support.annotation.Nullable;

import com.branoro.map.sdk.model.ModuleInfo;

import java.util.Collection;

public class MdEvent {

    public static class RefreshLanguageEvent {

    }

    public static class RefreshModuleEvent {

    }

    /**
     * Reports one of three things: update download progress, the finished file with its path and
     * xMd5 value, or a failure.
     */
    public static class RefreshAppUpdateProgressEvent {

        int progress;
        String path;
        String xMd5;
        Throwable throwable;

        public RefreshAppUpdateProgressEvent(int progress) {
            this.progress = progress;
        }

        public RefreshAppUpdateProgressEvent(int progress, String path, String xMd5) {
            this.progress = progress;
            this.path = path;
            this.xMd5 = xMd5;
        }

        /**
         * Failure form: progress is set to Integer.MIN_VALUE, so a listener can check progress or
         * getThrowable to tell an error from a normal progress value. path and xMd5 stay null.
         */
        public RefreshAppUpdateProgressEvent(Throwable throwable) {
            this.throwable = throwable;
            this.progress = Integer.MIN_VALUE;
        }

        public int getProgress() {
            return progress;
        }

        public String getPath() {
            return path;
        }

        public String getxMd5() {
            return xMd5;
        }

        @Nullable
        public Throwable getThrowable() {
            return throwable;
        }
    }

    /**
     * Result of deleting a set of modules. The throwable constructor leaves isSuccess false,
     * because a boolean field defaults to false.
     */
    public static class ModuleDeleteEvent {
        private Collection<ModuleInfo> modules;
        private boolean isSuccess;
        private Throwable throwable;

        public ModuleDeleteEvent(Collection<ModuleInfo> modules, boolean isSuccess) {
            this.modules = modules;
            this.isSuccess = isSuccess;
        }

        public ModuleDeleteEvent(Collection<ModuleInfo> modules, Throwable throwable) {
            this.modules = modules;
            this.throwable = throwable;
        }

        public Collection<ModuleInfo> getModules() {
            return modules;
        }

        public void setModules(Collection<ModuleInfo> modules) {
            this.modules = modules;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }


    public static class GestureTrainEvent {
        private Status status;

        public GestureTrainEvent(Status status) {
            this.status = status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }

    /**
     * The order of the constants matters: LoginEvent parcels a Status by its ordinal, so Success
     * is 0 and Fail is 1.
     */
    public enum Status {
        Success, Fail
    }
}
