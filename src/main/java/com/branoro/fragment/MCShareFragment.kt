/*
 * Shows a bottom-sheet dialog for sharing one piece of content to in-app contacts, favorites, the
 * clipboard, a browser, or Umeng social platforms. onCreateDialog builds the window and looks up
 * the views, then onStart reads the argument Bundle into fields, wires the click handlers and
 * calls afterViews. afterViews folds the fields into one ShareInfo and decides which entries show,
 * based on shareRange, actionType and the build's app secrets. Each handler acts on those fields
 * and then dismisses the dialog, either directly or through the UMShareListener callbacks. The
 * contact picker's result comes back through onActivityResult.
 */
package com.branoro.fragment

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.drarezo.base.BaseActivity
import com.drarezo.contacts.choose.ChooseActivity
import com.drarezo.favorites.Favorites
import com.drarezo.util.ScreenUtils
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.branoro.bean.DiffBean
import com.branoro.connect.BuildConfig
import com.branoro.connect.R
import com.branoro.events.RefreshWebEvent
import com.branoro.model.ShareInfo
import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import org.greenrobot.eventbus.EventBus

/**
 * Build it with newInstance(bundle), which takes keys from the companion constants; chain
 * listener(...) and then call show(fragmentManager).
 */
class MCShareFragment : RxAppCompatDialogFragment(), UMShareListener {

    private var title: String? = null
    private var content: String? = null
    private var imageUrl: String? = null
    private var url: String? = null
    /**
     * Built once in afterViews and then read by the contact, favorite, copy and browse actions;
     * before onStart it is null.
     */
    private var shareInfo: ShareInfo? = null
    private var share_cancel: View? = null
    private var share_connect_layout: View? = null
    private var share_star: View? = null
    private var share_copy_url: View? = null
    private var share_weixin_layout: View? = null
    private var share_weixin_circle_layout: View? = null
    private var share_qq_layout: View? = null
    private var share_qzone_layout: View? = null
    private var share_sns_layout: View? = null
    private var share_browse: View? = null
    private var share_refresh: View? = null
    private var onShareListener: OnShareListener? = null
    /**
     * Horizontal margin that centres a 344dp row on screen; afterViews sets it and
     * refreshShareRange applies it.
     */
    private var leftMargin: Int = 0
    private var action: String? = null
    private var openType: Int = 0
    private var widgetId: String? = null
    private var widgetExtra: String? = null
    private var shareRange: Int = 0
    private var line1: View? = null
    private var line2: View? = null
    private var div: View? = null
    private var wxUrl: String? = null
    private var picture: Bitmap? = null
    private var sharePageTitle: String? = null
    private var sid: String? = null
    /**
     * Defaults to 1 when the Bundle has no actionType; the value 5 switches contact and platform
     * sharing to image-only paths.
     */
    private var actionType = 1
    private var mc_ic_share_meixin: ImageView? = null
    private var mc_share_to_mc: TextView? = null

    companion object {
        const val TITLE_EXTRA = "title"
        const val CONTENT_EXTRA = "content"
        const val IMAGE_URL_EXTRA = "imageUrl"
        const val URL_EXTRA = "url"
        const val ACTION_EXTRA = "action"
        const val OPEN_TYPE_EXTRA = "openType"
        const val SHARE_RANGE_EXTRA = "shareRange"
        const val WX_URL_EXTRA = "wxUrl"
        const val PICTURE_EXTRA = "picture"
        const val WIDGET_ID_EXTRA = "widgetId"
        const val WIDGET_EXTRA = "widgetExtra"
        const val ACTION_TYPE_EXTRA = "actionType"
        const val SHARE_PAGE_TITLE_EXTRA = "sharePageTitle"
        const val SID_EXTRA = "sid"
        private val TAG = MCShareFragment::class.java.simpleName
        /**
         * The Bundle is kept as the fragment's arguments rather than copied into fields, so it is
         * parsed again on every onStart.
         */
        fun newInstance(param: Bundle): MCShareFragment {
            val mcShareFragment = MCShareFragment()
            mcShareFragment.arguments = param
            return mcShareFragment
        }
    }

