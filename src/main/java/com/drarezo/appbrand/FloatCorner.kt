/*
 * Shows a square corner panel that slides in from the bottom-right edge while the user swipes a
 * SwipeBackLayout page, and runs a minimize action when the finger is released inside that corner.
 * The companion attach reuses or creates the corner, adds it off screen to the layout's root view
 * and installs a touch listener, while onSwipeLayoutScroll moves it in proportion to the swipe.
 * onCornerHit sets the layout's tag to true, which silences both the touch listener and scroll
 * following. Separately, attachWindow, showInWindow, hideInWindow and dismiss host the same view
 * in an overlay window and slide it by updating the window's x and y.
 */
package com.drarezo.appbrand

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.drawable.ScaleDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.graphics.drawable.DrawableCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.drarezo.base.StatusBarUtil
import com.drarezo.base.swipebackhelper.SwipeBackLayout
import com.drarezo.base.swipebackhelper.SwipeListener
import com.drarezo.log.MLog
import com.drarezo.util.RomUtils
import com.drarezo.util.SizeUtils
import com.branoro.connect.R

/**
 * 摘要：向右下角滑出时如何显示Corner
 */
class FloatCorner(context: Context) : FrameLayout(context), SwipeListener, FloatCornerHitListener,
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Its iconView receives the Glide-loaded icon; its background is tinted white at alpha 0x33,
     * about 20% opacity.
     */
    private val floatButton: FloatButton
    private val description: TextView
    /**
     * Kept so showInWindow can skip starting a second slide while one is still running.
     */
    private var slideInAnimator: ValueAnimator? = null
    internal var bundle: Bundle? = null
        private set
    /**
     * Side in px of the square corner, converted from WIDTH dp; it is also the slide-in distance
     * and the base of the hit zone.
     */
    var size: Int = 0
    private val screenWidth: Float
    /**
     * Starts as the display height and is replaced by the bottom of the content view on each
     * global layout while attached.
     */
    private var screenHeight: Float = 0.toFloat()
    private var mOnCornerHitListener: FloatCornerHitListener? = null
    /**
     * Its tag doubles as a flag that the corner was already hit.
     */
    private var author: SwipeBackLayout? = null
    /**
     * Subtracted from the window y in the overlay slide animations.
     */
    private val statusBarHeight: Int

    init {
        val width = SizeUtils.dp2px(context, WIDTH)
        screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        size = width
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // The background must be a ScaleDrawable, because the touch listener and attachWindow cast
        // it to one.
        val bg = ContextCompat.getDrawable(context, R.drawable.p_appbrand_float_corner_scale_bg)
        bg?.setColorFilter(ContextCompat.getColor(context, com.lemon.live.R.color.R06), PorterDuff.Mode.SRC_IN)
        background = bg
        // The companion attach finds an already attached corner by this id.
        id = R.id.p_appbrand_float_corner
        floatButton = FloatButton(context)
        floatButton.background.alpha = 0x33
        floatButton.background.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val buttonSize = SizeUtils.dp2px(context, 56f)
        val buttonLayoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize)
        buttonLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        description = TextView(context)
        description.setTextColor(Color.WHITE)
        description.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        description.setPadding(0, SizeUtils.dp2px(context, 10f), 0, 0)
        linearLayout.addView(floatButton, buttonLayoutParams)
        linearLayout.addView(
            description, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        addView(
            linearLayout, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
        )
    }

    /**
     * Tracks the bottom of android.R.id.content, so the hit zone and hide position follow the
     * content area rather than the full display height.
     */
    override fun onGlobalLayout() {
        val content = rootView?.findViewById<View>(android.R.id.content)
        content?.let {
            screenHeight = it.bottom.toFloat()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered here and removed on detach, so it runs only while the view is in a window.
        viewTreeObserver.addOnGlobalLayoutListener(this)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attach(author: SwipeBackLayout, bundle: Bundle) {
        this.author = author
        this.bundle = bundle
        val iconUrl = bundle.getString("appBrandIcon")
        // Drops the tint set in init, so the drawable shows its own colors while the page is
        // swiped.
        if (background != null) {
            DrawableCompat.clearColorFilter(background)
        }
        description.setText(R.string.p_appbrand_minimize)
        Glide.with(this@FloatCorner)
            .load(iconUrl)
            .apply(RequestOptions().placeholder(R.drawable.p_appbrand_minimize_icon))
            .into(floatButton.iconView)
        author.addSwipeListener(this)
        val params = LayoutParams(size, size)
        val contextView = author.rootView as ViewGroup
        contextView.addView(this, params)
        translationX = screenWidth
        translationY = screenHeight
        /// 监听滑动事件，判断是否拖到右下角
        author.setOnTouchListener(object : View.OnTouchListener {
            /// 震动标志位
            private var vibrate = true
            private val scaleDrawable: ScaleDrawable

            init {
                scaleDrawable = background as ScaleDrawable
            }

            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                // After onCornerHit sets the tag to true, every later event is ignored.
                if (v?.tag == true) {
                    return false
                }
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {

                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Haptics fire once per entry into the zone, since vibrate resets only on
                        // leaving it; level 10000 draws the ScaleDrawable at full size, and level
                        // 1 keeps it visible at its scaled-down size, because a ScaleDrawable at
                        // level 0 draws nothing.
                        if (hit(x = event.x, y = event.y)) {
                            if (vibrate) {
                                vibrate = false
                                scaleDrawable.level = 10000
                                performHapticFeedback(
                                    HapticFeedbackConstants.LONG_PRESS,
                                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                                )
                            }
                        } else {
                            vibrate = true
                            scaleDrawable.level = 1
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (hit(x = event.x, y = event.y)) {
                            onCornerHit()
                        }
                        // Whether or not the release hit the corner, a slid-in panel goes back off
                        // screen over 500 ms.
                        if (translationX < screenWidth) {
                            animate().translationX(screenWidth).translationY(screenHeight)
                                .setDuration(500)
                                .start()
                        }
                    }
                }
                return false
            }

            // The zone is the last 0.8 times size px from the right and bottom edges; with size
            // 495 and screenWidth 1080, x must be at least 684.
            fun hit(x: Float, y: Float): Boolean {
                return x >= screenWidth - size * 0.8 && y >= screenHeight - size * 0.8
            }
        })
    }

    /**
     * Returns early if the view is already in a window; otherwise it sets the cancel icon and
     * label and adds an overlay window at screenWidth, screenHeight, just outside the
     * bottom-right, ready for showInWindow.
     */
    fun attachWindow() {
        if (windowToken != null) {
            return
        }
        (background as ScaleDrawable).level = 1
        Glide.with(this@FloatCorner)
            .load(R.drawable.p_appbrand_close_float_icon)
            .into(floatButton.iconView)
        description.setText(R.string.p_appbrand_cancel_minimize)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.height = size
        layoutParams.width = size
        // From API 26 app overlays must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        layoutParams.format = PixelFormat.RGBA_8888
        layoutParams.gravity = Gravity.START or Gravity.TOP
        // The overlay takes no key focus, lets touches outside it reach windows behind, and may be
        // placed partly off screen.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS

        layoutParams.x =screenWidth.toInt()
        layoutParams.y = screenHeight.toInt()
        windowManager.addView(this, layoutParams)
    }

    /**
     * Animates 0 to size, moving x from screenWidth to screenWidth minus size and y up by the same
     * amount from screenHeight minus statusBarHeight; with size 495 and screenWidth 1080, x ends
     * at 585.
     */
    fun showInWindow() {
        if (windowToken == null) {
            return
        }
        if (layoutParams is WindowManager.LayoutParams) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val layoutParams = layoutParams as WindowManager.LayoutParams
            if(slideInAnimator!=null && slideInAnimator!!.isStarted){
                return
            }
            slideInAnimator = ValueAnimator.ofFloat(0f, size.toFloat())
            slideInAnimator?.addUpdateListener {
                layoutParams.x = (screenWidth - it.animatedValue as Float).toInt()
                layoutParams.y =
                    (screenHeight - statusBarHeight - it.animatedValue as Float).toInt()
                MLog.i("x:${layoutParams.x} y:${layoutParams.y} value:${it.animatedValue}")
                windowManager.updateViewLayout(this, layoutParams)
            }
            slideInAnimator?.duration = 500
            slideInAnimator?.interpolator = AccelerateDecelerateInterpolator()
            slideInAnimator?.start()
        }
    }

    /**
     * Must follow attachWindow, since layoutParams is cast to WindowManager.LayoutParams.
     */
    fun hideInWindow() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val layoutParams = layoutParams as WindowManager.LayoutParams
        // x runs from its current value to screenWidth, and y drops by the same offset, so the
        // panel leaves diagonally; from x 585 with width 1080, the offset starts at 495 and ends
        // at 0.
        val animate = ValueAnimator.ofInt(layoutParams.x, screenWidth.toInt())
        animate.addUpdateListener {
            val offset = screenWidth.toInt() - it.animatedValue as Int
            layoutParams.x = it.animatedValue as Int
            layoutParams.y = screenHeight.toInt() - statusBarHeight - offset
            windowManager.updateViewLayout(this@FloatCorner, layoutParams)
        }
        animate.duration = 500
        animate.start()
    }

    /**
     * The view must have been added by attachWindow.
     */
    fun dismiss() {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.removeView(this)
    }

    override fun onCornerHit() {
        // This class never resets the tag, so touch tracking and scroll following stay off for
        // this layout.
        author?.tag = true
        // The bundle goes to FloatButton.show only when RomUtils reports float window permission,
        // while the listener is notified either way.
        if (RomUtils.checkFloatWindowPermission(context)) {
            bundle?.apply {
                /// 显示悬浮窗
                FloatButton.show(context, bundle!!)
            }
        }
        /// 回调给监听者
        mOnCornerHitListener?.onCornerHit()
    }

    /**
     * Required by SwipeListener, and the corner does nothing here.
     */
    override fun onScrollToClose() {

    }

    override fun onEdgeTouch() {

    }

    override fun onSwipeLayoutScroll(percent: Float, px: Int) {
        /// 已触发onCornerHit时不再跟随滑动
        if (author?.tag == true) {
            return
        }
        // Up to 20% swipe the corner stays hidden; beyond that, px from 0.2W to W minus size maps
        // linearly onto 0 to size, so with W 1080, size 495 and px 400, finalPx is 184/369*495,
        // about 247, and translationX is about 833.
        if (percent > 0.2f) {
            // Past W minus size the corner keeps its last position.
            if (px < screenWidth - size) {
                val finalPx = (px - screenWidth * 0.2f) / (screenWidth - size - screenWidth * 0.2f) * size
                translationX = screenWidth - finalPx
                translationY = screenHeight - finalPx
            }
        } else {
            translationX = screenWidth
            translationY = screenHeight
        }
    }

    /**
     * Holds one listener, so each call replaces the previous one and null clears it.
     */
    fun setOnCornerHitListener(listener: FloatCornerHitListener?) {
        mOnCornerHitListener = listener
    }

    companion object {
        /**
         * Side of the corner in dp.
         */
        const val WIDTH = 165f
        fun attach(
            author: SwipeBackLayout,
            bundle: Bundle
        ): FloatCorner {
            // Reuses an existing corner in this layout's root view, so only one is ever attached.
            // A reused corner keeps the bundle it was first given.
            var floatCorner =
                author.rootView.findViewById<FloatCorner>(R.id.p_appbrand_float_corner)
            // A new corner is attached at once, so the caller always gets one that is already in
            // the view tree.
            if (floatCorner == null) {
                floatCorner = FloatCorner(author.context)
                floatCorner.attach(author, bundle)
            }
            return floatCorner
        }
    }

}
