/*
 * Job factory that maps tags to jobs: DataEraseJob.TAG yields a new DataEraseJob, and any other
 * tag yields null.
 */
package com.branoro.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

public class McJonCreator implements JobCreator {
    @Nullable
    @Override
    public Job create(@NonNull String tag) {
        switch (tag) {
            case DataEraseJob.TAG:
                return new DataEraseJob();
            default:
                return null;
        }
    }
}