    /**
     * Runs before onStart, so every view field is set by the time the handlers and visibility
     * rules use it; a view missing from the layout stays null and is skipped by the ?. calls.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.activity_share)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window!!
        val lp = window.attributes
        // Pins the window to the bottom at full width, which gives the action-sheet look.
        lp.gravity = Gravity.BOTTOM
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation)

        share_cancel = dialog.findViewById(R.id.share_cancel)
        share_connect_layout = dialog.findViewById(R.id.share_connect_layout)
        share_star = dialog.findViewById(R.id.share_star)
        share_copy_url = dialog.findViewById(R.id.share_copy_url)
        share_weixin_layout = dialog.findViewById(R
                .id.share_weixin_layout)
        share_weixin_circle_layout = dialog.findViewById(R
                .id.share_weixin_circle_layout)
        share_qq_layout = dialog.findViewById(R.id.share_qq_layout)
        share_qzone_layout = dialog.findViewById(R.id.share_qzone_layout)
        share_sns_layout = dialog.findViewById(R.id.share_sns_layout)
        share_browse = dialog.findViewById(R.id.share_browse)
        share_refresh = dialog.findViewById(R.id.share_refresh)

        mc_ic_share_meixin = dialog.findViewById(R.id.mc_ic_share_meixin)
        mc_share_to_mc = dialog.findViewById(R.id.mc_share_to_mc)
        line1 = dialog.findViewById(R.id.line1)
        line2 = dialog.findViewById(R.id.line2)
        div = dialog.findViewById(R.id.div)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val arguments = arguments

        // With no arguments, every field keeps its default: strings stay null and actionType stays
        // 1.
        if (null != arguments) {
            title = arguments.getString(TITLE_EXTRA)
            content = arguments.getString(CONTENT_EXTRA)
            imageUrl = arguments.getString(IMAGE_URL_EXTRA)
            url = arguments.getString(URL_EXTRA)
            widgetId = arguments.getString(WIDGET_ID_EXTRA)
            widgetExtra = arguments.getString(WIDGET_EXTRA)
            sid  = arguments.getString(SID_EXTRA)
            wxUrl = arguments.getString(WX_URL_EXTRA)
            sharePageTitle = arguments.getString(SHARE_PAGE_TITLE_EXTRA)
            openType = arguments.getInt(OPEN_TYPE_EXTRA)
            shareRange = arguments.getInt(SHARE_RANGE_EXTRA)
            picture = arguments.getParcelable(PICTURE_EXTRA)
            action = arguments.getString(ACTION_EXTRA)
            // getInt without a default gives 0 for openType and shareRange, so a missing
            // shareRange leads to the not-shareable branch.
            actionType = arguments.getInt(ACTION_TYPE_EXTRA, 1)
        }

        share_cancel?.setOnClickListener { clickCancel() }
        share_connect_layout?.setOnClickListener { clickShareConnect() }
        share_star?.setOnClickListener { clickShareStar() }
        share_copy_url?.setOnClickListener { clickCopyUrl() }
        share_weixin_layout?.setOnClickListener { clickShareWeixin() }
        share_weixin_circle_layout?.setOnClickListener { clickShareWeiixnCircle() }
        share_qq_layout?.setOnClickListener { clickShareQQ() }
        share_qzone_layout?.setOnClickListener { clickShareQZone() }
        share_sns_layout?.setOnClickListener { clickShareSns() }
        share_browse?.setOnClickListener { browse() }
        share_refresh?.setOnClickListener { refresh() }
        // The first entry's icon and label come from the DiffBean singleton rather than from the
        // layout.
        mc_ic_share_meixin?.setImageResource(DiffBean.getInstance().shareAppIcon)
        mc_share_to_mc?.setText(DiffBean.getInstance().shareAppText)
        afterViews()
    }

    /**
     * Must run after the fields are read in onStart, because it turns them into shareInfo and the
     * visible layout.
     */
    private fun afterViews() {
        val screenWidth = ScreenUtils.getScreenWidth(activity!!)
        // Example: on a 1080px screen, if dp2px(344) returns 1032, leftMargin is (1080 - 1032) / 2
        // = 24.
        leftMargin = (screenWidth - SizeUtils.dp2px(activity!!, 344f)) / 2
        //openType  1: h5打开；2：本地打开；其他或者没有：url打开
        val defalutAction = if (openType == 1) "openH5" else if (openType == 2) "openLocal" else "openUrl"
        // An explicit action in the arguments always wins; for example, openType 2 with no action
        // gives "openLocal".
        action = if (action == null) defalutAction else action
        shareInfo = ShareInfo(title, content, action, null, null, url, imageUrl, actionType.toString(),sid)
        shareInfo!!.sharePageTitle=sharePageTitle
        shareInfo!!.widgetId = widgetId
        shareInfo!!.widgetExtra = widgetExtra
        // shareRange is stored as text, so 3 becomes "3".
        shareInfo!!.shareRange = shareRange.toString() + ""

        refreshShareRange(shareRange)
    }

