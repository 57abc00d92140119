/*
 * Builds a column of buttons that each trigger one of the base activity's feedback tips, or a
 * toast, so their look can be checked.
 */
package com.drarezo.dev.uikit.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.drarezo.base.TipsDialogType;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;

/**
 * Shows each kind of the app's feedback: loading, success, failure and info tips, and a toast.
 */
public class UiKitDemoActivity extends McBaseActivity {
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        setToolbarTitle("统一组件-反馈提示");
        button("Loading", v -> {
            showLoading(true);
            // The loading tip has no timeout of its own here, so it is closed by posting
            // hideTipsDialog 2000 ms later.
            postDelayed(this::hideTipsDialog, 2000);
        });
        // The three tips share a 1500 ms duration and differ only in type and text.
        button("Success", v -> showTips(TipsDialogType.SUCCESS, "操作成功", 1500L));
        button("Fail", v -> showTips(TipsDialogType.FAIL, "操作失败", 1500L));
        button("Info", v -> showTips(TipsDialogType.INFO, "提示信息", 1500L));
        button("Toast", v -> ToastUtils.showShort(this, "Toast"));
    }

    /**
     * Adds each button to root in the order of the calls above.
     */
    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }
}
