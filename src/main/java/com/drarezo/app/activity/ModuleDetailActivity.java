/*
 * Shows one module's detail screen: a header with icon, name, size, version and summary, an
 * average score with a comment count, up to three comments, a horizontal strip of screenshots, and
 * two progress buttons that act on the module. The ModuleInfo comes in the launch intent, and
 * afterViews wires the lists and clicks and then starts the score and comment requests. When the
 * score request reaches onFinal, the header is redrawn from the stored score and commentNum, and
 * the screenshot request is chained after it. EventBus events for the same module either refetch
 * the score data or change the module's state and redraw both buttons. A RESULT_OK from the
 * comment or rating screen reloads the score and the comments.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.adapter.AppCommentAdapter;
import com.drarezo.app.adapter.AppSnapshotAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.mam.model.Comment;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.FileUtil;
import com.branoro.activity.McBaseActivity;
import com.branoro.activity.PicViewerActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.brcode.DisplayUtil;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.map.sdk.rest.result.Snapshot;
import com.branoro.widget.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ModuleDetailActivity extends McBaseActivity {
    /**
     * Intent extra key under which start stores the ModuleInfo that onCreate reads back with
     * getParcelableExtra.
     */
    public static final String MODULE_EXTRA = "module";
    public static final String COMMENT_COUNT = "count";
    /**
     * The comment list screen and the rating screen both use this code, so onActivityResult cannot
     * tell which one returned and reloads both data sets either way.
     */
    public static final int REQUEST_CODE = 101;
    @BindView(R.id.app_icon)
    ImageView app_icon;
    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.app_size)
    TextView app_size;
    @BindView(R.id.app_version)
    TextView app_version;
    @BindView(R.id.app_info)
    TextView app_info;
    @BindView(R.id.progress_button)
    ProgressButton2 progressButton;
    @BindView(R.id.toolbar_progress_button)
    ProgressButton2 toolbarProgressButton;
    @BindView(com.saicmotor.eapp.R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.comments)
    RecyclerView commentsList;
    @BindView(R.id.app_score_bar)
    RatingBar appScoreBar;
    @BindView(R.id.app_score)
    TextView appScore;
    @BindView(R.id.app_comment_count)
    TextView appCommentCount;

    @BindView(com.saicmotor.eapp.R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(com.branoro.wrap.R.id.header_layout)
    View headLayout;
    @BindView(R.id.view_all)
    AppCompatTextView viewAllTV;
    /**
     * Taken from the launch intent; progress events change its state in place, and both buttons
     * are always drawn from it.
     */
    private ModuleInfo module;
    private boolean isUpdating;
    private ModuleBean moduleBean;

    private AppSnapshotAdapter mAdapter;
    private AppCommentAdapter mCommentAdapter;
    /**
     * Set by the score request and read by refreshView; together with score, it stays 0 until a
     * request succeeds.
     */
    private int commentNum;
    private int score;

    /**
     * Static launcher; the module travels as a Parcelable extra, so the activity works on its own
     * copy and not on the caller's object.
     */
    public static void start(Context context, ModuleInfo module) {
        Intent startIntent = new Intent(context, ModuleDetailActivity.class);
        startIntent.putExtra(MODULE_EXTRA, module);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_detail);
        // Must follow setContentView so the bound views exist, and must come before afterViews,
        // which uses them at once.
        ButterKnife.bind(this);
        module = getIntent().getParcelableExtra(MODULE_EXTRA);
        disableToolbarElevation();
        afterViews();
    }

    private void afterViews() {
        moduleBean = ModuleBean.getInstance(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Glide image loads pause while the screenshot strip is dragged or flinging and resume
        // once it settles to idle, which keeps scrolling smooth.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideUtil.resume(recyclerView.getContext());
                } else {
                    GlideUtil.pause(recyclerView.getContext());
                }
            }
        });

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(getContext());
        commentsList.setLayoutManager(commentLayoutManager);
        // 16dp is converted to pixels for the current screen density and used as the gap between
        // comment rows.
        SpacesItemDecoration decoration = new SpacesItemDecoration(DisplayUtil.dip2px(this, 16f));
        commentsList.addItemDecoration(decoration);
        tintRatingBar(appScoreBar);
        progressButton.setOnClickListener(view -> clickProgressButton());
        toolbarProgressButton.setOnClickListener(view -> clickProgressButton());
        findViewById(R.id.to_mark).setOnClickListener(view -> clickMark());
        findViewById(R.id.want_comment).setOnClickListener(view -> clickMark());
        // throttleFirst lets only the first tap in any one-second window through, so a quick
        // double tap opens the full comment list only once.
        RxView.clicks(viewAllTV).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> viewAllComment());
        updateData();
        handleCommentData();
    }

    private void updateData() {
        // showLoading runs on subscribe and hideTipsDialog runs in onFinal; bindToLifecycle ties
        // the request to the activity's lifecycle.
        MamSdk.restClient().getCommentAndScore(module.getIdentifier())
            .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread()).doOnSubscribe(disposable -> showLoading())
            .compose(new Retry<>()).compose(this.<Result<CommentAndScore>>bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<CommentAndScore>>() {
            @Override public void onSuccess(Result<CommentAndScore> result) {
                commentNum = result.getData().getCommentNum();
                score = result.getData().getScore();
                // The "view all" link shows only when the server reports at least one comment.
                if (commentNum > 0) {
                    viewAllTV.setVisibility(View.VISIBLE);
                } else {
                    viewAllTV.setVisibility(View.GONE);
                }
            }

            @Override public void onFailed(Throwable e) {MLog.e(e);
            }

            // refreshView must run after score and commentNum are stored, and the snapshot request
            // starts only here, so screenshots always load after the score request ends.
            @Override public void onFinal() {
                hideTipsDialog();
                refreshView();
                getSnapshot();
            }
        });
    }

    private void handleCommentData() {
        // Requests page 0 only; the detail screen previews the top of the list and leaves the full
        // list to AppCommentActivity.
        MamSdk.restClient().getCommentList(module.getIdentifier(),0)
            .subscribeOn(Schedulers.io()).subscribeOn(AndroidSchedulers.mainThread())
            .compose(new Retry<>()).compose(this.<Result<CommentList>>bindToLifecycle())
            .map(commentList -> commentList.getData().getList())
            .map(comments -> {
                // Keeps at most three comments: a list of 5 becomes items 0 to 2, while a list of
                // 2 passes through unchanged.
                if (comments.size() > 3) {
                    return comments.subList(0, 3);
                }
                return comments;
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(comments -> refreshComments(comments), MLog::e);
    }

    private void refreshComments(List<Comment> list) {
        // The adapter is created on the first load and reused afterwards, so reloads after
        // onActivityResult only swap its list.
        if (mCommentAdapter == null) {
            mCommentAdapter = new AppCommentAdapter();
            commentsList.setAdapter(mCommentAdapter);
        }
        mCommentAdapter.setList(list);
    }

    private void getSnapshot() {
        // Screenshots are fetched for the module's current version, not for the identifier alone.
        MamSdk.restClient().getSnapshots(module.getIdentifier(),module.getVersion())
            .subscribeOn(Schedulers.io())
            .compose(new Retry<>()).compose(this.<Result<List<Snapshot>>>bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<List<Snapshot>>>() {
            @Override public void onSuccess(Result<List<Snapshot>> result) {
                refreshSnapshot(result.getData());
            }

            @Override public void onFailed(Throwable e) {MLog.e(e);
            }
        });
    }

    void clickProgressButton() {
        ModuleUIHelper.handleModuleClick(this, module);
    }

    private void refreshSnapshot(List<Snapshot> list) {
        // A new adapter is built on each call; an empty list hides both the strip and its
        // "preview" label.
        if (list.size() > 0) {
            mAdapter = new AppSnapshotAdapter();
            // The viewer gets the adapter's URL list and the tapped position, so it can open on
            // that picture and page through the others.
            mAdapter.setOnItemClickListener((imageUrls, position) -> {
                Intent intent = new Intent(getContext(), PicViewerActivity.class);
                intent.putExtra("urls", imageUrls);
                intent.putExtra("url_pos", position);
                startActivity(intent);
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.setData(list);
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.preview_label).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.preview_label).setVisibility(View.GONE);
        }
    }

    private void refreshView() {
        if (module != null) {
            progressButton.setEnabled(true);
            toolbarProgressButton.setEnabled(true);
            GlideUtil.loadModuleIcon(app_icon, module.getIcon());
            app_name.setText(module.getName());
            // The size is multiplied by 1024 before formatting; a size of 2048 is passed as
            // 2097152.
            app_size.setText(getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize() * 1024)));
            app_version.setText(getString(R.string.app_version_format, module.getVersion()));
            // When widgetType is 1, both version and size are hidden; a size of 0 hides only the
            // size line.
            if (module.getWidgetType() == 1) {
                app_version.setVisibility(View.GONE);
                app_size.setVisibility(View.GONE);
            }
            if (module.getSize() == 0) {
                app_size.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(module.getSummary())) {
                app_info.setText(getString(R.string.mc_no_des));
            } else {
                app_info.setText(module.getSummary());
            }
            // Both buttons are drawn from the module's current state on each refresh. Progress
            // events later update them through updateProgressButton.
            ModuleUIHelper.updateProgressButton(module, progressButton);
            ModuleUIHelper.updateProgressButton(module, toolbarProgressButton);
        }
        // score is an int, so the rating bar always shows whole stars.
        appScore.setText(getString(R.string.p_app_detail_rate, score));
        appScoreBar.setRating(score);
        appCommentCount.setText(getString(R.string.p_app_detail_comment_count, commentNum));
        toolbarTitle.setText(module.getName());
        toolbarTitle.setAlpha(0);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarProgressButton.setAlpha(0);
        toolbarProgressButton.setVisibility(View.VISIBLE);
        // Fade the header out and the toolbar title and button in as the app bar collapses
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            // i is the app bar's offset, 0 when fully expanded and minus the total scroll range
            // when collapsed; with a range of 300 and i of -150, alpha is 0.5, the header sits at
            // half opacity, and the toolbar title and button are half visible.
            float alpha = Math.abs((float) i / (float) appBarLayout.getTotalScrollRange());
            headLayout.setAlpha(1 - alpha);
            toolbarTitle.setAlpha(alpha);
            toolbarProgressButton.setAlpha(alpha);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        // The event is ignored when it has no module or concerns another identifier; otherwise the
        // score is refetched, which also redraws the header and buttons in onFinal.
        if (event.getModule() != null) {
            if (module != null && event.getModule().getIdentifier().equals(module.getIdentifier())) {
                updateData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        if (event.getModule() != null) {
            if (module != null && event.getModule().getIdentifier().equals(module.getIdentifier())) {
                updateData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // TextUtils.equals also handles a null module id from the event and then returns false.
        if (TextUtils.equals(event.getModuleId(), this.module.getIdentifier())) {
            this.module.setState(event.getState());
            this.module.setTag(event.getProgress());
            // On state 3, the current build number is copied into oldBuildNo.
            if (this.module.getState() == 3) {
                this.module.setOldBuildNo(this.module.getBuildNo());
            }
            // displayType is capped at 2: a value of 3 becomes 2, and 0 or 1 are kept.
            this.module.setDisplayType(Math.min(2, module.getDisplayType()));
            ModuleUIHelper.updateProgressButton(module, progressButton);
            ModuleUIHelper.updateProgressButton(module, toolbarProgressButton);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        // Acts only while isUpdating is set; the flag is cleared first, so a repeated interruption
        // does nothing, then the module goes back to state 1 and both buttons are redrawn.
        if (isUpdating) {
            isUpdating = false;
            this.module.setState(1);
            ModuleUIHelper.updateProgressButton(module, progressButton);
            ModuleUIHelper.updateProgressButton(module, toolbarProgressButton);
        }
    }

    private void viewAllComment() {
        AppCommentActivity.startForResult(this, REQUEST_CODE, module.getIdentifier());
    }

    private void clickMark() {
        AppMarkActivity.startForResult(this, REQUEST_CODE, module.getIdentifier());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other-request return leaves the screen as it is; RESULT_OK reloads both
        // the score and the top comments.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE){
            updateData();
            handleCommentData();
        }
    }

    private void tintRatingBar(RatingBar ratingBar) {
        int starColor = ContextCompat.getColor(this,R.color.app_star_color);
        int grayColor = ContextCompat.getColor(this,com.branoro.news.R.color.darkgray);

        // The cast requires the rating bar's progress drawable to be a LayerDrawable with at least
        // three layers, since layers 0 to 2 are read below.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable[] drawables = new Drawable[stars.getNumberOfLayers()];
        drawables[0] = DrawableCompat.wrap(stars.getDrawable(0));
        drawables[1] = DrawableCompat.wrap(stars.getDrawable(1));
        drawables[2] = DrawableCompat.wrap(stars.getDrawable(2));
        // SRC_IN keeps each layer's star shape and replaces its color: layer 0, the empty
        // background, goes gray, and layers 1 and 2 take the star color.
        drawables[0].setColorFilter(grayColor, PorterDuff.Mode.SRC_IN);
        drawables[1].setColorFilter(starColor, PorterDuff.Mode.SRC_IN);
        drawables[2].setColorFilter(starColor, PorterDuff.Mode.SRC_IN);
        ratingBar.setProgressDrawable(new LayerDrawable(drawables));
        // The same tinted layers are used for the indeterminate drawable, so the bar looks the
        // same in either mode.
        ratingBar.setIndeterminateDrawable(new LayerDrawable(drawables));
    }

    @Override public int getToolbarId() {
        return com.lemon.live.R.id.toolbar;
    }

    @Override public boolean hasActionbar() {
        return true;
    }
}
