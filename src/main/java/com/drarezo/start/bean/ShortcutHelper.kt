/*
 * Manages the app's launcher shortcuts in three ways: it publishes four fixed dynamic shortcuts
 * (scan, search, QR card, organization), pins a shortcut for a single module, and routes a
 * shortcut launch to its screen. Every shortcut intent targets McLaunchActivity and carries an
 * IDENTIFIER extra, which start reads back. The four fixed keys open their screens directly, and
 * any other key is treated as a module widget identifier and looked up through ModuleBean. Pinning
 * first shows an option popup, then loads the module icon off the main thread and requests the pin
 * on the main thread. A persisted MMKV flag decides whether a settings snackbar follows each pin
 * attempt.
 */
package com.drarezo.start.bean

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.support.annotation.RequiresApi
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v4.content.pm.ShortcutInfoCompat
import android.support.v4.content.pm.ShortcutManagerCompat
import android.support.v4.graphics.drawable.IconCompat
import android.support.v4.widget.PopupWindowCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.drarezo.base.AppManager
import com.drarezo.contacts.activity.OrganizationActivity
import com.drarezo.log.MLog
import com.drarezo.me.activity.MyQrCodeActivity
import com.drarezo.muc.api.MucSdk
import com.drarezo.search.V5SearchActivity
import com.drarezo.session.widget.sessionshortcut.SessionShortcutAdapter
import com.drarezo.session.widget.sessionshortcut.SessionShortcutDecoration
import com.drarezo.session.widget.sessionshortcut.SessionShortcutType
import com.drarezo.start.activity.McLaunchActivity
import com.drarezo.start.widget.ShortcutReceiver
import com.drarezo.util.MMKVExtension
import com.branoro.commonui.CommonApplication
import com.branoro.connect.BuildConfig
import com.branoro.connect.R
import com.branoro.glide.GlideApp
import com.branoro.glide.GlideUtil
import com.branoro.map.sdk.bean.ModuleBean
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.utils.AppUtil
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ShortcutHelper {
    companion object {

        /**
         * Extra key that every shortcut intent carries. start reads it back to choose where to go.
         */
        const val IDENTIFIER = "identifier"
        private const val IDENTIFIER_SCAN = "mc://com.drarezo.shortcut.scan"
        private const val IDENTIFIER_SEARCH = "mc://com.drarezo.shortcut.search"
        private const val IDENTIFIER_MYQRCODE = "mc://com.drarezo.shortcut.myqrcode"
        private const val IDENTIFIER_ORG = "mc://com.drarezo.shortcut.org"

        /**
         * Emits exactly one bitmap. The Glide submit().get() call blocks, so subscribeOn(appPool)
         * keeps that wait off the caller's thread. Any exception during loading is caught and
         * replaced by the bundled default drawable, so a bad icon URL still yields an icon instead
         * of an error.
         */
        private fun iconObservable(context: Context, icon: String): Observable<Bitmap> {
            return Observable.just(icon).map {
                try {
                    GlideApp.with(context).asBitmap().load(icon).transform(GlideUtil.createProfileTransform(context))
                            .override(100, 100).submit().get()
                } catch (e: Exception) {
                    BitmapFactory.decodeResource(context.resources, R.drawable.p_start_shortcut_default)
                }
            }.subscribeOn(AppUtil.appPool())
        }

        /**
         * Builds a two-option popup and shows it directly above anchorView. The option clicks,
         * together with the popup, go to ShortcutHelperOptionItemClick.
         */
        private fun showOptionDialog(context: Context, anchorView: View, callback: OptionCallback) {
            val inflate = LayoutInflater.from(context).inflate(R.layout.view_session_shortcut_layout, null)
            val view = inflate.findViewById<ImageView>(R.id.iv_triangle)//先把箭头隐藏
            view.visibility = View.GONE
            val recyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)
            recyclerView.addItemDecoration(SessionShortcutDecoration(context))
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = layoutManager
            // List order is display order: add-to-desktop first, then remove-sort.
            val sessionShortcutList = ArrayList<SessionShortcutType>()
            sessionShortcutList.add(SessionShortcutType.SHORTCUT_ADD_TO_DESKTOP)
            sessionShortcutList.add(SessionShortcutType.SHORTCUT_REMOVE_SORT)
            val sessionShortcutAdapter = SessionShortcutAdapter(sessionShortcutList)
            recyclerView.adapter = sessionShortcutAdapter
            val popupWindow = PopupWindow(inflate, WRAP_CONTENT, WRAP_CONTENT)
            inflate.isFocusable = true
            inflate.isFocusableInTouchMode = true
            popupWindow.setOnDismissListener(ShortcutHelperOptionPopupDismissNoOp)
            // A transparent background drawable, together with the focusable and outside-touchable
            // settings, lets a touch outside the popup dismiss it.
            popupWindow.setBackgroundDrawable(ColorDrawable(0))
            popupWindow.isFocusable = true
            popupWindow.isOutsideTouchable = true
            sessionShortcutAdapter.setOnItemClickListener(ShortcutHelperOptionItemClick(callback, popupWindow))
            // The popup has not been laid out yet, so its content is measured here. The measured
            // height is needed for the y offset below. Both dimensions are WRAP_CONTENT, so both
            // are measured UNSPECIFIED.
            popupWindow.contentView.measure(makeDropDownMeasureSpec(popupWindow.width), makeDropDownMeasureSpec(popupWindow.height))
            // showAsDropDown places the popup below the anchor, and the negative offset lifts it
            // by the anchor height plus its own height. For example, an anchor 120px tall and a
            // popup 300px tall give yoff -420, so the popup's bottom edge sits on the anchor's top
            // edge.
            PopupWindowCompat.showAsDropDown(
                    popupWindow, anchorView,
                    0, -Math.abs(anchorView.height + popupWindow.contentView.measuredHeight),
                    Gravity.START
            )
        }

        /**
         * Turns a popup layout size into a measure spec. WRAP_CONTENT gives UNSPECIFIED, where the
         * size is ignored. Any other value is taken as a pixel size, so 400 gives EXACTLY 400.
         */
        private fun makeDropDownMeasureSpec(measureSpec: Int): Int {
            val mode: Int
            if (measureSpec == WRAP_CONTENT) {
                mode = View.MeasureSpec.UNSPECIFIED
            } else {
                mode = View.MeasureSpec.EXACTLY
            }
            return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
        }

        /**
         * Only shows the option popup. What each option does is decided by the callback built for
         * this module.
         */
        fun pinShortcutCompat(context: Context, module: ModuleInfo, anchorView: View) {
            showOptionDialog(context, anchorView, ShortcutHelperModuleOptionCallback(context, module))
        }

        /**
         * Subscribes immediately and keeps no Disposable. The icon loads on the app pool, while
         * the intent building and the pin request run on the main thread.
         */
        internal fun addShortcut(context: Context, module: ModuleInfo) {
            iconObservable(context, module.icon)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Logs the pixel byte count. For a 100x100 ARGB_8888 bitmap this is 400
                        // row bytes times 100 rows, which is 40000.
                        MLog.d("Icon bitmap size: ${it.rowBytes * it.height}")
                        val intent = Intent(context, McLaunchActivity::class.java)
                        intent.action = Intent.ACTION_VIEW
                        intent.putExtra(IDENTIFIER, module.identifier)
                        // The ID is deterministic per module, so pinning the same module again
                        // reuses the same shortcut ID.
                        val shortcut: ShortcutInfoCompat = ShortcutInfoCompat.Builder(context, "mc://${module.identifier}")
                                .setIcon(IconCompat.createWithBitmap(it))
                                .setShortLabel(module.name)
                                .setIntent(intent).build()
                        val pinnedShortcutCallbackIntent = Intent(context, ShortcutReceiver::class.java)
                        // Broadcast to ShortcutReceiver when the launcher confirms the pin.
                        // Request code 0 with FLAG_UPDATE_CURRENT makes every pin share one
                        // PendingIntent, and FLAG_IMMUTABLE stops the receiver's intent from being
                        // filled in by the launcher.
                        val successCallback = PendingIntent.getBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                        // Success is reported only through the callback broadcast above, not by
                        // this call.
                        ShortcutManagerCompat.requestPinShortcut(context, shortcut, successCallback.intentSender)
                    }.doFinally {
                        // doFinally runs after completion or error, so this check follows every
                        // pin attempt. The stored value defaults to false, and the snackbar
                        // appears only when the key is stored as true.
                        val shortcutDontNotRemind = MMKVExtension.defaultMMKV().getBoolean("shortcut_setting_not_show_tip", false)
                        if (shortcutDontNotRemind) {
                            showSnackbar(context)
                        }
                    }.subscribe()
        }

        internal fun showSnackbar(context: Context) {
            // The current activity must exist and contain a view with id main. Otherwise the !!
            // below throws.
            val dialogContainer = AppManager.getCurrentActivity()?.findViewById<View>(R.id.main)
            // The later setDuration(2000) replaces LENGTH_INDEFINITE, so the snackbar hides after
            // two seconds unless its action is tapped.
            Snackbar.make(dialogContainer!!, R.string.p_start_try_to_add_to_desktop, Snackbar.LENGTH_INDEFINITE)
                    .setText(R.string.p_start_try_to_add_to_desktop)
                    .setActionTextColor(ContextCompat.getColor(context, R.color.A06))
                    .setAction(R.string.p_start_permission_setting, ShortcutHelperSnackbarOpenSettings(context))
                    .setDuration(2000)
                    .apply {
                        // Recolors the library's own snackbar_text view so that the message shows
                        // in white.
                        this.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(ContextCompat.getColor(context, R.color.white))
                    }.show();

        }

        /**
         * 去系统设置界面
         */
        internal fun toSelfSetting(context: Context) {
            val intent = Intent()
            // Needed because context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // On API 9 and above, this opens the system app-details page for this package through
            // a package: URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context.packageName, null)
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                intent.action = Intent.ACTION_VIEW
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails")
                intent.putExtra("com.android.settings.ApplicationPkgName", context.packageName)
            }
            context.startActivity(intent)
        }

        /**
         * Runs only when the build flag is on and the API level is 25 or higher. Assigning
         * dynamicShortcuts replaces the whole dynamic list, so repeated calls leave the same four
         * shortcuts.
         */
        fun dynamicShortcuts(context: Context) {
            if (BuildConfig.F_SHORTCUT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                val manager = context.getSystemService(ShortcutManager::class.java)
                manager.dynamicShortcuts = mutableListOf(
                        createScanShortcut(context),
                        createSearchShortcut(context),
                        createMyQrcodeShortcut(context),
                        createOrgShortcut(context))
            }
        }

        /**
         * Ranks 0 to 3 across the four builders set the launcher order. Each fixed shortcut uses
         * its key as both its ID and its IDENTIFIER extra, and its short and long labels are the
         * same string.
         */
        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createScanShortcut(context: Context): ShortcutInfo {
            val scanIntent = Intent(context, McLaunchActivity::class.java)
            scanIntent.action = Intent.ACTION_VIEW
            scanIntent.putExtra(IDENTIFIER, IDENTIFIER_SCAN)
            return ShortcutInfo.Builder(context, IDENTIFIER_SCAN)
                    .setShortLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setLongLabel(context.getString(R.string.session_shortcut_new_scan))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_scan))
                    .setRank(0)
                    .setIntent(scanIntent)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createSearchShortcut(context: Context): ShortcutInfo {
            val searchIntent = Intent(context, McLaunchActivity::class.java)
            searchIntent.action = Intent.ACTION_VIEW
            searchIntent.putExtra(IDENTIFIER, IDENTIFIER_SEARCH)
            return ShortcutInfo.Builder(context, IDENTIFIER_SEARCH)
                    .setShortLabel(context.getString(R.string.message_search))
                    .setLongLabel(context.getString(R.string.message_search))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_search))
                    .setRank(1)
                    .setIntent(searchIntent)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createMyQrcodeShortcut(context: Context): ShortcutInfo {
            val myQrcodeIntent = Intent(context, McLaunchActivity::class.java)
            // The uid is captured when the shortcut is built. start's MYQRCODE branch reads
            // MucSdk.uid() again and does not read this extra.
            myQrcodeIntent.putExtra("uid", MucSdk.uid())
            myQrcodeIntent.action = Intent.ACTION_VIEW
            myQrcodeIntent.putExtra(IDENTIFIER, IDENTIFIER_MYQRCODE)
            return ShortcutInfo.Builder(context, IDENTIFIER_MYQRCODE)
                    .setShortLabel(context.getString(R.string.p_start_visiting_card))
                    .setLongLabel(context.getString(R.string.p_start_visiting_card))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_visiting_card))
                    .setIntent(myQrcodeIntent)
                    .setRank(2)
                    .build()
        }

        @RequiresApi(Build.VERSION_CODES.N_MR1)
        private fun createOrgShortcut(context: Context): ShortcutInfo {
            val orgIntent = Intent(context, McLaunchActivity::class.java)
            orgIntent.action = Intent.ACTION_VIEW
            orgIntent.putExtra(IDENTIFIER, IDENTIFIER_ORG)
            return ShortcutInfo.Builder(context, IDENTIFIER_ORG)
                    .setShortLabel(context.getString(R.string.organization))
                    .setLongLabel(context.getString(R.string.organization))
                    .setIcon(Icon.createWithResource(context, R.drawable.p_start_shortcut_org))
                    .setIntent(orgIntent)
                    .setRank(3)
                    .build()
        }

        /**
         * Entry point for intents arriving at McLaunchActivity. Logs the received key and then
         * dispatches on it.
         */
        fun start(context: Context, intent: Intent) {
            val identifier = intent.getStringExtra(IDENTIFIER)
            MLog.d("McLaunch: $identifier")
            start(context, identifier)
        }

        /**
         * Each fixed-key branch casts context to McLaunchActivity and hides its tips dialog. The
         * search, QR and org branches then start their target activity and finish the launch
         * activity, so callers must pass that activity.
         */
        private fun start(context: Context, identifier: String) {
            when (identifier) {
                // The same activity is passed both as the RxPermissions host and as both arguments
                // of the terminate handler, and denial handling goes to
                // ShortcutHelperScanPermissionDenied.
                IDENTIFIER_SCAN -> {
                    context as McLaunchActivity
                    context.delegate.hideTipsDialog()
                    // The camera permission is requested before scanning. Termination and result
                    // handling are passed on to their own classes.
                    RxPermissions(context)
                            .request(
                                    Manifest.permission.CAMERA)
                            .doOnTerminate(ShortcutHelperScanStartCapture(context, context))
                            .subscribe(ShortcutHelperScanPermissionDenied(context))
                }
                IDENTIFIER_SEARCH -> {
                    (context as McLaunchActivity).delegate.hideTipsDialog()
                    val searchIntent = Intent(context, V5SearchActivity::class.java)
                    // Plain assignment replaces any flags already on the intent, leaving
                    // FLAG_ACTIVITY_CLEAR_TASK as the only flag.
                    searchIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(searchIntent)
                    (context as FragmentActivity).finish()
                }
                IDENTIFIER_MYQRCODE -> {
                    (context as McLaunchActivity).delegate.hideTipsDialog()
                    val intent = Intent(context, MyQrCodeActivity::class.java)
                    // The uid is read here at launch time rather than from the shortcut intent.
                    intent.putExtra("uid", MucSdk.uid())
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                    (context as FragmentActivity).finish()
                }
                // Same pattern as search: start the organization screen, then finish the launch
                // activity.
                IDENTIFIER_ORG -> {
                    (context as McLaunchActivity).delegate.hideTipsDialog()
                    val intent = Intent(context, OrganizationActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(intent)
                    (context as FragmentActivity).finish()
                }
                else -> {
                    // Any unknown key is looked up as a module widget, and the mapping and results
                    // are handled by their own classes.
                    ModuleBean.getInstance(CommonApplication.getAppContext()).getWidgetDetail(identifier)
                            .map(ShortcutHelperReloadModule(context, identifier))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ShortcutHelperOpenModule(context), ShortcutHelperModuleLoadFailed(context))
                }
            }
        }

        /**
         * Hooks through which the module option popup hands back the chosen action. The popup
         * lists two options, add and remove-sort, and this interface has three hooks.
         */
        interface OptionCallback {
            fun add()
            fun detail()
            fun removeSort()
        }
    }
}
