/*
 * Tracks open app-brand screens, launches them and shows, hides or tears down the floating button,
 * all through ContentResolver.call. Callers pass a method name and an extras bundle.
 * METHOD_ONCREATE and METHOD_ONDESTROY add and remove per-screen bundles in appBrandBundleMap.
 * METHOD_OPEN_WEBVIEW reuses a matching screen or takes an idle slot from the shared task state.
 * The recent-task methods save and return one bundle under a fixed key. The row-based methods
 * throw, so call is the only working entry point.
 */
package com.drarezo.appbrand

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.drarezo.util.URLParser
import com.branoro.bean.ModuleUIHelper
import com.branoro.connect.BuildConfig

class AppBrandContentProvider : ContentProvider() {
    /**
     * Keyed by app-brand id for screens registered with METHOD_ONCREATE, plus one entry under
     * RECENT_TASK_NAME for the saved recent task; values are the callers' extras bundles.
     */
    private val appBrandBundleMap = HashMap<String, Bundle?>()
    private var gUri: Uri? = null

    /**
     * Reads this provider's authority from its manifest entry; returns null if the lookup throws,
     * for example when the component is not declared.
     */
    private fun queryAuthority(context: Context): String? {
        try {
            val cn = ComponentName(context, AppBrandContentProvider::class.java.name)
            context.packageManager?.let {
                val info = it.getProviderInfo(cn, 0)
                return info.authority
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }

    /**
     * Reports success only when the authority resolves; gUri is built from it just once.
     */
    override fun onCreate(): Boolean {
        context?.let { ctx ->
            queryAuthority(ctx)?.let { authority ->
                if (gUri == null) {
                    gUri = Uri.parse("content://${authority}")
                }
                return true
            }
        }
        return false
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            METHOD_ONCREATE -> {
                // Bundles without an id are ignored; a repeated id replaces the earlier bundle.
                extras?.getString(APP_BRAND_ID)?.let {
                    appBrandBundleMap[it] = extras
                }
            }
            METHOD_OPEN_WEBVIEW -> {
                context?.let { ctx ->
                    extras?.classLoader=javaClass.classLoader
                    // The extras' class loader is set first so any Parcelable values unpack with
                    // this app's classes; with the app-brand flag on, the extras become an
                    // implicit intent, otherwise they go straight to ModuleWebActivity.
                    if (BuildConfig.F_APP_BRAND) {
                        MLog.i(extras)
                        val intent = Intent().apply { putExtras(extras ?: Bundle.EMPTY) }
                        var action: String? = intent.getStringExtra(APP_BRAND_ID)
                        val targetUrl = intent.getStringExtra("url")
                        var identifier = intent.getStringExtra("identifier")
                        // When no identifier is passed, it is taken from the url's
                        // mc_widget_identifier parameter and written back into the intent so the
                        // launched screen sees it too.
                        if (identifier.isNullOrEmpty()) {
                            targetUrl?.apply {
                                if (contains("mc_widget_identifier")) {
                                    identifier = URLParser(this).getParam("mc_widget_identifier")
                                    intent.putExtra("identifier", identifier)
                                }
                            }
                        }
                        // Launching goes ahead when there is no identifier or when
                        // ModuleUIHelper.filter accepts it; otherwise nothing is started.
                        if (identifier.isNullOrEmpty() || ModuleUIHelper.filter(context!!, identifier!!)) {
                            if (TextUtils.isEmpty(action)) {
                                // If the floating button already stands for this target, clicking
                                // it brings that screen back instead of opening another.
                                if (FloatButton.isSameAppBrandTarget(intent)) {
                                    FloatButton.getFloatButton()?.callOnClick()
                                    return null
                                }
                                for (appbrandEntry in appBrandBundleMap.entries) {
                                    // The key check matches only bundles from METHOD_ONCREATE,
                                    // which carry their own id, so the RECENT_TASK_NAME entry is
                                    // skipped; the match reuses that screen by its id as the
                                    // action.
                                    if (TextUtils.equals(appbrandEntry.key, appbrandEntry.value?.getString("appBrandId"))
                                            && FloatButton.isSameAppBrandTarget(intent, appbrandEntry.value)) {
                                        intent.action=appbrandEntry.value?.getString("appBrandId")
                                        intent.component=null
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        ctx.startActivity(intent)
                                        return null
                                    }
                                }
                                // Takes the first free slot; for example, package com.example with
                                // task state 0 gives action com.example.AppBrandUI1.
                                action="${ctx.packageName}.${getIdleAppBrandId()}"
                            }
                            intent.action = action
                            intent.putExtra("appBrandId", action)
                            intent.component=null
                            // NEW_TASK is needed because the provider's context is not an
                            // activity; the screen is also kept out of recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            ctx.startActivity(intent)
                        }
                    } else {
                        val intent = Intent().setClassName(ctx, "com.branoro.activity.ModuleWebActivity")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.putExtras(extras ?: Bundle.EMPTY)
                        ctx.startActivity(intent)
                    }
                }
            }
            METHOD_ONDESTROY -> {
                extras?.run {
                    getString(APP_BRAND_ID)?.let {
                        appBrandBundleMap.remove(it)
                    }
                }
            }
            METHOD_HIDE_FLOAT_WINDOW -> {
                FloatButton.visible(false)
            }
            METHOD_SHOW_FLOAT_WINDOW -> {
                FloatButton.visible(true)
            }
            METHOD_SAVE_RECENT_TASK -> {
                // Stores the extras as given, so a null bundle clears the saved task and a later
                // restore returns null.
                appBrandBundleMap[RECENT_TASK_NAME] = extras
            }
            METHOD_RESTORE_RECENT_TASK -> {
                return appBrandBundleMap[RECENT_TASK_NAME]
            }
            // Finishes every activity tracked by AppManager; from Lollipop on, finishAndRemoveTask
            // also drops each task from recents.
            METHOD_EXIT_TASK -> {
                FloatButton.getFloatButton()?.dismiss()
                AppManager.getActivityStack().forEach {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        it.finishAndRemoveTask()
                    } else {
                        it.finishAffinity()
                    }
                }
            }
        }
        // Only METHOD_RESTORE_RECENT_TASK returns a bundle; every other method, including unknown
        // names, returns null.
        return null
    }

    companion object {
        const val METHOD_ONCREATE = "onCreate"
        const val METHOD_ONDESTROY = "onDestroy"
        const val METHOD_OPEN_WEBVIEW = "openWebview"
        const val METHOD_SHOW_FLOAT_WINDOW = "showFloatWindow"
        const val METHOD_HIDE_FLOAT_WINDOW = "hideFloatWindow"
        const val METHOD_SAVE_RECENT_TASK = "saveRecentTask"
        const val METHOD_RESTORE_RECENT_TASK = "storeRecentTask"
        const val METHOD_EXIT_TASK = "exitTask"
        /**
         * Builds the URI that callers pass to ContentResolver.call, falling back to package name
         * plus class name if the authority lookup fails.
         */
        fun contentUri(context: Context): Uri {
            try {
                val cn = ComponentName(context, AppBrandContentProvider::class.java.name)
                context.packageManager?.let {
                    val info = it.getProviderInfo(cn, 0)
                    return Uri.parse("content://${info.authority}")
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return Uri.parse("content://${context.packageName}.${AppBrandContentProvider::class.java.name}")
        }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException("Not implement in AppBrand")
    }
}
