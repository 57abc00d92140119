/*
 * Background job that wipes the app's internal and external data when an erase id is stored in the
 * default shared preferences, reports the outcome to the server, and then restarts the app. A
 * stored id with a failed wipe reschedules the job. Success clears all default preferences, so
 * enable returns false and later runs find nothing to do. Static helpers schedule, query and
 * cancel the job through the job library.
 */
package com.branoro.job;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.drarezo.base.AppManager;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.start.activity.SplashActivity;
import com.drarezo.util.FileUtil;
import com.branoro.events.ShowLoadingDialogEvent;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

public class DataEraseJob extends Job {
    public static final String TAG = "DataEraseJob";
    public static final String KEY = "DataErase";

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params) {
        boolean success = false;
        // The erase id under KEY is the trigger; with no id the job does no work and finishes as
        // SUCCESS.
        String eraseId = PreferenceManager.getDefaultSharedPreferences(getContext()).getString(KEY, null);
        if (!TextUtils.isEmpty(eraseId)) {
            boolean clearInternalSuccess = false;
            boolean clearExternalSuccess = false;
            //先清理内存数据,再清理sd卡
            try {
                FileUtil.clearApplicationData(getContext());
                clearInternalSuccess = true;
            } catch (Exception ignored) {
            }
            //外部存储未挂载且可移除时,视为外部数据已清理
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                clearExternalSuccess = true;
            } else {
                try {
                    FileUtil.clearExternalApplicationData(getContext());
                    clearExternalSuccess = true;
                } catch (Exception ignored) {
                }
            }
            StringBuilder builder = new StringBuilder();
            if (!clearInternalSuccess) {
                builder.append("clear internal data error;");
            }
            if (!clearExternalSuccess) {
                builder.append("clear external data error;");
            }
            boolean finalResult = clearInternalSuccess && clearExternalSuccess;
            // The report is awaited before continuing, and its outcome does not affect the job result.
            Observable.just(finalResult)
                    .concatMap((r) -> {
                        if (r) {
                            return MamSdk.restClient().dataEraseComplete(eraseId);
                        }
                        return MamSdk.restClient().dataEraseError(eraseId, builder.toString());
                    })
                    .blockingSubscribe(new McObserver<com.drarezo.http.result.Result>(getContext()) {
                        @Override
                        public void onSuccess(com.drarezo.http.result.Result result) {
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            MLog.e(e);
                        }

                        @Override
                        public void report(Context context, Throwable throwable) {

                        }
                    });
            success = finalResult;
        } else {
            success = false;
        }
        // b is true only when an erase id exists and the wipe failed. For example, a stored id
        // with a failed external clear gives RESCHEDULE and leaves the loading dialog shown. No
        // id, or a full success, hides the dialog and returns SUCCESS.
        boolean b = !TextUtils.isEmpty(eraseId) && !success;
        if (!b) {
            EventBus.getDefault().post(ShowLoadingDialogEvent.hideLoading());
        }
        if (success) {
            // Clearing every default preference also removes the erase id. The app is restarted
            // only when an activity is on the stack.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().clear().apply();
            if (!AppManager.getActivityStack().empty()) {
                restartApp(getContext());
            }
        }
        return b ? Job.Result.RESCHEDULE : Job.Result.SUCCESS;
    }

    public static void scheduleJob() {
        // The regular run waits 30 to 40 seconds and needs a connected network.
        // scheduleJobImmediately starts now and sets no network requirement.
        new JobRequest.Builder(TAG)
                .setExecutionWindow(30_000L, 40_000L)
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .build()
                .schedule();
    }
    public static void scheduleJobImmediately() {
        new JobRequest.Builder(TAG)
                .startNow()
                .build()
                .schedule();
    }

    public static boolean enable(Context context) {
        return !TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null));
    }

    public static void cancelAll() {
        JobManager.instance().cancelAllForTag(TAG);
    }

    private void restartApp(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The alarm launches the splash activity about 100 ms later, after System.exit has ended
        // the current process.
        PendingIntent restartIntent = PendingIntent.getActivity(context, 123456, intent, Intent.FLAG_ACTIVITY_NEW_TASK | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (mgr != null) {
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, restartIntent);
        }
        System.exit(0);
    }
}
