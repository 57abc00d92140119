/*
 * Shows one item with its comments and lets the user post a new comment, and the flag extra picks
 * one of two backends for every call. onCreate reads the extras and wires the send button, then
 * starts loadDetail and loadComments together. Each request runs on the io scheduler and updates
 * the views on the main thread. Each comment reload clears the comment container and refills it,
 * and a successful send clears the input and reloads. Load errors are dropped through IGNORE,
 * while send errors show a toast.
 */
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
import com.branoro.news.rest.request.GetCommentRequest;
import com.branoro.news.rest.request.SetCommentRequest;
import com.branoro.news.rest.result.CommentResult;
import com.branoro.news.rest.result.NewsAddCommentResult;
import com.branoro.news.rest.result.NewsCommentResult;
import com.branoro.news.rest.result.NewsDetailResult;
import com.branoro.news.rest.result.DetailResult;
import com.drarezo.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * One article or notice ("fdID" extra): its title, time and content, its comments ("commentId",
 * the article itself when absent), and a box to add a comment. A news article (flag "0") is read
 * from the CMS in its language ("langType"), with the CMS comments; a notice from pre.do.
 */
public class DetailActivity extends BaseActivity {
    /**
     * Error consumer that discards failures so the screen stays as it was; without any error
     * consumer, RxJava would hand the error to its global handler.
     */
    private static final Consumer<Throwable> IGNORE = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
        }
    };

    /** The module name of news comments in the CMS. */
    private static final String MODULE = "news";

    private String fdId;
    /**
     * Id that comments are listed and posted under; it falls back to fdId.
     */
    private String commentId;
    private String langType;
    private boolean news;
    private LinearLayout comments;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        fdId = getIntent().getStringExtra("fdID");
        commentId = getIntent().getStringExtra("commentId");
        langType = getIntent().getStringExtra("langType");
        // True only for the exact text "0"; a missing flag gives false, because "0".equals(null)
        // is false, and selects the notice path.
        news = "0".equals(getIntent().getStringExtra("flag"));
        // Example: a null or "" commentId becomes fdId, so the item's own comments are shown.
        if (TextUtils.isEmpty(commentId)) {
            commentId = fdId;
        }
        // These views must be found before the loads start, because the callbacks and sendComment
        // write to them.
        comments = findViewById(R.id.news_detail_comments);
        input = findViewById(R.id.news_detail_comment_input);
        findViewById(R.id.news_detail_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });
        // Both requests start at once, and nothing orders their callbacks relative to each other.
        loadDetail();
        loadComments();
    }

    private String cms(String path) {
        // Plain concatenation, so the new_base_url resource must end with a slash for the relative
        // paths used below.
        return getString(R.string.new_base_url) + path;
    }

    void loadDetail() {
        if (news) {
            NewsBean.getInstance(this).getRestClient().getNewsDetail(cms("mip-cms/rest/content/detail"), langType, fdId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NewsDetailResult>() {
                        @Override
                        public void accept(NewsDetailResult result) {
                            // An unsuccessful reply or missing data leaves the views as laid out.
                            if (result.isSuccess() && result.getData() != null) {
                                // Publish time is taken as epoch milliseconds and shown in the
                                // device time zone; null HTML content becomes an empty text.
                                NewsDetailResult.NewsDetailData detail = result.getData();
                                ((TextView) findViewById(R.id.news_detail_title)).setText(detail.getFdTitle());
                                ((TextView) findViewById(R.id.news_detail_time)).setText(
                                        new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(detail.getFdContentPublicTime())));
                                ((TextView) findViewById(R.id.news_detail_content)).setText(
                                        detail.getFdContentMain() == null ? "" : Html.fromHtml(detail.getFdContentMain()));
                            }
                        }
                    }, IGNORE);
            return;
        }
        // Notice path: a list comes back, and only its first element is shown.
        NewsBean.getInstance(this).getRestClient().getNewsDetailResult("mip.news.detail", fdId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DetailResult>>() {
                    @Override
                    public void accept(List<DetailResult> list) {
                        // A null or empty list leaves the views untouched.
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
        if (news) {
            // Page 1 with size 50, so at most the first 50 comments are shown and there is no
            // paging.
            NewsBean.getInstance(this).getRestClient().getComment(cms("mip-cms/rest/comment/list"), new GetCommentRequest(commentId, MODULE, 1, 50))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NewsCommentResult>() {
                        @Override
                        public void accept(NewsCommentResult result) {
                            // Clearing first keeps a reload after a send from duplicating the
                            // lines already shown.
                            comments.removeAllViews();
                            if (result.getData() != null && result.getData().getList() != null) {
                                for (NewsCommentResult.CommentData.Comment comment : result.getData().getList()) {
                                    addComment(comment.getDocCreatorName(), comment.getFdReply());
                                }
                            }
                        }
                    }, IGNORE);
            return;
        }
        // Same page 1 and size 50 limit as the news path.
        NewsBean.getInstance(this).getRestClient().getCommentResult("mip.news.commentlist", commentId, 1, 50)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentResult>>() {
                    @Override
                    public void accept(List<CommentResult> list) {
                        comments.removeAllViews();
                        for (CommentResult comment : list) {
                            addComment(comment.fdLoginName, comment.fdCommentContent);
                        }
                    }
                }, IGNORE);
    }

    private void addComment(String who, String text) {
        TextView view = new TextView(this);
        // With no author only the text is shown; otherwise the news_comment_line format gets the
        // author and the text as its two arguments.
        view.setText(TextUtils.isEmpty(who) ? text : getString(R.string.news_comment_line, who, text));
        comments.addView(view);
    }

    void sendComment() {
        // Trimmed, so input made only of whitespace sends nothing.
        String content = input.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (news) {
            SetCommentRequest request = new SetCommentRequest();
            // The comment is filed under commentId in the "news" module, the same pair that
            // loadComments lists.
            request.setFdModuleId(commentId);
            request.setFdModuleName(MODULE);
            request.setFdReply(content);
            NewsBean.getInstance(this).getRestClient().addComment(cms("mip-cms/rest/comment/add"), request)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<NewsAddCommentResult>() {
                        @Override
                        public void accept(NewsAddCommentResult result) {
                            // Only a success reply clears the input and reloads; a failure keeps
                            // the typed text so the user can retry.
                            if (result.isSuccess()) {
                                input.setText("");
                                loadComments();
                            } else {
                                Toast.makeText(DetailActivity.this, R.string.network_fail, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Toast.makeText(DetailActivity.this, R.string.network_fail, Toast.LENGTH_SHORT).show();
                        }
                    });
            return;
        }
        // The notice comment is sent with the last uid known to CommonApplication as its author.
        NewsBean.getInstance(this).getRestClient()
                .sendCommentResult("mip.news.addcomment", commentId, CommonApplication.getApp().getLastUid(), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // Any emitted string counts as success; its content is not checked.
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
