/*
 * Switches a chat screen between a normal look and a non-trace look by recoloring the toolbar,
 * status bar, container, bottom bar, navigation button and sticker fragment, rotating the more
 * button and showing or hiding the chat tabs. The constructor resolves its views from the activity
 * and registers itself as a lifecycle observer so that clear runs on destroy. toggle and restore
 * drive the two private mode methods. Each mode method ends by recomputing the placeholder in the
 * bottom button row and queuing an idle handler that shows or hides a dismissable tip and the soft
 * keyboard. isNonTraceMode is the state that toggle and resetBottomLayout read to choose their
 * branch.
 */
package com.drarezo.session.bean

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Looper
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.drarezo.session.chat.V5ChatActivity
import com.drarezo.util.RotateUtil
import com.drarezo.util.ViewUtils
import com.drarezo.widget.kpswitch.util.KPSwitchConflictUtil
import com.drarezo.widget.kpswitch.widget.KPSwitchPanelFrameLayout
import com.branoro.connect.R

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Objects

/**
 * The activity must already have its layout set, because init looks up every view by id during
 * construction.
 */
class V5NonTraceHelper(var activity: V5ChatActivity,var bottomBtnBean: ChatBottomButtonBean) :
    LifecycleObserver {

    /**
     * Set once the user taps the tip's close button and never reset, so after that showTips only
     * hides the tip for the rest of this helper's life.
     */
    private var closeFlag = false

   private lateinit var rootLayout:FrameLayout
    private lateinit var chatBottomBar:LinearLayout
    private var recyclerView:RecyclerView?
    private lateinit var container:View
    private lateinit var chatPanelRoot :KPSwitchPanelFrameLayout
    private lateinit var chatBottomEdit :EditText
    private lateinit var chatBottomLayout :LinearLayout
    private lateinit var chatBottomPlaceHolderBtn : AppCompatImageView
    private lateinit var context :Context

    /**
     * Written only by the two mode methods and by clear; toggle and resetBottomLayout branch on
     * it.
     */
    var isNonTraceMode: Boolean = false
        private set

    /**
     * Inflated lazily on the first showTips call, so it stays null until then and hideTips does
     * nothing before that.
     */
    private var tipsLayout: LinearLayout? = null

    init {
        rootLayout = activity.findViewById(R.id.chat_list_layout)
        chatBottomBar = activity.findViewById(R.id.chat_bottom_bar)
        recyclerView = activity.findViewById(R.id.chat_list_view)
        container = activity.findViewById(R.id.container)

        chatPanelRoot = activity.findViewById(R.id.chat_panel_root)
        chatBottomEdit = activity.findViewById(R.id.chat_bottom_edit)

        chatBottomLayout = activity.findViewById(R.id.button_layout)
        chatBottomPlaceHolderBtn =
            activity.findViewById<AppCompatImageView>(R.id.chat_bottom_placeholder_btn)

        context = activity.context
        // Registering here lets clear receive ON_DESTROY without the activity having to call it.
        activity.lifecycle.addObserver(this)
    }

    /**
     * Forces normal mode whatever the current state, unlike toggle, which flips it.
     */
    fun restore() {
        UINormalMode()
    }

    fun toggle() {
        if (isNonTraceMode) {
            UINormalMode()
        } else {
            UINonTraceMode()
        }

    }

    private fun hideTips() {
        tipsLayout?.visibility = View.GONE

    }

    private fun showTips() {
        // Once the tip has been closed it is never re-created or shown again, only hidden.
        if (!closeFlag) {
            if (tipsLayout == null) {
                tipsLayout =
                        LayoutInflater.from(context).inflate(R.layout.view_non_trace_tip, rootLayout, false) as LinearLayout
                // Inflated with attachToRoot false and then added explicitly, so the reference is
                // kept for later visibility changes.
                rootLayout.addView(tipsLayout)
                tipsLayout?.run {
                    val closeBtn = findViewById<View>(R.id.non_trace_close)
                    RxView.clicks(closeBtn)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext {
                            // The flag is set before the view is removed, so a later switch into
                            // non-trace mode takes the hideTips branch.
                            closeFlag = true
                            rootLayout.removeView(tipsLayout)
                        }
                        .subscribe()
                    //扩大响应区域
                    ViewUtils.expandViewTouchDelegate(closeBtn, 10, 10, 15, 15)
                }

            }
            // Runs both after the first inflation and on later calls, re-showing a tip that normal
            // mode hid.
            tipsLayout?.visibility = View.VISIBLE
        } else {
            hideTips()
        }

    }

    private fun UINormalMode() {
        isNonTraceMode = false
        val color = ContextCompat.getColor(context, android.R.color.transparent)
        bottomBtnBean.showVoiceLayout()
        chatBottomBar.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Objects.requireNonNull<Toolbar>(activity.toolbar).setBackgroundColor(Color.WHITE)
        }
        (activity.findViewById<View>(activity.toolbarTitleId) as TextView).setTextColor(Color.BLACK)
        (activity.findViewById<View>(activity.toolbarSubtitleId) as TextView).setTextColor(Color.BLACK)
        // Rotates the more button from 45 back to 0 degrees, the reverse of the rotation in
        // non-trace mode.
        RotateUtil.rotate(bottomBtnBean.moreBtn(), 45f, 0f)
        container.setBackgroundColor(ContextCompat.getColor(context, R.color.default_windows_background))
        activity.setStatusBarColor(Color.WHITE)
        val navigationBtn = activity.navigationButton
        if(navigationBtn != null){
            navigationBtn.setTextColor(Color.BLACK)
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.app_navigation_btn), null, null, null)
        }


        bottomBtnBean.moreBtn().setImageResource(R.drawable.p_session_chat_shortcut_more_selector)
        // Closes the panel and keyboard at once; the idle handler below also hides the keyboard
        // through the panel root.
        activity.hidePanelAndKeyboard()
        activity.findViewById<View>(R.id.chat_tabs).visibility = View.VISIBLE
        // Runs after isNonTraceMode is set to false, so here it only hides the placeholder.
        resetBottomLayout()
        // Deferred until the current thread's message queue is idle, after the view changes above
        // are queued; returning false removes the handler after a single run.
        Looper.myQueue().addIdleHandler {
            hideTips()
            showKeyboard(false)
            false
        }
        val fragmentBgColor = ContextCompat.getColor(activity, R.color.white)
        activity.stickerFragment?.setMainView()?.run { setBackgroundColor(fragmentBgColor) }
    }

    private fun UINonTraceMode() {
        isNonTraceMode = true
        val color = ContextCompat.getColor(context, R.color.p_session_non_trace_bg)
        container.setBackgroundColor(color)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            Objects.requireNonNull<Toolbar>(activity.toolbar).setBackgroundColor(color)
        (activity.findViewById<View>(activity.toolbarTitleId) as TextView).setTextColor(Color.WHITE)
        (activity.findViewById<View>(activity.toolbarSubtitleId) as TextView).setTextColor(Color.WHITE)
        chatBottomBar.setBackgroundColor(color)
        bottomBtnBean.hideVoiceLayout()

        RotateUtil.rotate(bottomBtnBean.moreBtn(), 0f, 45f)
        activity.setStatusBarColor(color)

        val navigationDrawable = activity.getNavigationIconDrawable()
        // Mutating first keeps the white color filter from changing other drawables that share
        // this one's state.
        val mutateConstantState = navigationDrawable.mutate()
        mutateConstantState.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val navigationBtn = activity.navigationButton
        if(navigationBtn != null){
            navigationBtn.setTextColor(Color.WHITE)
            navigationBtn.setCompoundDrawablesWithIntrinsicBounds(mutateConstantState, null, null, null)
        }


        // Tabs are hidden before resetBottomLayout counts the visible buttons.
        activity.findViewById<View>(R.id.chat_tabs).visibility = View.GONE
        bottomBtnBean.moreBtn().setImageResource(R.drawable.p_session_chat_shortcut_more_selected)
        resetBottomLayout()
        Looper.myQueue().addIdleHandler {
            showTips()
            showKeyboard(true)
            false
        }
        val fragmentBgColor = ContextCompat.getColor(activity, R.color.p_session_non_trace_bg)
        activity.stickerFragment?.setMainView()?.run { setBackgroundColor(fragmentBgColor) }

    }

    /**
     * Counts visible children of the button row except the placeholder; for example, four children
     * with one gone plus the placeholder give 2 or 3, depending on the placeholder's position
     * among them.
     */
    private fun getShownBottomButtons(): Int {
        var c = 0
        val count = chatBottomLayout.childCount
        for (i in 0 until count) {
            val view = chatBottomLayout.getChildAt(i)
            if (view != null) {
                if (view.id != R.id.chat_bottom_placeholder_btn && view.visibility == View.VISIBLE) {
                    c++
                }
            }
        }
        return c
    }

    private fun resetBottomLayout() {
        if (isNonTraceMode) {
            val count = getShownBottomButtons()
            val param = chatBottomPlaceHolderBtn.layoutParams as LinearLayout.LayoutParams
            // With 3 visible buttons the placeholder gets weight 2 (5 minus 3) and is shown; with
            // 5 or more it is hidden.
            if (count < 5) {
                param.weight = (5 - count).toFloat()
                chatBottomPlaceHolderBtn.layoutParams = param
                chatBottomPlaceHolderBtn.setVisibility(View.VISIBLE)
            } else {
                chatBottomPlaceHolderBtn.setVisibility(View.GONE)
            }
        } else {
            chatBottomPlaceHolderBtn.setVisibility(View.GONE)
        }

    }

    private fun showKeyboard(isShow:Boolean){
        if(isShow){
            KPSwitchConflictUtil.showKeyboard(chatPanelRoot, chatBottomEdit)
        }else{
            KPSwitchConflictUtil.hideKeyboard(chatPanelRoot)
        }
    }

    /**
     * Only clears the flag and hides the tip; the colors and views changed by non-trace mode are
     * left as they are.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clear() {
        isNonTraceMode = false
        hideTips()
    }

}
