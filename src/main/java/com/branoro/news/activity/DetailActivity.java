package com.branoro.news.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.branoro.commonui.CommonApplication;
import com.branoro.news.R;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.CommentResult;
import com.branoro.news.rest.result.DetailResult;
import com.drarezo.base.BaseActivity;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One article or notice ("fdID" extra): its title, time and content, its comments ("commentId",
 * the article itself when absent), and a box to add a comment.
 */
public class DetailActivity extends BaseActivity {
    private static final Consumer<Throwable> IGNORE = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
        }
    };

    private String fdId;
    private String commentId;
    private LinearLayout comments;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        fdId = getIntent().getStringExtra("fdID");
        commentId = getIntent().getStringExtra("commentId");
        if (TextUtils.isEmpty(commentId)) {
            commentId = fdId;
        }
        comments = findViewById(R.id.news_detail_comments);
        input = findViewById(R.id.news_detail_comment_input);
        findViewById(R.id.news_detail_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        loadDetail();
        loadComments();
    }

    void loadDetail() {
        NewsBean.getInstance(this).getRestClient().getNewsDetailResult("mip.news.detail", fdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DetailResult>>() {
                    @Override
                    public void accept(List<DetailResult> list) {
                        if (list != null && !list.isEmpty()) {
                            DetailResult detail = list.get(0);
                            ((TextView) findViewById(R.id.news_detail_title)).setText(detail.docSubject);
                            ((TextView) findViewById(R.id.news_detail_time)).setText(detail.docPublishTime);
                            ((TextView) findViewById(R.id.news_detail_content)).setText(
                                    detail.docContent == null ? "" : Html.fromHtml(detail.docContent));
                        }
                    }
                }, IGNORE);
    }

    void loadComments() {
        NewsBean.getInstance(this).getRestClient().getCommentResult("mip.news.commentlist", commentId, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentResult>>() {
                    @Override
                    public void accept(List<CommentResult> list) {
                        comments.removeAllViews();
                        for (CommentResult comment : list) {
                            TextView view = new TextView(DetailActivity.this);
                            view.setText(getString(R.string.news_comment_line, comment.fdLoginName, comment.fdCommentContent));
                            comments.addView(view);
                        }
                    }
                }, IGNORE);
    }

    void sendComment() {
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        NewsBean.getInstance(this).getRestClient()
                .sendCommentResult("mip.news.addcomment", commentId, CommonApplication.getApp().getLastUid(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        input.setText("");
                        loadComments();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Toast.makeText(DetailActivity.this, R.string.network_fail, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
