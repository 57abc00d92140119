/*
 * Each tap on send trims the text and refuses an empty one with a toast. Otherwise it shows the
 * loading dialog and posts the text through MamSdk.addFeedback; a successful result closes the
 * screen with a toast.
 */
package com.drarezo.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.mam.MamSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Sends the user's feedback on the app to the catalogue server.
 */
public class FeedbackActivity extends McBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setToolbarTitle(R.string.wp_feedback);
        EditText contentET = findViewById(R.id.feedback_et);
        findViewById(R.id.feedback_send).setOnClickListener(v -> {
            String content = contentET.getText().toString().trim();
            // Input of only whitespace counts as empty after trim, so nothing is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(this, R.string.wp_feedback_empty);
                return;
            }
            showLoading();
            MamSdk.addFeedback(content, Collections.emptyList())
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Result>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<Result>(this) {
                        @Override
                        public void onSuccess(Result result) {
                            ToastUtils.showShort(FeedbackActivity.this, R.string.wp_feedback_sent);
                            // On success the screen closes; otherwise it stays open with the text
                            // still in the field, so the user can retry.
                            finish();
                        }

                        @Override
                        public void onFailed(Throwable e) {
                        }

                        @Override
                        public void report(Context context, Throwable throwable) {
                        }

                        @Override
                        public boolean showToast(Throwable throwable) {
                            return true;
                        }

                        @Override
                        public void onFinal() {
                            // Closes the loading dialog opened before the request.
                            hideTipsDialog();
                        }
                    });
        });
    }
}