    /**
     * The when branch sets a base layout, and the later checks can only hide more entries, in
     * order: actionType 5, a missing QQ secret, a missing Weixin secret, then QZone.
     */
    private fun refreshShareRange(shareRange: Int) {
        when (shareRange) {
            1
            -> {
                share_connect_layout?.visibility = View.VISIBLE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.GONE
                share_weixin_circle_layout?.visibility = View.GONE
                share_qq_layout?.visibility = View.GONE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                share_browse?.visibility = View.GONE
                share_copy_url?.visibility = View.GONE
                share_star?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE
            }
            2//all
            -> {
                share_connect_layout?.visibility = View.VISIBLE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.VISIBLE
                share_weixin_circle_layout?.visibility = View.VISIBLE
                share_qq_layout?.visibility = View.VISIBLE
                share_qzone_layout?.visibility = View.VISIBLE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.VISIBLE
                share_browse?.visibility = View.VISIBLE
                share_copy_url?.visibility = View.VISIBLE
                share_star?.visibility = View.VISIBLE
                line2?.visibility = View.VISIBLE
            }
            // Range 3 leaves browse, copy and star untouched, so they keep whatever visibility the
            // layout gave them.
            3
            -> {
                share_connect_layout?.visibility = View.VISIBLE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.GONE
                share_weixin_circle_layout?.visibility = View.GONE
                share_qq_layout?.visibility = View.GONE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.VISIBLE
                div?.visibility = View.GONE
                line2?.visibility = View.GONE
            }
            else ->
            //不可分享
            {
                share_connect_layout?.visibility = View.GONE
                share_sns_layout?.visibility = View.GONE
                share_weixin_layout?.visibility = View.GONE
                share_weixin_circle_layout?.visibility = View.GONE
                share_qq_layout?.visibility = View.GONE
                share_qzone_layout?.visibility = View.GONE
                line1?.visibility = View.GONE
                div?.visibility = View.GONE
                share_browse?.visibility = View.GONE
                share_copy_url?.visibility = View.GONE
                share_star?.visibility = View.GONE
                line2?.visibility = View.VISIBLE
            }
        }
        if (actionType == 5) {
            share_qq_layout?.visibility = View.GONE
            share_qzone_layout?.visibility = View.GONE
        }
        // TextUtils.isEmpty treats null and "" alike, so a build without a QQ secret never offers
        // QQ or QZone.
        if (TextUtils.isEmpty(BuildConfig.SHARE_QQ_APPSECRET)) {
            share_qq_layout?.visibility = View.GONE
            share_qzone_layout?.visibility = View.GONE
        }
        if (TextUtils.isEmpty(BuildConfig.SHARE_WEIXIN_APPSECRET)) {
            share_weixin_layout?.visibility = View.GONE
            share_weixin_circle_layout?.visibility = View.GONE
        }
        // QZone is hidden here for every range, so its click handler is not reachable from this
        // layout.
        share_qzone_layout?.visibility = View.GONE
        var params: LinearLayout.LayoutParams
        // The cast needs share_connect_layout and share_refresh to exist and to sit inside a
        // LinearLayout; a null view or another parent type throws here.
        params = share_connect_layout?.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = leftMargin
        share_connect_layout?.layoutParams = params

        params = share_refresh?.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = leftMargin
        share_refresh?.layoutParams = params
    }

    private fun clickCancel() {
        finisOnUI()
    }

    private fun finisOnUI() {
        dismiss()
    }

    /**
     * With actionType 5 only the image is sent, chosen by a substring test on imageUrl. A null
     * imageUrl turns into "null", which matches neither test, so the click does nothing. In every
     * other case the contact picker opens with request code 0, and its result is handled in
     * onActivityResult.
     */
    private fun clickShareConnect() {
        //对话 跳转到通讯录
        if (actionType == 5) {
            if (imageUrl.toString().contains("http")) MCShareDownloadBean.getInstance().shareImageToMeixin(activity, imageUrl.toString())
            else if (imageUrl.toString().contains("base64")) MCShareDownloadBean.getInstance().shareBase64Image(activity, imageUrl.toString(), null)
        } else startActivityForResult(ChooseActivity.intent(activity).share(shareInfo).actionType(5).get(), 0)
    }

    /**
     * Any exception from adding the favorite is swallowed, and finally dismisses the dialog
     * whether or not the add worked.
     */
    private fun clickShareStar() {
        try {
            val fragmentActivity = activity
            if (null != fragmentActivity && null != shareInfo) {
                Favorites.getInstance(fragmentActivity).addFavorite(fragmentActivity as BaseActivity<*>, shareInfo!!)
            }
        } catch (e: Exception) {

        } finally {
            finisOnUI()
        }
    }


