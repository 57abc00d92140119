/*
 * Runs the main screen's checks once login is reported and answers update, erase and account
 * events. The owner registers an instance on EventBus, and the sticky McLoginEvent then starts the
 * data-erase query and the version query. A newer version leads through showDownloadDialog to a
 * download whose progress events are drawn into the activity's tips dialog; a finished file is
 * checked against the expected MD5 before install. The companion serves callers without an
 * instance: kick-out and failed-login dialogs on whatever activity is current, and logout().
 */
package com.drarezo.main

import android.content.Context
import android.support.v7.app.AlertDialog
import com.branoro.bean.ConfigBean
import com.branoro.bean.ErrorTipBean
import com.branoro.ConnectApplication
import com.branoro.events.McLoginEvent
import com.branoro.fragment.McDialogFragment
import com.branoro.map.sdk.MapSDK
import com.branoro.map.sdk.event.MdEvent
import com.drarezo.base.AppManager
import com.drarezo.base.BaseActivity
import com.drarezo.im.api.MIMClient
import com.drarezo.log.MLog
import com.drarezo.mam.MamSdk
import com.drarezo.im.api.type.StatusCode
import com.drarezo.main.activity.MainActivity
import com.drarezo.main.event.MucFailedEvent
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen's startup checks and its answers to account events: data erase after login,
 * the app version check and update download, the first-run settings prompt, kick-out, failed login and logout.
 */
class MainHelper(private val activity: BaseActivity<*>) {

    fun register() {
        // The isRegistered check makes repeated calls harmless, since EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * Sticky, so a login event posted before register() is still delivered when registration
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 6)
    fun onEvent(event: McLoginEvent) {
        checkForDataErase()
        checkAppVersion()
    }

    /** Asks the catalogue for the newest app version: About offers it, and a newer one is offered for download here. */
    fun checkAppVersion() {
        MapSDK.provideMapRestClient().checkUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val info = result.data?.latestVersion
                    MamSdk.refreshAppVersion(info)
                    // Only a reply that reports a newer version opens the update prompt; a failed
                    // request is only logged.
                    if (info != null && info.hasNewVersion()) showDownloadDialog()
                }, { MLog.e(it) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MdEvent.RefreshAppUpdateProgressEvent) {
        // Order matters: an error closes the download UI, a path means the file is complete and
        // goes to the MD5 check, and anything else is a progress tick.
        when {
            event.throwable != null -> activity.hideTipsDialog()
            event.path != null -> apkMd5Checksums(event)
            else -> Observable.just(activity.tipsDialogDelegate)
                    .filter(MainHelperDownloadProgressDialogFilter)
                    .map(MainHelperDownloadProgressTipView(activity))
                    .subscribe(MainHelperDownloadProgressTipText(event, activity))
        }
    }

    /**
     * Shows the checking text, then compares and installs, and hides the dialog whatever the
     * outcome; a delegate that is not McTipsDialogDelegate is dropped by the filter, and the chain
     * goes straight to hiding.
     */
    private fun apkMd5Checksums(event: MdEvent.RefreshAppUpdateProgressEvent) {
        Observable.just(activity.tipsDialogDelegate)
                .filter(MainHelperApkMd5CheckDialogFilter)
                .doOnNext(MainHelperApkMd5CheckTipText(activity))
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(MainHelperApkMd5CheckHideTipsDialog(activity))
                .subscribe(MainHelperInstallApkIfMd5Matches(event, activity))
    }

    /** Asks the MAM server whether this device's data is to be erased. */
    fun checkForDataErase() {
        // The query is keyed by this device's Android ID and the base app key; the same activity
        // is both owner and context of the observer.
        MapSDK.provideMapRestClient().waitingExecute(DeviceUtils.getAndroidID(activity), MapSDK.getBaseAppKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainHelperLogoutOnDataErase(activity, activity))
    }

