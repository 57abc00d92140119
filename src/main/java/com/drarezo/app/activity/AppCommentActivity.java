/*
 * Shows the comments on the app named by the identifier extra and sends new ones for it. onCreate
 * reads the identifier, connects the RecyclerView to an AppCommentAdapter, wires the send button
 * and then calls load. A successful send clears the input, marks the result OK and calls load
 * again, so the list picks up the new comment. Both requests run on the io scheduler, pass through
 * Retry and the lifecycle binding, and deliver their results on the main thread.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;

import com.drarezo.app.adapter.AppCommentAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * All comments on an app, and a box to add one (optionally without the user's name). Adding one
 * sets RESULT_OK, so the detail screen reloads.
 */
public class AppCommentActivity extends McBaseActivity {
    /**
     * Key of the extra that carries the app identifier; startForResult writes it and onCreate
     * reads it.
     */
    private static final String IDENTIFIER_EXTRA = "identifier";
    private AppCommentAdapter adapter;
    private String identifier;

    public static void startForResult(Activity activity, int requestCode, String identifier) {
        activity.startActivityForResult(new Intent(activity, AppCommentActivity.class).putExtra(IDENTIFIER_EXTRA, identifier), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_comment);
        setToolbarTitle(R.string.wp_app_comments);
        // Kept in a field because both the send handler and load read it; without the extra it is
        // null and is passed on unchanged.
        identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);
        RecyclerView list = findViewById(R.id.app_comment_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AppCommentAdapter();
        list.setAdapter(adapter);
        EditText input = findViewById(R.id.app_comment_et);
        CheckBox anonymous = findViewById(R.id.app_comment_anonymous);
        findViewById(R.id.app_comment_send).setOnClickListener(v -> {
            String content = input.getText().toString().trim();
            // A blank or whitespace-only entry returns before any request, e.g. "   " trims to ""
            // and nothing is sent.
            if (TextUtils.isEmpty(content)) return;
            MamSdk.restClient().addComment(identifier, anonymous.isChecked(), content)
                    .subscribeOn(Schedulers.io()).compose(new Retry<>()).compose(this.<Result>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapObserver<Result>() {
                        @Override
                        public void onSuccess(Result result) {
                            input.setText(null);
                            // The result is set before the reload, so the caller sees RESULT_OK
                            // even if this screen is closed while the list is still loading.
                            setResult(RESULT_OK);
                            load();
                        }

                        @Override
                        public boolean showToast(Throwable e) {
                            // Returns true for every error that reaches this observer.
                            return true;
                        }
                    });
        });
        // This first load comes after the adapter is set, because load's subscriber calls
        // adapter::setList.
        load();
    }

    private void load() {
        // A null data or null list maps to an empty list, so the adapter gets an empty list rather
        // than null; an error only goes to MLog.e and leaves the shown list as it was.
        MamSdk.restClient().getCommentList(identifier, 0)
                .subscribeOn(Schedulers.io()).compose(new Retry<>()).compose(this.<Result<CommentList>>bindToLifecycle())
                .map(result -> result.getData() == null || result.getData().getList() == null
                        ? new ArrayList<com.drarezo.mam.model.Comment>() : result.getData().getList())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(adapter::setList, MLog::e);
    }
}
