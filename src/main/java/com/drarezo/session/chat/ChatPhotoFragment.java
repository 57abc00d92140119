/*
 * Shows the device's gallery as a horizontal strip inside a chat, lets the user pick up to nine
 * items and sends them to the current chat. A cursor loader feeds the adapter once storage
 * permission is granted and the fragment is visible and resumed. Each selection change updates the
 * send button, the original-size checkbox label and the edit button. Results from the preview
 * screen, the gallery picker and the image editor come back through onActivityResult, which either
 * sends a file directly or replaces the selection and presses the send button. Images go out
 * through ChatBean one path at a time; videos are size-checked, given a 200x200 thumbnail on a
 * background pool and uploaded through an observable tied to the fragment's lifecycle.
 */
package com.drarezo.session.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.lemon.live.R;
import com.drarezo.aop.DevAspect;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.log.MLog;
import com.drarezo.matisse.Matisse;
import com.drarezo.matisse.MatisseFrom;
import com.drarezo.matisse.MimeType;
import com.drarezo.matisse.internal.entity.Item;
import com.drarezo.matisse.internal.utils.PathUtils;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.session.adapter.ChatHorizontalPhotoAdapter;
import com.drarezo.session.model.GalleryModel;
import com.drarezo.util.FileIOUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.bean.ChatBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.BuildConfig;
import com.branoro.connect.R2;
import com.branoro.fragment.McBaseFragment;
import com.branoro.glide.GlideApp;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChatPhotoFragment extends McBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        IChatFragment{
    /**
     * Request code shared by the preview activity and the gallery picker, so both results are
     * handled in the same branch of onActivityResult.
     */
    public static final int REQUEST_CODE_ALBUM = 10;
    /**
     * Selection cap given to the adapter and the picker, and shown as the second number in the
     * send-count label.
     */
    public static final int MAX_SELECTED_COUNT=9;

    // join point handed to DevAspect once onLoadFinished has run
    private static final JoinPoint.StaticPart LOAD_FINISHED_PART;

    static {
        // Built once when the class loads, so onLoadFinished only has to create the per-call join
        // point from it.
        Factory factory = new Factory("ChatPhotoFragment.java", ChatPhotoFragment.class);
        LOAD_FINISHED_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onLoadFinished", "com.drarezo.session.chat.ChatPhotoFragment",
                        "android.support.v4.content.Loader:android.database.Cursor", "loader:data", "", "void"), 319);
    }

    @BindView(R2.id.photo_recycler_view) RecyclerView photoListView;
    @BindView(R2.id.no_pictures) TextView no_pictures;
    @BindView(R2.id.checkbox) public CheckBox checkbox;
    @BindView(R2.id.send_photo) McButton sendPhotoBtn;
    @BindView(R2.id.open_gallery) TextView openGalleryBtn;
    @BindView(R2.id.cancel_btn) TextView cancelBtn;
    @BindView(R2.id.preview_number_tv)TextView previewNumberTv;
    @BindView(R2.id.preview_checkbox)McCheckBox previewCheckbox;
    @BindView(R2.id.preview_bar)ConstraintLayout previewBar;
    @BindView(R2.id.p_session_image_edit) TextView imageEdit;
    /**
     * Holds both the gallery cursor and the current selection; the fragment keeps no selection of
     * its own and always reads it from here.
     */
    public ChatHorizontalPhotoAdapter mAdapter;
    /**
     * Byte total of the selected items, shown in the checkbox label while original is checked.
     * calculateSize only adds to it, so callers zero it before recalculating.
     */
    private long totalSize;


    public static ChatPhotoFragment newInstance(){
        return new ChatPhotoFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_photo_scroll,container,false);
        // Fills the @BindView fields. They are null until this runs, and every listener set up in
        // onViewCreated depends on them.
        ButterKnife.bind(this,view);

        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        LinearLayoutManager mLayoutManager=new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoListView.setLayoutManager(mLayoutManager);
        Drawable divider = ContextCompat.getDrawable(view.getContext(), R.drawable.mc_ui_layout_divider);
        // ContextCompat.getDrawable can return null, and in that case the strip is shown without
        // dividers.
        if (divider != null) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(view.getContext(), DividerItemDecoration.HORIZONTAL);
            itemDecoration.setDrawable(divider);
            photoListView.addItemDecoration(itemDecoration);
        }
        // Starts with no cursor; rows appear only when onLoadFinished swaps one in.
        mAdapter=new ChatHorizontalPhotoAdapter(null);
        mAdapter.setMaxSelectedCount(MAX_SELECTED_COUNT);
        mAdapter.setOnItemClickListener(new ChatHorizontalPhotoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ChatHorizontalPhotoAdapter.ViewHolder holder, GalleryModel galleryModel) {
                // Opens the preview at the tapped item and passes the original flag and the
                // current selection, so the preview can return an updated selection under
                // REQUEST_CODE_ALBUM.
                GalleryPreviewActivity.start(ChatPhotoFragment.this,REQUEST_CODE_ALBUM,galleryModel.id,checkbox.isChecked(),mAdapter.getSelectImageList());
            }

            @Override
            public void onCheckChange(ChatHorizontalPhotoAdapter.ViewHolder holder, GalleryModel galleryModel, boolean isChecked) {
                if (mAdapter.getSelectCount()>0) {
                    sendPhotoBtn.setEnabled(true);
                    // For example, with 3 items selected the label is built from
                    // gallery_send_count with 3 and 9.
                    sendPhotoBtn.setText(String.format(getString(R.string.gallery_send_count),mAdapter.getSelectCount(),MAX_SELECTED_COUNT));
                    // Cleared first because calculateSize adds onto the existing value; without
                    // this, each change would stack on the previous total.
                    totalSize=0;
                    if (checkbox.isChecked()){
                        calculateSize();
                    }else {
                        checkbox.setText(R.string.original_photo);
                    }
                } else {
                    sendPhotoBtn.setEnabled(false);
                    sendPhotoBtn.setText(getString(R.string.send));
                    checkbox.setText(R.string.original_photo);
                }
                // Editing needs exactly one selection, and the selected item must be an image.
                imageEdit.setEnabled(mAdapter.getSelectCount() == 1 && mAdapter.getSelectImageList().get(0).isImage());
            }
        });
        photoListView.setAdapter(mAdapter);

        openGalleryBtn.setOnClickListener(v -> {
            // In trace mode the picker offers only images, which matches the rows onCreateLoader
            // lists.
            Matisse.from(ChatPhotoFragment.this)
                    .choose(getChatEnv().isNonTraceMode()? MimeType.ofImage():MimeType.ofAll(), false)
                    .countable(true)
                    .maxSelectable(MAX_SELECTED_COUNT)
                    .thumbnailScale(0.85f)
                    .showSingleMediaType(true)
                    .checkOrigin(true)
                    .from(MatisseFrom.Other)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .forResult(REQUEST_CODE_ALBUM);
        });


        sendPhotoBtn.setOnClickListener((v)->{
            // Sends the selection before reset, then returns the button and checkbox to the empty
            // state.
            sendChatImage(checkbox.isChecked(),mAdapter.getSelectImageList());
            mAdapter.reset();
            sendPhotoBtn.setEnabled(false);
            sendPhotoBtn.setText(getString(R.string.send));
            // If the box was checked, this fires the listener below, which also zeroes totalSize.
            checkbox.setChecked(false);
            checkbox.setText(R.string.original_photo);
        });

        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the box with nothing selected shows only the plain label, because there is
            // nothing to add up.
            if (isChecked&&mAdapter.getSelectCount()>0){
                calculateSize();
            }
            else {
                totalSize=0;
                checkbox.setText(R.string.original_photo);
            }
        });

        /*F_EDIT_IMAGE*/
        imageEdit.setVisibility(BuildConfig.F_EDIT_IMAGE? View.VISIBLE:View.GONE);
        // throttleFirst drops further clicks within 500 ms of the first one, so a double tap opens
        // the editor once.
        RxView.clicks(imageEdit).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            List<GalleryModel> selectedItems = mAdapter.getSelectImageList();
            // With zero or several items selected the click does nothing; only a single selected
            // path is edited.
            if (selectedItems!=null&&selectedItems.size()==1){
                IMGEditActivity.startForResult(this, selectedItems.get(0).path, getActivity().getString(R.string.send));
            }
        });



    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loader 0 starts at most once: only when the fragment is visible, resumed and has no
        // loader yet. If permission is denied nothing loads, and a later visibility change asks
        // again.
        if (isVisibleToUser && isResumed() && getLoaderManager().getLoader(0) == null) {
            new RxPermissions(getActivity()).request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
                if (granted) {
                    getLoaderManager().initLoader(0, null, this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Destroying loader 0 here releases its cursor together with the fragment.
        getLoaderManager().destroyLoader(0);
        super.onDestroy();
    }


    /**
     * Adds each selected item's size to totalSize and appends it to the label. For example, items
     * of 1,000,000 and 500,000 bytes give 1,500,000, which Formatter shows as a readable size.
     */
    private void calculateSize(){
        for (GalleryModel image:mAdapter.getSelectImageList()){
            totalSize+=image.size;
        }
        checkbox.setText(String.format("%s(%s)",getString(R.string.original_photo),Formatter.formatFileSize(getContext(),totalSize)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (resultCode==Activity.RESULT_OK){
                // True if either this fragment's box or the returned "original" extra is set. It
                // is used only to set the checkbox before the non-edit send.
                boolean send = checkbox.isChecked()||data.getBooleanExtra("original",false);
                boolean editSend = data.getBooleanExtra("editSend",false);
                boolean original = data.getBooleanExtra("original",false);
                // The preview returned an edited file. It is sent alone, with the returned
                // original flag, and only if the file exists and is not empty.
                if (editSend){
                    String path = data.getStringExtra("extra_result_selection_path");
                    File file = new File(path);
                    if (file.exists() && file.length() > 0){
                        sendChatImage(original, path);
                        mAdapter.reset();
                        sendPhotoBtn.setEnabled(false);
                        sendPhotoBtn.setText(getString(R.string.send));
                        checkbox.setChecked(false);
                        checkbox.setText(R.string.original_photo);
                    }
                }else {
                    checkbox.setChecked(send);
                    // Entries may be GalleryModel objects from the preview or picker Items. Items
                    // are converted with a path resolved from their uri and zero for the last two
                    // fields, and any other entry is dropped.
                    ArrayList<?> path = data.getParcelableArrayListExtra("extra_result_selection_path");
                    List<GalleryModel> images=new ArrayList<>();
                    for (Object o:path){
                        if (o instanceof GalleryModel){
                            images.add((GalleryModel) o);
                        }else if (o instanceof Item){
                            Item item =(Item)o;
                            String realPath= PathUtils.getPath(getContext(),item.uri);
                            images.add(new GalleryModel(item.id,realPath,item.mimeType,item.size,item.duration,0,0));
                        }
                    }
                    mAdapter.replaceAll(images);
                    // Pressing the send button reuses its handler, so a confirmed pick is sent at
                    // once and the controls are reset.
                    sendPhotoBtn.performClick();
                }
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                boolean send = data.getBooleanExtra("original",false);
                checkbox.setChecked(send);
                ArrayList<GalleryModel> path = data.getParcelableArrayListExtra("extra_result_selection_path");
                mAdapter.replaceAll(path);
            }
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK){
            String path = data.getStringExtra("IMAGE_SAVE_PATH");
            File file = new File(path);
            if (file.exists() && file.length() > 0){
                sendChatImage(true, path);
                mAdapter.reset();
                sendPhotoBtn.setEnabled(false);
                sendPhotoBtn.setText(getString(R.string.send));
                checkbox.setChecked(false);
                checkbox.setText(R.string.original_photo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Trace mode lists only images, in line with the picker restriction in onViewCreated.
        if (getChatEnv().isNonTraceMode()){
            return GalleryLoader.onlyShowImages(getContext());
        }
        return GalleryLoader.showAll(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // Created before the swap and passed to DevAspect in finally, so the aspect runs even if
        // the swap throws.
        JoinPoint joinPoint = Factory.makeJP(LOAD_FINISHED_PART, this, this, loader, data);
        try {
            // GalleryLoader.filter receives the adapter's current cursor, the new data and 0, and
            // the adapter swaps in whatever it returns.
            mAdapter.swapCursor(GalleryLoader.filter(mAdapter.getCursor(),data,0));
        } finally {
            DevAspect.aspectOf().afterAfterViews(joinPoint);
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // Drops the adapter's cursor because the loader's data is no longer valid.
        mAdapter.swapCursor(null);
    }




    /**
     * Each path is sent as an image to the session from getChatEnv, with the cross-domain app key
     * looked up by session id.
     */
    public void sendChatImage(boolean isOriginal,String... images){
        ChatBean.getInstance().chatImageList(getContext().getApplicationContext(),
                getChatEnv().getSid(),getChatEnv().getUid(), SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),isOriginal,getChatEnv().isNonTraceMode(),images);
    }

    /**
     * Images are sent one path per call, each video gets its own upload chain, and items that are
     * neither image nor video are skipped.
     */
    public void sendChatImage(boolean isOriginal, Collection<GalleryModel> images){
        for (GalleryModel image:images){
            if (image.isImage()){
                ChatBean.getInstance().chatImageList(getContext().getApplicationContext(),
                        getChatEnv().getSid(),getChatEnv().getUid(),SidManager.get().getCrossDomainAppkey(getChatEnv().getSid()),isOriginal,getChatEnv().isNonTraceMode(),image.path);
            }else if (image.isVideo()){
                Observable.just(image)
                        .filter(galleryModel -> {
                            long limit = galleryModel.size;
                            // The limit is in megabytes and is converted to bytes. For example, a
                            // limit of 20 gives 20,971,520 bytes; a larger video shows a toast and
                            // the filter stops the chain.
                            if (UserAppAccess.getFileLimit()*1024*1024<limit){
                                ToastUtils.showShort(getContext().getApplicationContext(),
                                        String.format(getString(R.string.p_session_send_video_limit),
                                                UserAppAccess.getFileLimit()));
                                return false;
                            }
                            return true;
                        })
                        .subscribeOn(AppUtil.appPool())
                        .map(galleryModel -> {
                            // The blocking get() runs on the app pool chosen by subscribeOn. The
                            // centre-cropped 200x200 thumbnail is written to the cache dir under
                            // the current time in milliseconds.
                            Bitmap bitmap = GlideApp.with(getContext()).asBitmap().load(galleryModel.getContentUri()).centerCrop().submit(200, 200).get();
                            InputStream image1 = BitmapUtil.bitmap2InputStream(bitmap);
                            File tempFile=new File(getContext().getCacheDir(),String.valueOf(System.currentTimeMillis()));
                            FileIOUtils.writeFileFromIS(tempFile,image1);
                            return tempFile;
                        })
                        .concatMap(bitmapFile -> ChatBean.getInstance().chatVideoObservable(getContext().getApplicationContext(), getChatEnv().getSid(),getChatEnv().getUid(),bitmapFile.getPath(), image.path, image.duration, SidManager.get().getCrossDomainAppkey(getChatEnv().getSid())))
                        .compose(bindToLifecycle())
                        .subscribe(new McObserver<Boolean>(getContext()) {
                            @Override
                            public void onSuccess(Boolean aBoolean) throws Exception {

                            }

                            @Override
                            public void onFailed(Throwable e) {
                                // Failures are only logged; success and report do nothing.
                                MLog.e(e);
                            }

                            @Override
                            public void report(Context context, Throwable t) {

                            }
                        });
            }
        }
    }



    @Override
    public ChatEnv getChatEnv(){
        // The host context must implement ChatEnv; any other host makes this cast throw
        // ClassCastException.
        return (ChatEnv) getContext();
    }

}
