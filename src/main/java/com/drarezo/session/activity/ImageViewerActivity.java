/*
 * Shows chat images full screen in a ViewPager, loaded either from a session-wide query of
 * image-bearing messages or from one passed-in message, with shared-element enter and exit
 * transitions, drag-to-dismiss and an action sheet for forwarding, saving, favoriting, editing and
 * QR scanning. onCreate reads the extras, builds the sheet options and listeners, then
 * handleImageData builds the Item list on an IO thread and installs ImageAdapter on the main
 * thread. Each Item starts as a thumbnail URI; the download button and file-bus events remove the
 * thumbnail flag, and ImageAdapter then reloads only that page. In non-trace mode a 500 ms timer
 * polls the remaining read time, the menu is hidden and screenshots are blocked.
 */
package com.drarezo.session.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.SharedElementCallback;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.CircularProgressDrawable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.zxing.Result;
import com.lemon.live.R;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.favorites.Favorites;
import com.drarezo.im.api.manager.MessageManager;
import com.drarezo.im.api.manager.NonTraceManager;
import com.drarezo.im.api.manager.NonTraceManagerKt;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.im.model.IMElementFile;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.IMFileEvent;
import com.drarezo.imfile.api.request.From;
import com.drarezo.log.MLog;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.session.widget.DismissFrameLayout;
import com.drarezo.session.widget.biv.BigImageViewer;
import com.drarezo.session.widget.biv.indicator.ProgressIndicator;
import com.drarezo.session.widget.biv.loader.glide.GlideImageLoader;
import com.drarezo.session.widget.biv.loader.glide.GlideImageViewFactory;
import com.drarezo.session.widget.biv.view.BigImageView;
import com.drarezo.util.FileUtils;
import com.drarezo.util.ResUtils;
import com.drarezo.util.SizeUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.bean.UserAppAccess;
import com.branoro.brcode.activity.CodeUtils;
import com.branoro.brcode.result.MideaScanCallback;
import com.branoro.connect.BuildConfig;
import com.branoro.glide.GlideApp;
import com.branoro.glide.McUri;
import com.branoro.glide.TextDrawable;
import com.branoro.utils.GalleryUtil;
import com.branoro.widget.watermark.WaterContainer;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImageViewerActivity extends McBaseActivity {
    /**
     * Intent extra keys, written by the previewImage helpers and read in getExtras;
     * START_SHARE_ELEMENT_EXTRA and END_SHARE_ELEMENT_EXTRA are also written into the result
     * Intent by finishAfterTransition.
     */
    public static final String MSG_EXTRA = "msg";
    public static final String SID_EXTRA = "sid";
    public static final String PATH_EXTRA = "path";
    public static final String START_SHARE_ELEMENT_EXTRA = "start_share_element_id";
    public static final String END_SHARE_ELEMENT_EXTRA = "end_share_element_id";
    public static final String NON_TRACE_MODE_EXTRA = "non_trace_mode";
    public static final String CAN_FAV_EXTRA = "fav";

    /**
     * Fully opaque alpha for the black background ColorDrawable, whose alpha range is 0 to 255;
     * the drag listener fades from here and onCancel restores it.
     */
    private int ALPHA_MAX = 255;

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    @Override
    protected void initStatusBar() {
        // Makes both system bars transparent and the window full screen so the black container
        // fills the whole display.
        StatusBarUtil.transparentFullscreenStatusBar(this);
        StatusBarUtil.transparentNavigationBar(this);
        ViewUtils.setFullScreen(this, true);
        // OR-ing keeps the flags set by the calls above while letting the content also lay out
        // beneath the navigation bar.
        getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    @BindView(R.id.container)
    View container;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.pager_number)
    TextView pagerNumber;

    @BindView(R.id.more_btn)
    ImageView moreBtn;

    @BindView(R.id.download_btn)
    McButton downloadBtn;

    @BindView(R.id.non_track_tips)
    TextView nonTrackTips;//非追踪模式倒计时提示

    /**
     * Index of the page to open on; handleImageData writes it on an IO thread, the page adapter
     * reads it to pick the view that starts the postponed transition, and finishAfterTransition
     * compares it with the final page.
     */
    private int currentPosition;
    private McActionSheet.ListAdapter<Option> actionSheetAdapter;
    /**
     * Backing list of the shared action sheet adapter; the QR option is appended later only after
     * detectQrCode finds a code.
     */
    private ArrayList<Option> options = new ArrayList<>();
    /**
     * Only used as the probe for options.contains, which matches by resource id through
     * Option.equals, so a second QR option is not detected for again.
     */
    private Option qrCodeOption;
    /**
     * Last decoded QR result, kept so analyzeQrCode can act on it when the QR option is tapped.
     */
    private Result qrResult = null;

    private String originPath;
    private ColorDrawable colorDrawable;
    private String sid;
    private Disposable qrCodeDisposable;
    /**
     * Creation time of this activity, appended to every item URI built in newItem.
     */
    private long timestamp = System.currentTimeMillis();
    /**
     * Tag of the view the viewer was opened from; compared with each rich-text Item's shareId to
     * choose the starting page.
     */
    private String shareElementExtra;
    private boolean isNonTraceMode = false;//是否非追踪模式
    private IMMessage message; // 当前展示的message
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared-element enter transition is only set on Lollipop and later, where window
        // transitions exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = TransitionInflater.from(this)
                    .inflateTransition(R.transition.subsampling_scale_image_transition);
            getWindow().setSharedElementEnterTransition(transition);
        }
        // The image loader has to be installed before any BigImageView in the adapter calls
        // showImage.
        BigImageViewer.initialize(GlideImageLoader.with(getApplicationContext()));
        Glide.with(getApplicationContext()).resumeRequests();
        // Extras must be read before handleImageData, which depends on message, sid, originPath,
        // shareElementExtra and isNonTraceMode.
        getExtras();
        setContentView(R.layout.p_session_activity_image_viewer);
        ButterKnife.bind(this);

        // Kept as a field so the drag listener can fade its alpha while the user pulls a page
        // away.
        colorDrawable = new ColorDrawable(Color.BLACK);
        ViewCompat.setBackground(container, colorDrawable);
        // Sheet options are added in fixed order — forward, save, favorite, edit — each gated by
        // an access flag, an extra or a build flag.
        if (UserAppAccess.hasImageAccess())
            options.add(new Option(R.string.photo_view_action_more_transfer));
        if (UserAppAccess.hasImageSaveAccess())
            options.add(new Option(R.string.photo_view_action_more_save));
        // Defaults to true; the IMMessage previewImage overloads pass false to drop the favorite
        // option.
        boolean canFav = getIntent().getBooleanExtra(CAN_FAV_EXTRA, true);
        if (canFav) {
            options.add(new Option(R.string.photo_view_action_more_star));
        }
        if (BuildConfig.F_EDIT_IMAGE) {
            options.add(new Option(R.string.edit));
        }
        actionSheetAdapter = new McActionSheet.ListAdapter<>(options);
        // Each Option's id is the string resource used for its label, so the switch dispatches on
        // those same resource ids; the sheet is dismissed before acting.
        actionSheetAdapter.setOnItemClickListener((dialog, holder, data1) -> {
            dialog.dismiss();
            switch (data1.id) {
                case R.string.photo_view_action_more_transfer:
                    transfer();
                    break;
                case R.string.photo_view_action_more_save:
                    // Saves at once when write-storage is already granted; otherwise it asks
                    // through RxPermissions and saves only if the user grants it, a denial doing
                    // nothing.
                    if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PermissionChecker.PERMISSION_GRANTED) {
                        saveToLocal();
                    } else {
                        RxPermissions rxPermissions = new RxPermissions(getActivity());
                        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        saveToLocal();
                                    }
                                }, MLog::e);
                    }
                    break;
                case R.string.photo_view_action_more_star:
                    addFav();
                    break;
                case R.string.photo_view_action_more_qr:
                    analyzeQrCode();
                    break;

                case R.string.edit:
                    imageEdit();
                    break;
                default:
            }
        });
        qrCodeOption = new Option(R.string.photo_view_action_more_qr);
        // In non-trace mode the menu does nothing; otherwise QR detection starts in the background
        // (unless a code was already found) while the sheet is shown.
        moreBtn.setOnClickListener(v -> {
            if (isNonTraceMode){
                return;
            }
            if (!options.contains(qrCodeOption)) {
                detectQrCode();
            }
            McActionSheet sheet = new McActionSheet.Builder().setAdapter(actionSheetAdapter).build();
            // Closing the sheet cancels any QR decode still running, so a result is never added to
            // a sheet that is gone.
            sheet.setOnDismissListener(dialog -> {
                if (qrCodeDisposable != null) {
                    qrCodeDisposable.dispose();
                }
            });
            sheet.show(getSupportFragmentManager());
        });
        // Long-pressing an image does the same as the more button; it returns true so the press is
        // consumed in non-trace mode too.
        onLongClickListener = v -> {
            if (isNonTraceMode){
                return true;
            }
            if (!options.contains(qrCodeOption)) {
                detectQrCode();
            }
            McActionSheet sheet = new McActionSheet.Builder().setAdapter(actionSheetAdapter).build();
            sheet.setOnDismissListener(dialog -> {
                if (qrCodeDisposable != null) {
                    qrCodeDisposable.dispose();
                }
            });
            sheet.show(getSupportFragmentManager());
            return true;
        };

        // Keeps the page counter, the original-size label and the download button's visibility in
        // step with the page that is showing.
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            private Disposable disposable;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // One-based counter, e.g. the third of ten images reads "3/10".
                pagerNumber.setText(position + 1 + "/" + viewPager.getAdapter().getCount());
                ImageViewerActivity.Item item = ((ImageAdapter) viewPager.getAdapter()).getItem(position);
                downloadBtn.setText(String.format(getString(R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(item.size)));
                // Cancels the state check of the previous page so a late answer cannot toggle the
                // button for the wrong image.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                // The query flag only_state=1 is added to the URI passed to checkOriginal, which
                // reads taskid or file_key from it.
                disposable = checkOriginal(Uri.parse(item.path).buildUpon().appendQueryParameter("only_state", "1").build(), downloadBtn);
            }
        };
        viewPager.addOnPageChangeListener(mOnPageChangeListener);
        // Loads the full-size image of the current page; which way is used depends on the form of
        // the item's URI.
        downloadBtn.setOnClickListener(v -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            Item item = adapter.getItem(viewPager.getCurrentItem());
            // URIs carrying file_key start a download whose tag is the item path, so the file-bus
            // subscriber below can match the progress events to this page.
            if (item.path.contains("file_key")) {// v5
                FileSDK.getImFileManagerV5()
                        .downloadV5(From.IM, item.key, item.path)
                        .bucket(ImMessageFileHelper.getBucket(item.bucketId))
                        .tag(item.path)
                        .start();
            } else {//V4
                // Other URIs only drop the thumbnail flag, and the adapter reloads that one page
                // with the full image.
                item.path = item.path.replace("&thum=1", "");
                adapter.notifyItemChange(item);
            }
        });

        // On each access-observer callback, bound to this lifecycle, the pager is wrapped again
        // with the current image watermark.
        UserAppAccess.addObserver(getLifecycle(), () -> {
            WaterContainer.wrap(viewPager, WaterMarkHelperKt.getImageWaterMark());
        });
        // Called after the page listener exists because its subscriber may call
        // mOnPageChangeListener.onPageSelected(0) directly.
        handleImageData();

        // Drives the download button from file events for the current page; events for other
        // images are dropped by the tag check below.
        RxFileBus.getDefault().toObservable(IMFileEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    // 会有多个实例，检查是否是本实例发出的请求
                    String tag = event.getRequest().getTag().toString();
                    ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
                    Item item = adapter.getItem(viewPager.getCurrentItem());
                    if (item != null) {
                        String path = item.path;
                        String body = item.body;
                        boolean multi = false; // 是否多张图片
                        // Only for full-size paths whose item kept a body (task id present, file
                        // key empty), both the tag and the body are reduced to "fname-taskId" keys
                        // before matching.
                        if (!TextUtils.isEmpty(path)
                                && !path.contains("thum=1") // 原图
                                && !TextUtils.isEmpty(body) // 含有xm json
                        ) {
                            try {
                                JSONObject json = new JSONObject(tag);
                                JSONArray array = json.optJSONArray("elementContents");
                                int size = 0;
                                String txt = "";
                                // A tag with an elementContents array is a multi-element message;
                                // every image element adds "|fname-taskId", e.g. two images give
                                // "|a.jpg-7|b.jpg-8".
                                if (array != null && (size = array.length()) > 0) {
                                    for (int i = 0; i < size; i++) {
                                        JSONObject obj = array.optJSONObject(i);
                                        if (obj == null)
                                            continue;
                                        multi = true;
                                        if (TextUtils.equals(obj.optString("type"), "image")) {
                                            String id = obj.optString("fname") + "-" + obj.optString("taskId");
                                            txt += "|" + id;
                                        }
                                    }
                                } else {
                                    // Without that array the tag's own body object gives a single
                                    // key such as "a.jpg-7".
                                    json = json.optJSONObject("body");
                                    txt = json.optString("fname") + "-" + json.optString("taskId");
                                }
                                tag = txt;
                                // The item's stored body is reduced to the same key form; if
                                // parsing throws, tag and body keep their original values.
                                json = new JSONObject(body);
                                body = json.optString("fname") + "-" + json.optString("taskId");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // An event is handled if its tag equals the item path, or equals the body
                        // key for a single element, or contains it for several; e.g. tag
                        // "|a.jpg-7|b.jpg-8" with body "b.jpg-8" matches.
                        if (!TextUtils.equals(tag, path)
                                && (multi || !TextUtils.equals(tag, body))
                                && (!multi || !tag.contains(body))) { // 自己的请求
                            return;
                        }
                        switch (event.getState()) {
                            case PRE:
                                downloadBtn.setText(0 + "%");
                                break;
                            case PROCESS:
                                // Task progress is a fraction, so 0.42 shows as "42%".
                                downloadBtn.setText((int) (event.getImFileTask().getProcess() * 100) + "%");
                                break;
                            case DONE:
                                downloadBtn.setVisibility(View.GONE);
                                // On completion the button is hidden and the same in-place page
                                // reload as the V4 download path shows the full image.
                                item.path = item.path.replace("&thum=1", "");
                                adapter.notifyItemChange(item);
                                break;
                            case ERROR:
                                // On error the label goes back to offering the original size so
                                // the user can try again.
                                downloadBtn.setText(String.format(getString(R.string.check_origin_photo_tip), FileUtils.byte2FitMemorySize(item.size)));
                                break;
                        }
                    }

                }, MLog::e);
    }

    private void imageEdit() {
        // Reads the current page's URI, lets Glide fetch it into a cached file on an IO thread,
        // then opens the image editor on that file for a result; failures only log and show a tip.
        Observable.fromCallable(() -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            Item item = adapter.getItem(viewPager.getCurrentItem());
            return item.path;
        }).subscribeOn(Schedulers.io())
                .map(path -> (File) Glide.with(getContext()).download(Uri.parse(path)).submit().get())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(file -> {
                    IMGEditActivity.startForResult(getActivity(), file.getAbsolutePath(), true, null);
                }, e -> {
                    MLog.e(e);
                    showTips(3, getString(R.string.p_session_save_to_gallery_failed));
                });
    }

    /**
     * Assigned in onCreate; it is null until then, which the check in handleImageData guards
     * against.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    /**
     * Every extra is optional: sid, path and the share tag come from the session overloads,
     * message and non-trace mode from the IMMessage overloads.
     */
    private void getExtras() {
        sid = getIntent().getStringExtra(SID_EXTRA);
        originPath = getIntent().getStringExtra(PATH_EXTRA);
        shareElementExtra = getIntent().getStringExtra(START_SHARE_ELEMENT_EXTRA);
        message = (IMMessage) getIntent().getSerializableExtra(MSG_EXTRA);
        isNonTraceMode = getIntent().getBooleanExtra(NON_TRACE_MODE_EXTRA,false);
    }

    @SuppressLint("CheckResult")
    private void handleImageData() {
        Observable<List<Item>> observable;
        if (message == null) {
            observable = Observable.fromCallable(() -> {
                // Selects the rows that can hold images for this viewer; the filter uses the
                // stored type, subtype and delivery-state codes as they are.
                StringBuilder builder = new StringBuilder("select id,mid,body,subtype from message" + " where type =1 and (subtype=8 or subtype = 11) and msgDeliveryState <>3");
                // The sid is quoted into the SQL with each single quote doubled, e.g. a'b becomes
                // 'a''b'.
                if (!TextUtils.isEmpty(sid)) {
                    // 转义单引号，避免拼接SQL出错
                    builder.append(" and sid")
                            .append(" = ")
                            .append("'" + sid.replace("'", "''") + "'");
                }
                // Ordered by timestamp so pages run in chat order.
                List<IMRawColumn> cursor = MessageManager.get().query(builder.append(" order by timestamp ").toString());
                // An empty or null result returns null; RxJava 2 turns a null from fromCallable
                // into an error, which the subscriber only logs, so no adapter is set.
                if (cursor != null && !cursor.isEmpty()) {
                    List<Item> data = new ArrayList<>(cursor.size());
                    // The row to open on is named by the id query parameter of originPath; if it
                    // is missing or not a number, valueOf throws and the error is only logged.
                    int id = Integer.valueOf(Uri.parse(originPath).getQueryParameter("id"));
                    Gson gson = new Gson();
                    for(IMRawColumn col : cursor) {
                        int i = col.getInt("id");
                        String mid = col.getString("mid");
                        String body = col.getString("body");
                        int subtype = col.getInt("subtype");
                        // Set before the row's items are added, so it is the index of that row's
                        // first image.
                        if (id == i) {
                            currentPosition = data.size();
                        }
                        // Single-image rows decode as one IMElementFile; any other subtype is read
                        // as a list of rich-text elements, each image element becoming its own
                        // page.
                        if (subtype == MessageType.SubType.MESSAGE_CHAT_IMAGE.getValue()) {
                            IMElementFile element = gson.fromJson(body, IMElementFile.class);
                            if (element != null) {
                                Item item = newItem(i, mid, element.taskId, element.fileKey, element.fSize, element.bucketId);
                                // Body is kept only when the image has a task id but no file key,
                                // the case the file-bus subscriber matches by body.
                                if (!TextUtils.isEmpty(element.taskId) && TextUtils.isEmpty(element.fileKey)) {
                                    item.body = body;
                                }
                                data.add(item);
                            }
                        } else {
                            // Rich-text bodies are a JSON list; only elements of type "image"
                            // become pages, others are skipped.
                            List<IMMessage.ElementRichText> richTextList = gson.fromJson(body, new ImageViewerActivityRichTextListType(this).getType());
                            if (richTextList != null) {
                                for (IMMessage.ElementRichText element : richTextList) {
                                    if (TextUtils.equals(element.type, "image")) {
                                        Item item = newItem(i, mid, element.taskId, element.fileKey, element.fSize, element.bucketId);
                                        if (!TextUtils.isEmpty(element.taskId) && TextUtils.isEmpty(element.fileKey)) {
                                            item.body = element.toString();
                                        }
                                        data.add(item);
                                        // Narrows the start page to the exact image that was
                                        // tapped, overriding the row-level position set above.
                                        if (TextUtils.equals(item.shareId, shareElementExtra)) {
                                            currentPosition = data.size() - 1;
                                        }
                                    }
                                }
                            }
                        }

                    }
                    return data;

                } else {
                    return null;
                }
            });
        } else {// 单图
            // Single-message mode always yields one page and passes the message body into the URI.
            observable = Observable.just(message).map(msg -> {
                IMElementFile element = ImMessageFileHelper.elementFile(msg);
                return Collections.singletonList(newItem(msg.getId(), msg.getMid(), element.taskId, element.fileKey, element.fSize, element.bucketId, msg.getBody()));
            });
        }
        // The query runs on IO and the adapter is built on the main thread, bound to the lifecycle
        // so a late result after destroy is dropped.
        observable.subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    ImageAdapter adapter = new ImageAdapter(list, onDismissListener);
                    adapter.onLongClickListener = onLongClickListener;
                    viewPager.setAdapter(adapter);
                    // Opens on the page found during the query, which is 0 when no row matched.
                    viewPager.setCurrentItem(currentPosition);
                    if (list.size() > 0) {
                        pagerNumber.setVisibility(View.VISIBLE);
                        moreBtn.setVisibility(View.VISIBLE);
                    }
                    // Non-trace mode hides the counter and the menu even when there are pages, and
                    // shows the countdown tip instead.
                    if(isNonTraceMode){
                        pagerNumber.setVisibility(View.GONE);
                        moreBtn.setVisibility(View.GONE);
                        nonTrackTips.setVisibility(View.VISIBLE);

                    }
                    // The ViewPager does not report selecting the page it is already on, so page 0
                    // gets its label and download check by calling the listener directly.
                    if (currentPosition == 0 && mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(0);
                    }
                }, MLog::e);
        //非追踪模式倒计时
        if(isNonTraceMode){
            // Non-trace mode starts the countdown and sets FLAG_SECURE, which blocks screenshots
            // and screen recording of this window.
            startTimer();
            //禁止截屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            // Otherwise the flag is cleared so normal capture works.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @SuppressLint("CheckResult")
    private void startTimer() {
        // Ticks at once and then every 500 ms until the lifecycle ends; each tick re-evaluates the
        // remaining read time.
        Observable<Long> longObservable = Observable.interval(0, 500, TimeUnit.MILLISECONDS);
        longObservable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((data) -> updateNonTrackMessage(), MLog::e);
    }

    @SuppressLint("SetTextI18n")
    private void updateNonTrackMessage() {
        // The tip is hidden first so that only read state 1 shows it; any other state leaves it
        // hidden.
        nonTrackTips.setVisibility(View.GONE);
        if(message != null) {
            int remainingTime = NonTraceManager.Companion.get().remainingTime(message.getMid());
            // State 1 shows the remaining time as a number; state 2 closes the viewer with no exit
            // animation.
            switch (NonTraceManagerKt.getReadState(remainingTime)) {
                case 1:
                    nonTrackTips.setText(Integer.toString(remainingTime));
                    nonTrackTips.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    finish();
                    overridePendingTransition(0, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same as the full overload with no body, so no body parameter is added to the URI.
     */
    private Item newItem(@NonNull int id, @NonNull String mid, @NonNull String taskId, @NonNull String fileKey, @NonNull long size,@NonNull String bucketId) {
        return newItem(id, mid, taskId, fileKey, size, bucketId,null);
    }

    /**
     * Builds a thumbnail URI for one image and the Item that holds it.
     */
    private Item newItem(@NonNull int id, @NonNull String mid, @NonNull String taskId, @NonNull String fileKey, @NonNull long size,@NonNull String bucketId, String body) {
        Uri.Builder uri;
        String shareId;
        // A non-empty task id wins; only otherwise is the file key used for both the URI and the
        // share id.
        if (!TextUtils.isEmpty(taskId)) {
            uri = McUri.toImageTaskIdUri(id, taskId);
            shareId = taskId;
        } else {
            uri = McUri.toImageFileKeyUri(id, fileKey);
            shareId = fileKey;
        }
        // The thumb flag requests the thumbnail first; the download paths later strip "&thum=1" to
        // switch to the full image.
        uri.appendQueryParameter("thum", "1").appendQueryParameter("timestamp", String.valueOf(timestamp));
        if (!TextUtils.isEmpty(body)) {
            uri.appendQueryParameter("body", body);
        }
        // Constructor order is (id, mid, path, key, shareId, ...): key gets the task id or file
        // key, and shareId gets the formatted transition name.
        Item item = new Item(id, mid, uri.toString(), shareId, getString(R.string.p_session_recycler_image_transition_name, id, shareId), size, bucketId);
        return item;
    }

    /**
     * Decodes the current page's image on an IO thread and, only when a QR code is found, appends
     * the QR option to the sheet that may be showing.
     */
    private void detectQrCode() {
        final ImageViewerActivity activity = this;
        qrCodeDisposable = Observable.just(((ImageAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem()).path)
                .subscribeOn(Schedulers.io())
                .map(path -> {
                    // Glide loads the image at 1000 by 1000 and the result is cast to
                    // BitmapDrawable to get its bitmap.
                    Drawable drawable = GlideApp.with(activity.getActivity()).load(path).submit(1000, 1000).get();
                    return ((BitmapDrawable) drawable).getBitmap();
                })
                .compose(bindToLifecycle())
                .map(bitmap -> {
                    // ZBar is tried first, with ZXing as the fallback when it finds nothing.
                    qrResult = CodeUtils.scanQRImageZbar(bitmap);
                    if (qrResult == null) {
                        qrResult = CodeUtils.scanQRImageZXing(bitmap);
                    }
                    return qrResult;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null result from the map above becomes an RxJava 2 error that is only
                    // logged, so this runs only for a decoded code and inserts the option at the
                    // old end of the list.
                    int count = actionSheetAdapter.getItemCount();
                    options.add(new Option(R.string.photo_view_action_more_qr));
                    actionSheetAdapter.notifyItemInserted(count);
                }, MLog::e);

    }

    private void transfer() {
        // Loads the current page's message by id on IO and opens the contact chooser to forward
        // that one message, without offering the user themselves as a target.
        final ImageViewerActivity activity = this;
        Observable.fromCallable(() -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            Item item = adapter.getItem(viewPager.getCurrentItem());
            return MessageManager.get().queryById(item.id);
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    ChooseActivity.intent(activity.getActivity())
                            .actionType(0)
                            .supportCustomerTitle(true)
                            .messages(Collections.singletonList(msg))
                            .canChooseOwn(false)
                            .start();
                }, MLog::e);
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    private void saveToLocal() {
        Observable.fromCallable(() -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            Item item = adapter.getItem(viewPager.getCurrentItem());
            return item.path;
        }).subscribeOn(Schedulers.io())
                .map(path -> (File) Glide.with(getContext()).download(Uri.parse(path)).submit().get())
                .observeOn(AndroidSchedulers.mainThread())
                .map(file -> GalleryUtil.saveImageToGallery(getContext(), file.getAbsolutePath(),
                        WaterContainer.getWaterDrawable(viewPager)))
                .compose(bindToLifecycle())
                .subscribe(aVoid -> {
                    showTips(2, getString(R.string.p_session_save_to_gallery_success));
                }, e -> {
                    MLog.e(e);
                    showTips(3, getString(R.string.p_session_save_to_gallery_failed));
                });
    }

    private View.OnLongClickListener onLongClickListener;

    private void addFav() {
        // Loads the current page's message on IO and adds it to favorites, using the "name" extra
        // that the session previewImage overloads copy from the caller's intent.
        final ImageViewerActivity activity = this;
        Observable.fromCallable(() -> {
            ImageAdapter adapter = (ImageAdapter) viewPager.getAdapter();
            Item item = adapter.getItem(viewPager.getCurrentItem());
            return MessageManager.get().queryById(item.id);
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    Favorites.Companion.getInstance(getContext()).addFavorite(activity, getIntent().getStringExtra("name"), null, msg);
                });
    }

    private void analyzeQrCode() {
        // Does nothing until detectQrCode has stored a result; otherwise the stored result goes to
        // the scan callback.
        if (qrResult != null) {
            new MideaScanCallback(this).onAnalyzeSuccess(null, qrResult);
        }
    }

    /**
     * Action-sheet entry; its string resource id is both the label and the key the click switch
     * uses.
     */
    private class Option {
        int id;

        public Option(int id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return getString(id);
        }

        @Override
        public boolean equals(Object obj) {
            // Equality by id alone is what lets options.contains(qrCodeOption) find the QR option
            // added by detectQrCode.
            return obj instanceof Option && ((Option) obj).id == id;
        }
    }

    /**
     * Shared by every page's DismissFrameLayout: dragging fades the background and controls,
     * release past the limit closes the viewer, and cancel restores them.
     */
    private DismissFrameLayout.OnDismissListener onDismissListener = new DismissFrameLayout.OnDismissListener() {
        @Override
        public void onScaleProgress(float scale) {
            // Each step subtracts a slice of full alpha, e.g. scale 0.05 gives 12 and lowers alpha
            // from 255 to 243.
            float temp = (int) (ALPHA_MAX * scale); // 渐变色值递进梯度
            int alpha = Math.min(ALPHA_MAX, colorDrawable.getAlpha() - (int) temp); // 避免色值过大引发bug
            colorDrawable.setAlpha(alpha);
            // Controls fade ten times faster than the scale, so with scale 0.05 an opaque counter
            // drops to 0.5.
            pagerNumber.setAlpha(Math.min(1, pagerNumber.getAlpha() - scale * 10));
            moreBtn.setAlpha(Math.min(1, moreBtn.getAlpha() - scale * 10));
        }

        @Override
        public void onDismiss() {
            // Closing goes through finishAfterTransition so the image animates back to the tapped
            // view.
            ActivityCompat.finishAfterTransition(getActivity());
        }

        @Override
        public void onCancel() {
            // Restores the background and controls after a drag that did not close the viewer.
            colorDrawable.setAlpha(ALPHA_MAX);
            pagerNumber.setAlpha(ALPHA_MAX);
            moreBtn.setAlpha(1f);
        }
    };

    @Override
    public void finishAfterTransition() {
        String calculateResultSid;
        if (viewPager.getAdapter() != null) {
            int currentPosition = viewPager.getCurrentItem();
            // The page title is the item's shareId, the same value set as the page view's tag and
            // transition name.
            calculateResultSid = viewPager.getAdapter().getPageTitle(currentPosition).toString();

            Intent data = new Intent();
            data.putExtra(START_SHARE_ELEMENT_EXTRA, originPath);
            data.putExtra(END_SHARE_ELEMENT_EXTRA, calculateResultSid);
            MLog.i("finishAfterTransition:" + calculateResultSid);
            setResult(Activity.RESULT_OK, data);
            // Only when the page changed; on the starting page the default mapping already names
            // the right view.
            if (currentPosition != this.currentPosition) {
                View view = viewPager.findViewWithTag(calculateResultSid);
                setSharedElementCallback(view);
            }
        }
        super.finishAfterTransition();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setSharedElementCallback(View view) {
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                MLog.i("onMapSharedElements:TransitionName:" + view.getTransitionName() + " names:" + names);
                names.clear();
                sharedElements.clear();
                names.add(view.getTransitionName());
                sharedElements.put(view.getTransitionName(), view);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setStartPostTransition(final View sharedView) {
        sharedView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        // Returning false skips that one frame; the listener removes itself first
                        // so this runs only once.
                        return false;
                    }
                });

    }

    /**
     * Looks up whether the original of one image is already available and shows the download
     * button only when it is not; the returned Disposable lets the page listener cancel it.
     */
    private Disposable checkOriginal(Uri uri, View button) {
        String taskId = uri.getQueryParameter("taskid");
        String fileKey = uri.getQueryParameter("file_key");
        // With no task id the file key is used, decoded first because it was stored URL-encoded in
        // the URI.
        if (TextUtils.isEmpty(taskId)) {
            taskId = Uri.decode(fileKey);
        }
        return Observable
                .just(taskId)
                .map(ImMessageFileHelper::isOk)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isOK -> {
                    // True hides the download button; false or any other outcome of isOk shows it.
                    if (isOK) {
                        button.setVisibility(View.GONE);
                    } else {
                        button.setVisibility(View.VISIBLE);
                    }
                }, MLog::e);

    }

    /**
     * One pager page; id and mid identify the source message and bucketId and size feed the V5
     * download and the size label.
     */
    public static class Item {
        int id;
        /**
         * Image URI that is loaded; starts with thum=1 and is changed in place to the full-size
         * URI after a download.
         */
        String path;
        String shareId;
        String mid;
        String key;
        long size;
        String bucketId;
        /**
         * Raw JSON kept only for task-id images without a file key; null otherwise.
         */
        String body;

        Item(int id, String mid, String path, String key, String shareId, long size, String bucketId) {
            this.id = id;
            this.mid = mid;
            this.path = path;
            this.shareId = shareId;
            this.key = key;
            this.size = size;
            this.bucketId = bucketId;
        }
    }

    /**
     * Builds one zoomable page per Item and can reload a single live page without rebuilding the
     * others.
     */
    private class ImageAdapter extends PagerAdapter {
        private List<Item> data;
        View.OnLongClickListener onLongClickListener;
        private DismissFrameLayout.OnDismissListener onDismissListener;
        /**
         * Items waiting for an in-place reload; getItemPosition removes each entry as it handles
         * it.
         */
        private List<Item> notifyIdList;

        public ImageAdapter(@NonNull List<Item> data, DismissFrameLayout.OnDismissListener onDismissListener) {
            this.data = data;
            this.onDismissListener = onDismissListener;
            notifyIdList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return data == null ? 0 : data.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Builds a BigImageView page wrapped in a DismissFrameLayout, tagged so the adapter
            // and the exit transition can find it again.
            final BigImageView bigImageView = new BigImageView(container.getContext());
            bigImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            bigImageView.setInitScaleType(3);
            bigImageView.setImageViewFactory(new GlideImageViewFactory());
            bigImageView.setFailureImage(ContextCompat.getDrawable(getContext(), R.drawable.wrap_default_image_load_failed));

            // Shows an indeterminate spinner in the primary colour while loading; progress values
            // are ignored.
            bigImageView.setProgressIndicator(new ProgressIndicator() {
                ImageView progress;

                @Override
                public View getView(BigImageView parent) {
                    progress = new ImageView(parent.getContext());
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = Gravity.CENTER;
                    progress.setLayoutParams(params);

                    CircularProgressDrawable drawable = new CircularProgressDrawable(parent.getContext());
                    drawable.setStyle(CircularProgressDrawable.LARGE);
                    drawable.setColorSchemeColors(ResUtils.getAttrColor(parent.getContext(), R.attr.colorPrimary));
                    drawable.setArrowEnabled(false);
                    progress.setImageDrawable(drawable);

                    return progress;
                }

                @Override
                public void onStart() {
                    if (progress != null && progress.getDrawable() instanceof CircularProgressDrawable) {
                        ((CircularProgressDrawable) progress.getDrawable()).start();
                    }
                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onFinish() {
                    if (progress != null && progress.getDrawable() instanceof CircularProgressDrawable) {
                        ((CircularProgressDrawable) progress.getDrawable()).stop();
                    }
                }
            });
            Item item = getItem(position);
            // When the non-trace message must be hidden, a placeholder with a text tip is shown as
            // the failure image and no load is started.
            if (message != null && NonTraceManagerKt.needHide(message)){
                Context context = getContext();
                bigImageView.setFailureImage(new TextDrawable(ContextCompat.getDrawable(context, R.drawable.p_session_chat_non_trace_img_placeholder)
                        , context.getString(R.string.p_session_non_trace_img_read_tips), ContextCompat.getColor(context, R.color.M07)
                        , SizeUtils.dp2px(context, 12f)));
                bigImageView.onFail(new RuntimeException("nonTraceManager needHide message"));
            }else {
                bigImageView.showImage(Uri.parse(item.path));
            }
            //滑动退出容器
            DismissFrameLayout dismissFrameLayout = new DismissFrameLayout(container.getContext());
            // The wrapper gives each page drag-to-dismiss, reported to the shared listener.
            dismissFrameLayout.setDismissListener(onDismissListener);
            dismissFrameLayout.setLayoutParams(new ViewPager.LayoutParams());

            dismissFrameLayout.addView(bigImageView);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The share id doubles as transition name and tag so finishAfterTransition can
                // find this view with findViewWithTag.
                String shareId = getPageTitle(position).toString();
                bigImageView.setTransitionName(shareId);
                bigImageView.setTag(shareId);
                // Only the starting page releases the postponed enter transition.
                if (position == currentPosition) {
                    ImageViewerActivity.this.setStartPostTransition(bigImageView);
                }
            }
            // A single tap closes the viewer with the return transition.
            bigImageView.setOnClickListener((v) -> ActivityCompat.finishAfterTransition(getActivity()));
            container.addView(dismissFrameLayout);
            // The wrapper carries its Item so getItemPosition can tell which page needs a reload.
            dismissFrameLayout.setTag(item);
            bigImageView.setOnLongClickListener(onLongClickListener);
            return dismissFrameLayout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the DismissFrameLayout returned by instantiateItem.
            container.removeView((View) object);
        }

        public Item getItem(int position) {
            return data.get(position);
        }

        public List<Item> getData() {
            return data;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Returns the formatted transition name stored as shareId, not the raw task id or file
            // key.
            return data.get(position).shareId;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            if (object instanceof DismissFrameLayout && ((View) object).getTag() instanceof Item) {
                DismissFrameLayout dismissFrameLayout = (DismissFrameLayout) object;
                Item item = (Item) dismissFrameLayout.getTag();
                if (notifyIdList.remove(item)) {
                    BigImageView bigImageView = (BigImageView) dismissFrameLayout.getChildAt(0);
                    bigImageView.showImage(Uri.parse(item.path));
                }
            }
            // The default answer keeps the page in place, so only the image is reloaded and the
            // view is not rebuilt.
            return super.getItemPosition(object);
        }

        public void notifyItemChange(Item item) {
            // Marks the item before notifying so getItemPosition sees it during that pass.
            notifyIdList.add(item);
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Pages are keyed by their own wrapper view.
            return view == o;
        }
    }

    @Override
    public boolean disableConvertActivityFromTranslucent() {
        return true;
    }

    public static void previewImage(@NonNull AppCompatActivity activity, @NonNull View view, @NonNull String sid, @NonNull String path, @NonNull SharedElementCallback callback) {
        // Session overload called from an activity: the viewer lists all images of sid and opens
        // on path, then reports the final page back through the result.
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        intent.putExtra(PATH_EXTRA, path);
        intent.putExtra(SID_EXTRA, sid);
        intent.putExtra("name", activity.getIntent().getStringExtra("name"));
        // The tapped view's tag is compared with Item.shareId to choose the starting image.
        intent.putExtra(START_SHARE_ELEMENT_EXTRA, view.getTag().toString());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(activity, view, view.getTransitionName()).toBundle();
            // Request code 0; the exit callback is set so the caller can remap its shared element
            // on return.
            ActivityCompat.startActivityForResult(activity, intent, 0, bundle);
            activity.setExitSharedElementCallback(callback);
        } else {
            activity.startActivity(intent);
        }

    }

    public static void previewImage(@NonNull Fragment fragment, @NonNull View view, @NonNull String sid, @NonNull String path, @NonNull SharedElementCallback callback) {
        // Fragment version of the session overload; any exception while building or starting the
        // intent is caught and only printed.
        try {
            Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
            intent.putExtra(PATH_EXTRA, path);
            intent.putExtra(SID_EXTRA, sid);
            intent.putExtra("name", fragment.getActivity().getIntent().getStringExtra("name"));
            intent.putExtra(START_SHARE_ELEMENT_EXTRA, view.getTag().toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), view, view.getTransitionName()).toBundle();
                fragment.startActivityForResult(intent, 0, bundle);
                fragment.setExitSharedElementCallback(callback);
            } else {
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void previewImage(@NonNull Fragment fragment, @NonNull View view, @NonNull IMMessage msg) {
            // Single-message overload with favorites turned off; started without a result, so the
            // caller gets no page back.
            Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
            intent.putExtra(MSG_EXTRA, msg);
            intent.putExtra(CAN_FAV_EXTRA, false); // 没有添加收藏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), view, view.getTransitionName()).toBundle();
                fragment.startActivity(intent,bundle);
            } else {
                fragment.startActivity(intent);
            }
    }

    public static void previewImage(@NonNull Fragment fragment, View view, @NonNull IMMessage msg, boolean isNonTrackMode) {
        // Like the one above but sets non-trace mode; the view may be null, in which case no scene
        // transition is used.
        Intent intent = new Intent(fragment.getContext(), ImageViewerActivity.class);
        intent.putExtra(MSG_EXTRA, msg);
        intent.putExtra(NON_TRACE_MODE_EXTRA, isNonTrackMode);
        intent.putExtra(CAN_FAV_EXTRA, false); // 没有添加收藏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            Bundle bundle = ActivityOptions.makeSceneTransitionAnimation(fragment.getActivity(), view, view.getTransitionName()).toBundle();
            fragment.startActivity(intent, bundle);
        } else {
            fragment.startActivity(intent);
        }
    }
}