    /**
     * The dialog closes only after a successful copy; on an exception a failure toast shows and
     * the sheet stays open.
     */
    private fun clickCopyUrl() {
        try {
            val cmb = activity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val url = shareInfo!!.url
            cmb.primaryClip = ClipData.newPlainText("text", url)
            ToastUtils.showShort(activity!!, R.string.mc_copy_success)
            finisOnUI()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showShort(activity!!, R.string.mc_copy_fail)
        }

    }

    private fun clickShareWeixin() {
        handleShare(SHARE_MEDIA.WEIXIN)
    }

    private fun clickShareWeiixnCircle() {
        handleShare(SHARE_MEDIA.WEIXIN_CIRCLE)
    }

    private fun clickShareQQ() {
        handleShare(SHARE_MEDIA.QQ)
    }

    private fun clickShareQZone() {
        handleShare(SHARE_MEDIA.QZONE)
    }

    private fun clickShareSns() {
    }

    private fun browse() {
        // Opens shareInfo's url with any app that handles ACTION_VIEW, then closes the sheet.
        val uri = Uri.parse(shareInfo!!.url)
        startActivity(Intent(Intent.ACTION_VIEW, uri))
        finisOnUI()
    }

    private fun refresh() {
        // The dialog does not reload anything itself; it posts RefreshWebEvent on the default
        // EventBus for subscribers elsewhere, then closes.
        EventBus.getDefault().post(RefreshWebEvent())
        finisOnUI()
    }

    /**
     * Missing text is filled before the share. A null title becomes "no title", and a null content
     * then takes the title, so both can end up "no title". The target url and image are added only
     * when they are non-empty.
     */
    private fun handleShare(shareType: SHARE_MEDIA) {
        var shareAction = ShareAction(activity).setPlatform(shareType).setCallback(this)
        if (title == null) {
            title = "no title"
        }
        shareAction = shareAction.withTitle(title)
        if (content == null) {
            content = title
        }
        shareAction = shareAction.withText(content)
        if (!TextUtils.isEmpty(url)) {
            shareAction = shareAction.withTargetUrl(url)
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            shareAction = shareAction.withMedia(UMImage(activity, imageUrl!!))
        }
        // With actionType 5, a fresh ShareAction carries only the image and has no callback set,
        // so onResult, onError and onCancel are not wired for that share. Other action types send
        // the fully built shareAction, whose callback is this fragment.
        if (actionType == 5) {
            if (imageUrl.toString().contains("http")) ShareAction(activity).withMedia(UMImage(activity, imageUrl)).setPlatform(shareType).share()
            else if (imageUrl.toString().contains("base64")) MCShareDownloadBean.getInstance().shareBase64Image(activity, imageUrl.toString(), shareType)
        } else shareAction.share()
    }

    interface OnShareListener {
        fun onSuccess()
    }

    /**
     * Umeng reports a finished share here; the optional listener is told first, and then the sheet
     * closes.
     */
    override fun onResult(platform: SHARE_MEDIA) {
        shareSuccess()
        finisOnUI()
    }

    private fun shareSuccess() {
        if (null != onShareListener) {
            onShareListener!!.onSuccess()
        }
    }

    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        // The toast joins the platform name, the localized failure text and the throwable's
        // message.
        ToastUtils.showShort(activity!!, platform.toString() + getString(R.string.share_failed) + ":" + t.message)
        finisOnUI()
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        finisOnUI()
    }

    /**
     * Returns this so the call can be chained between newInstance and show.
     */
    fun listener(onShareListener: OnShareListener): MCShareFragment {
        this.onShareListener = onShareListener
        return this
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    /**
     * If the normal show throws, the fragment is added by a plain transaction instead.
     * commitAllowingStateLoss lets that commit go through even after the host's state was saved,
     * but the dialog may then be missing once that state is restored.
     */
    override fun show(manager: FragmentManager, tag: String) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code with RESULT_OK counts, which in this class can only come from the
        // contact picker started with code 0. The success tip is shown only when the host is a
        // BaseActivity; otherwise the sheet stays open.
        if (resultCode == Activity.RESULT_OK && activity is BaseActivity<*>) {
            val baseActivity = activity as BaseActivity<*>
            baseActivity.showTips(2, baseActivity.getString(R.string.p_contacts_share_success))
            dismiss()
        }
    }
}
