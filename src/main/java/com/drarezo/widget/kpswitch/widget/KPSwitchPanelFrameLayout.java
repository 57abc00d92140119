package com.drarezo.widget.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The panel (emoji, more actions) under a chat's input, shown in the keyboard's place. */
public class KPSwitchPanelFrameLayout extends FrameLayout {
    /**
     * A plain FrameLayout; the switching with the keyboard is in KPSwitchConflictUtil.
     */
    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
