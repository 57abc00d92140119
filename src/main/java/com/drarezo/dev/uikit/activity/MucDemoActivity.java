/*
 * Lays out a vertical column of buttons, each wired to one MucSdk account call whose result
 * appears in a dialog. The first three read the signed-in user, the access token and the IDM token
 * directly on the main thread. Auto login runs on an IO thread behind a loading tip, then shows
 * its code and message or toasts the error.
 */
package com.drarezo.dev.uikit.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.GsonBuilder;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Calls the account SDK by hand: the signed-in user, the tokens, an auto login.
 */
public class MucDemoActivity extends McBaseActivity {
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        setToolbarTitle("Muc Demo");
        button("User info", v -> show("User info", new GsonBuilder().setPrettyPrinting().create().toJson(MucSdk.curUserInfo())));
        button("Access token", v -> show("Access token", MucSdk.accessToken()));
        button("IDM token", v -> {
            MucSdk.getInstance().updateIdmToken();
            show("IDM token", MucSdk.getInstance().idmToken());
        });
        button("Auto login", v -> {
            showLoading(true);
            MucSdk.getInstance().autoLogin()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(result -> {
                        hideTipsDialog();
                        show("Auto login", "code: " + result.getCode() + "\nmsg: " + result.getMsg());
                    }, throwable -> {
                        hideTipsDialog();
                        ToastUtils.showShort(this, String.valueOf(throwable.getMessage()));
                    });
        });
    }

    /**
     * Builds a fresh dialog on each call with a single confirm button; its null listener only
     * dismisses the dialog.
     */
    private void show(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setPositiveButton("确认", null).show();
    }

    /**
     * Appends to root in call order, so root must be assigned before the first call, which
     * onCreate does before adding any button.
     */
    private void button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        root.addView(button);
    }
}
