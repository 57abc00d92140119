/*
 * Draws a round overlay button that stands in for a minimized mini program and reopens it when
 * tapped. The companion holds at most one button: show dismisses the old one, builds a new one on
 * the application context and calls showInWindow. showInWindow stores the bundle, loads the icon,
 * reads the last saved position and adds the view to the WindowManager. DragListener moves the
 * window as the finger moves, saves x and y to the MMKV store on release, and treats a near-still
 * release as a click. dismiss removes the view and clears the companion reference only while that
 * reference still points at this button.
 */
package com.drarezo.appbrand

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.util.MMKVExtension
import com.drarezo.util.SizeUtils
import com.branoro.connect.R

/**
 * 小程序最小化后的悬浮按钮：显示小程序图标，点击回到该小程序的任务，可拖动，位置会被记住
 */
class FloatButton(context: Context) : FrameLayout(context) {
    val iconView: ImageView = ImageView(context)
    /**
     * The extras of the mini program this button reopens; it stays null until showInWindow, and a
     * click while it is null does nothing.
     */
    var bundle: Bundle? = null
        private set
    /**
     * Records whether the view is in the WindowManager, so dismiss calls removeView at most once
     * per showInWindow.
     */
    private var attached = false

    init {
        background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(0xFF333333.toInt())
        }
        // With a 12 dp margin on each side inside the 56 dp window, the icon is 32 dp across.
        val padding = SizeUtils.dp2px(context, 12f)
        addView(iconView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT).apply {
            setMargins(padding, padding, padding, padding)
        })
        setOnClickListener {
            // The button is hidden, not removed, before the launch, so it stays attached and can
            // be shown again through visible(true).
            bundle?.let { extras ->
                visible(false)
                context.startActivity(Intent().apply {
                    // The intent's action is the APP_BRAND_ID string from the extras, and the
                    // whole bundle goes along as extras; NEW_TASK is needed because the button's
                    // context is the application context when it is created by show.
                    action = extras.getString(APP_BRAND_ID)
                    putExtras(extras)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
            }
        }
    }

    fun visible(show: Boolean) {
        visibility = if (show) View.VISIBLE else View.GONE
    }

    fun dismiss() {
        if (attached) {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(this)
            attached = false
        }
        if (floatButton === this) {
            floatButton = null
        }
    }

    private fun showInWindow(extras: Bundle) {
        bundle = extras
        Glide.with(context.applicationContext).load(extras.getString(ICON))
                .apply(RequestOptions().placeholder(R.drawable.p_appbrand_minimize_icon)).into(iconView)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // This is the same store that DragListener writes on release, so a position saved by an
        // earlier drag is read back here.
        val mmkv = MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2)
        val size = SizeUtils.dp2px(context, 56f)
        // From Android O on, overlay windows use TYPE_APPLICATION_OVERLAY and older versions use
        // TYPE_PHONE; FLAG_NOT_FOCUSABLE leaves key input with the window underneath.
        @Suppress("DEPRECATION")
        val params = WindowManager.LayoutParams(size, size,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT).apply {
            gravity = Gravity.TOP or Gravity.START
            // With nothing saved, the button sits at the right edge, halfway down: on a screen
            // 1080 px wide with a 168 px button, x is 912.
            x = mmkv.getInt(FLOAT_BUTTON_X, context.resources.displayMetrics.widthPixels - size)
            y = mmkv.getInt(FLOAT_BUTTON_Y, context.resources.displayMetrics.heightPixels / 2)
        }
        // DragListener changes this same params object and pushes it through updateViewLayout.
        setOnTouchListener(DragListener(windowManager, params))
        windowManager.addView(this, params)
        attached = true
    }

    /** 拖动时移动窗口，松手时保存位置；几乎没有移动则当作点击 */
    private inner class DragListener(val windowManager: WindowManager, val params: WindowManager.LayoutParams) : OnTouchListener {
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX; downY = event.rawY; startX = params.x; startY = params.y
                }
                MotionEvent.ACTION_MOVE -> {
                    // The new position is the start position plus the finger's travel in raw
                    // screen coordinates: starting at x 900 with the finger down at 950 and now at
                    // 800, x becomes 750.
                    params.x = startX + (event.rawX - downX).toInt()
                    params.y = startY + (event.rawY - downY).toInt()
                    windowManager.updateViewLayout(this@FloatButton, params)
                }
                MotionEvent.ACTION_UP -> {
                    // A release less than 10 px from the down point on both axes counts as a tap
                    // and saves no position; because onTouch consumes every event, the click
                    // listener runs only through this performClick.
                    if (Math.abs(event.rawX - downX) < 10 && Math.abs(event.rawY - downY) < 10) {
                        performClick()
                    } else {
                        MMKVExtension.mmkvWithIDcrypt(APP_BRAND_TAG, 2).let {
                            it.putInt(FLOAT_BUTTON_X, params.x)
                            it.putInt(FLOAT_BUTTON_Y, params.y)
                        }
                    }
                }
            }
            // Consuming ACTION_DOWN is what makes the later MOVE and UP events reach this
            // listener.
            return true
        }
    }

    companion object {
        private var floatButton: FloatButton? = null

        fun getFloatButton(): FloatButton? = floatButton

        /** 显示(或替换)悬浮按钮，代表 bundle 所描述的小程序 */
        fun show(context: Context, bundle: Bundle) {
            // The old button is dismissed first, so there is never more than one overlay at a
            // time.
            floatButton?.dismiss()
            // The application context lets the button outlive the activity that called show.
            floatButton = FloatButton(context.applicationContext).also { it.showInWindow(bundle) }
        }

        fun visible(show: Boolean) {
            floatButton?.visible(show)
        }

        /**
         * intent 要打开的是否就是悬浮按钮(或 bundle)所代表的小程序：标识相同，或没有标识时地址相同
         */
        fun isSameAppBrandTarget(intent: Intent?, bundle: Bundle? = floatButton?.bundle): Boolean {
            // A missing intent, or no bundle (for example when no button is shown), never counts
            // as a match.
            if (intent == null || bundle == null) {
                return false
            }
            val identifier = intent.getStringExtra("identifier")
            val target = bundle.getString("identifier")
            // If either side has an identifier, the two identifiers must be equal, so "a" against
            // null is false. Only when both are empty are the addresses compared, each read from
            // the URL key first and then from "url", and an empty address never matches.
            if (!TextUtils.isEmpty(identifier) || !TextUtils.isEmpty(target)) {
                return TextUtils.equals(identifier, target)
            }
            val url = intent.getStringExtra(URL) ?: intent.getStringExtra("url")
            return !TextUtils.isEmpty(url) && TextUtils.equals(url, bundle.getString(URL) ?: bundle.getString("url"))
        }
    }
}