    /** Once per install: offers the app's system settings page (notifications, autostart). */
    fun checkSettingFirstTime() {
        // Example: the first call finds no flag, stores true and shows the prompt; every later
        // call returns here. The flag is saved before the dialog, so a dismissed prompt is not
        // repeated.
        if (ConfigBean.getInstance().getBoolean(SETTING_FIRST_TIME)) return
        ConfigBean.getInstance().config(SETTING_FIRST_TIME, true)
        AlertDialog.Builder(activity)
                .setMessage(com.branoro.connect.R.string.p_main_setting_first_time)
                .setPositiveButton(android.R.string.ok, MainHelperSettingPromptOpenSettings(activity))
                .setNegativeButton(android.R.string.cancel, MainHelperSettingPromptDismiss)
                .create().show()
    }

    /** The update prompt for a newer version the catalogue gave: OK starts downloading the new APK, whose progress comes back as events. */
    fun showDownloadDialog() {
        val dialog = AlertDialog.Builder(activity)
                .setMessage(com.branoro.connect.R.string.p_main_update_msg)
                .setPositiveButton(android.R.string.ok) { _, _ -> MainHelperStartApkDownload(activity).onClick(null) }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
        McDialogFragment.newInstance(dialog).show(activity.supportFragmentManager)
    }

    companion object {
        private const val SETTING_FIRST_TIME = "sys_setting_first_time"

        /**
         * Posts the action to the main thread and hands it whichever activity is current at that
         * moment; if that activity is not a BaseActivity, the action is dropped.
         */
        private fun onMain(action: (BaseActivity<*>) -> Unit) {
            AndroidSchedulers.mainThread().scheduleDirect {
                val current = AppManager.getCurrentActivity()
                if (current is BaseActivity<*>) action(current)
            }
        }

        /** The IM session was taken over by another device: back to the main screen with the reason. */
        @JvmStatic
        fun kickToMainActivity(context: Context, statusCode: StatusCode) {
            onMain {
                ConnectApplication.getInstance().goBackToActivity(MainActivity::class.java)
                // A second post reads the current activity again after goBackToActivity has run,
                // so the dialog goes to the activity current then, not the one that received the
                // kick.
                onMain { top -> showKickedDialog(top, statusCode) }
            }
        }

        @JvmStatic
        fun onImResult(context: Context, statusCode: StatusCode) {
            // Any other status code, or a state where MucSdk.canLogin() is false, leads to no
            // action.
            if (statusCode == StatusCode.KICKED && MucSdk.canLogin()) {
                kickToMainActivity(context, statusCode)
            }
        }

        @JvmStatic
        fun showKickedDialog(activity: BaseActivity<*>, statusCode: StatusCode) {
            // Runs at once on the calling thread, which must be the main thread because it shows
            // dialogs.
            MainHelperShowKickedDialog(activity, statusCode).run()
        }

        @JvmStatic
        fun mucLoginFailed(activity: BaseActivity<*>, event: MucFailedEvent) {
            MainHelperShowMucLoginFailedDialog(activity, event).run()
        }

        /** A login that failed for a passing reason (network): OK tries the saved login again. */
        @JvmStatic
        fun showFailedDialog(activity: BaseActivity<*>, throwable: Throwable) {
            val dialog = AlertDialog.Builder(activity)
                    .setMessage(ErrorTipBean.getErrorMsg(throwable))
                    .setPositiveButton(android.R.string.ok, MainHelperFailedDialogRetryLogin)
                    .setNegativeButton(android.R.string.cancel, MainHelperFailedDialogCancel)
                    .create()
            McDialogFragment.newInstance(dialog).show(activity.supportFragmentManager)
        }

        /** Logs out of the account and IM; emits the uid that was logged in. */
        @JvmStatic
        fun logout(): Observable<String> {
            // Nothing runs until the Observable is subscribed. The uid is read before the IM
            // connection and the session are closed, and a throw from either call ends the stream
            // with an error instead of a uid.
            return Observable.fromCallable {
                val uid = MucSdk.uid()
                MIMClient.disconnect()
                MucSdk.getInstance().logout()
                uid
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}

/** OK on the failed-login dialog: the saved login is no longer valid, so the user logs in again. */
object MainHelperMucLoginFailedLogout : android.content.DialogInterface.OnClickListener {
    /**
     * Only posts the event; AlertDialog closes itself after a button click.
     */
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        EventBus.getDefault().post(com.branoro.map.sdk.event.LogoutEvent())
    }
}
