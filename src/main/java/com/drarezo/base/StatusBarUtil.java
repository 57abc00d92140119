/*
 * Static helpers for an activity window's system bars: status bar colour, light or dark status bar
 * icons, a transparent status or navigation bar, and a coloured view the height of the status bar.
 * Both setColorForSwipeBack overloads go through setColor and then change how the content view
 * fits the system windows. The light and dark icon helpers change a single flag on the decor view,
 * and below Android M they do nothing.
 */
package com.drarezo.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/** Status bar colour, light/dark icons and the status bar stand-in view. */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static int getStatusBarHeight(Context context) {
        // The platform dimen is looked up by name; if it is missing the id is 0 and the height is
        // 0, so the view from createStatusBarView has no height.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A view of the status bar's height in that colour, for layouts drawn under the status bar. */
    public static View createStatusBarView(Activity activity, int color) {
        View view = new View(activity);
        // The width matches the parent and the height is fixed at the status bar height; the
        // params are LinearLayout params.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        view.setBackgroundColor(color);
        return view;
    }

    public static void setColor(Activity activity, int color) {
        setColor(activity, color, 0);
    }

    /** Sets the status bar colour, darkened by alpha (0-255). */
    public static void setColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        // The status bar colour takes effect only while the window draws the system bar
        // backgrounds and the translucent status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(darken(color, alpha));
    }

    /** For activities inside a swipe-back layout: the same colour, kept when the page slides. */
    public static void setColorForSwipeBack(Activity activity, int color) {
        setColorForSwipeBack(activity, color, 0);
    }

    public static void setColorForSwipeBack(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
        View content = activity.findViewById(android.R.id.content);
        // Content no longer fits the system windows, so it is not padded down for the status bar.
        if (content != null) content.setFitsSystemWindows(false);
    }

    public static boolean isSupportStatusBarLightMode() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Dark status bar icons; false where the system can't switch them. */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (!isSupportStatusBarLightMode()) return false;
        View decor = activity.getWindow().getDecorView();
        // OR adds the light flag and keeps the other flags; setStatusBarDarkMode's AND NOT clears
        // only that flag.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /** White status bar icons. */
    public static void setStatusBarDarkMode(Activity activity) {
        if (!isSupportStatusBarLightMode()) return;
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void transparentFullscreenStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // These flags replace the decor view's earlier flags outright, which drops a light status
        // bar flag set before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void transparentNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    private static int darken(int color, int alpha) {
        if (alpha == 0) return color;
        // Each channel is scaled by 1 - alpha/255, and the result is opaque. For example, red 200
        // with alpha 51 gives 0.8 and a red of 160. With alpha 0 the colour is returned unchanged,
        // including its own alpha.
        float a = 1 - alpha / 255f;
        return Color.argb(255, (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
    }
}
