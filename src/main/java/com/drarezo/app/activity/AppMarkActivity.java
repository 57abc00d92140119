/*
 * Lets the user score the app named by the identifier extra and sends that score. The send button
 * rounds the rating bar to a whole number, ignores a score of zero, and posts the score together
 * with the anonymous choice on the io scheduler, through Retry and the lifecycle binding. On
 * success it sets RESULT_OK and finishes, so the calling screen can react to the new score.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RatingBar;

import com.drarezo.http.result.Result;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rates an app from one to five stars; a sent score sets RESULT_OK and closes the screen.
 */
public class AppMarkActivity extends McBaseActivity {
    private static final String IDENTIFIER_EXTRA = "identifier";

    public static void startForResult(Activity activity, int requestCode, String identifier) {
        activity.startActivityForResult(new Intent(activity, AppMarkActivity.class).putExtra(IDENTIFIER_EXTRA, identifier), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_mark);
        setToolbarTitle(R.string.wp_app_mark);
        String identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);
        RatingBar ratingBar = findViewById(R.id.app_mark_rating);
        CheckBox anonymous = findViewById(R.id.app_mark_anonymous);
        findViewById(R.id.app_mark_send).setOnClickListener(v -> {
            // Math.round turns half stars into whole scores: 3.5 becomes 4 and 0.5 becomes 1,
            // while 0.0 stays 0 and is stopped by the next check.
            int score = Math.round(ratingBar.getRating());
            // A score below one means no star was chosen, so the click does nothing and sends no
            // request.
            if (score < 1) return;
            MamSdk.restClient().addScore(identifier, anonymous.isChecked(), score)
                    .subscribeOn(Schedulers.io()).compose(new Retry<>()).compose(this.<Result>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapObserver<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            // setResult comes before finish so that the result travels back with
                            // the closing screen.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public boolean showToast(Throwable e) {
                            return true;
                        }
                    });
        });
    }
}
