/*
 * Handles picking a picture. An action sheet offers options by position: 0 starts the camera, 1
 * opens the gallery and 2 invokes SaveImageCallback. The host forwards its activity results back
 * here. A gallery pick is first copied to a local crop path on a background pool and then cropped,
 * a camera shot goes straight to cropping, and the crop result's path is passed to
 * CropImageCallback. Activity and fragment hosts get parallel overloads that differ in how they
 * reach the context, the lifecycle and the fragment manager. The last shown sheet is kept so that
 * hidePicker and the option handlers can dismiss it.
 */
package com.drarezo.me.bean;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.drarezo.base.BaseActivity;
import com.drarezo.base.BaseFragment;
import com.drarezo.log.MLog;
import com.drarezo.widget.dialog.McActionSheet;
import com.drarezo.widget.dialog.McActionSheet.ItemHolder;
import com.branoro.ConnectApplication;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.connect.R;
import com.branoro.utils.AppUtil;
import com.branoro.utils.TakePhotoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PhotoPickerHelper {

    /**
     * Option labels; their order must match the switch positions. getItemCount uses this array's
     * length, so position 2 exists only if the chosen array has a third entry.
     */
    String[] modes;
    /**
     * Sheet from the latest showPicker call; it is null until then, and hidePicker checks for
     * that.
     */
    McActionSheet sheet;
    private boolean fromFragment;

    /**
     * Private so that instances come from newInstance, which always fills modes.
     */
    private PhotoPickerHelper() {
    }

    public static PhotoPickerHelper newInstance(boolean isSave) {
        PhotoPickerHelper helper = new PhotoPickerHelper();
        // isSave chooses between two string arrays, read from the application instance's resources
        // rather than from a caller's context.
        helper.modes = ConnectApplication.getInstance().getResources().getStringArray(isSave ? R.array.p_session_photo_pick_mode_with_save : R.array.p_session_photo_pick_mode);
        return helper;
    }

    /**
     * Must be called from the host activity's onActivityResult. Anything other than RESULT_OK is
     * ignored, and so are request codes other than the three handled here.
     */
    public void onActivityResult(BaseActivity activity, int requestCode, int resultCode, Intent data, CropImageCallback callback) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            switch (requestCode) {
                // picked image: copy locally, then crop
                case 4097:
                    createIconInLocal(activity, data);
                    break;
                // photo taken
                case 4098:
                    // Passes null as the path, unlike the gallery branch, which passes the copied
                    // file.
                    TakePhotoUtil.startCropImage(activity, null);
                    break;
                // cropped image
                case 4099:
                    if (callback != null) {
                        // The cropped file's path is read from an intent extra; data must be
                        // non-null here or this call throws.
                        callback.onResult(data.getStringExtra("image-organizationUser"));
                    }
                    break;
            }
        }
    }

    /**
     * Fragment-host twin of the method above: same codes and same flow, but copying and cropping
     * start from the fragment.
     */
    public void onActivityResult(BaseFragment fragment, int requestCode, int resultCode, Intent data, CropImageCallback callback) {
        if (resultCode == AppCompatActivity.RESULT_OK) {
            switch (requestCode) {
                // picked image: copy locally, then crop
                case 4097:
                    createIconInLocal(fragment, data);
                    break;
                // photo taken
                case 4098:
                    TakePhotoUtil.startCropImage(fragment, null);
                    break;
                // cropped image
                case 4099:
                    if (callback != null) {
                        callback.onResult(data.getStringExtra("image-organizationUser"));
                    }
                    break;
            }
        }
    }


    /**
     * Creates a new destination path for each pick; the copy lands there, and the same path is
     * handed to cropping.
     */
    @SuppressLint("CheckResult")
    private void createIconInLocal(BaseFragment fragment, Intent data) {
        String outPath = TakePhotoUtil.createCropImagePath();
        // The copy runs on the chat pool, and cropping starts on the main thread only after the
        // copy returns. Any exception, such as a failed open, goes to MLog.e and no cropping
        // starts.
        Observable.just(data)
                .subscribeOn(AppUtil.chatPool())
                .doOnNext(intent1 -> {
                    // Both streams are closed when the copy ends, also if it throws.
                    try (InputStream in = fragment.getActivity().getContentResolver().openInputStream(intent1.getData());
                         FileOutputStream out = new FileOutputStream(new File(outPath))) {
                        TakePhotoUtil.copyStream(in, out);
                    }
                })
                .compose(fragment.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent1 -> {
                    TakePhotoUtil.startCropImage(fragment, outPath);
                }, MLog::e);
    }

    /**
     * Activity-host twin of the fragment version; it opens the URI through the activity's own
     * content resolver.
     */
    @SuppressLint("CheckResult")
    private void createIconInLocal(BaseActivity activity, Intent data) {
        String outPath = TakePhotoUtil.createCropImagePath();
        Observable.just(data)
                .subscribeOn(AppUtil.chatPool())
                .doOnNext(intent1 -> {
                    try (InputStream in = activity.getContentResolver().openInputStream(intent1.getData());
                         FileOutputStream out = new FileOutputStream(new File(outPath))) {
                        TakePhotoUtil.copyStream(in, out);
                    }
                })
                .compose(activity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent1 -> {
                    TakePhotoUtil.startCropImage(activity, outPath);
                }, MLog::e);
    }


    /**
     * Shows the sheet without a save callback, so tapping position 2 only dismisses the sheet.
     */
    public void showPicker(BaseActivity fragment) {
        this.showPicker(fragment, null);
    }

    /**
     * Builds a new sheet on each call and replaces the stored one. The parameter named fragment is
     * the activity that shows the sheet and hosts the launched screens.
     */
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    public void showPicker(BaseActivity fragment, SaveImageCallback callback) {
        sheet = new McActionSheet.Builder()
                .setAdapter(new RecyclerView.Adapter<ItemHolder>() {
                    @Override
                    @NonNull
                    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                        // Each bind sets a new click listener, so a recycled holder acts for its
                        // current position.
                        holder.option.setText(modes[position]);
                        holder.option.setOnClickListener(v -> {
                            // Each tap sends one item through map on the main thread. doFinally
                            // dismisses the sheet right after the switch, before any permission
                            // answer or launched screen comes back.
                            Observable.just(position)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .map(integer -> {
                                        switch (position) {
                                            case 0:
                                                // The camera needs the CAMERA permission; if it is
                                                // denied, a toast shows and nothing is launched. The
                                                // request is tied to the activity's lifecycle.
                                                RxPermissionsUtils.request(fragment, Manifest.permission.CAMERA)
                                                        .compose(fragment.bindToLifecycle())
                                                        .subscribe(granted -> {
                                                            if (granted) {
                                                                TakePhotoUtil.takePicture(fragment);
                                                            } else {
                                                                Toast.makeText(fragment, R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                break;
                                            case 1:
                                                // The gallery opens once the CAMERA request emits,
                                                // whatever its granted value.
                                                RxPermissionsUtils.request(fragment, Manifest.permission.CAMERA)
                                                        .compose(fragment.bindToLifecycle())
                                                        .subscribe(granted -> {

                                                            TakePhotoUtil.takeGallery(fragment);

                                                        });
                                                break;
                                            case 2:
                                                if (callback != null) {
                                                    callback.onClickSave();
                                                }
                                                break;
                                        }
                                        return integer;
                                    }).doFinally(() -> {

                                        if (sheet != null) {
                                            fragment.runOnUiThread(() -> sheet.dismiss());
                                        }

                                    })
                                    .subscribe();
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return modes.length;
                    }

                }).build();
        sheet.show(fragment.getSupportFragmentManager());
    }

    /**
     * Fragment-host variant: the caller supplies the fragment manager that shows the sheet, and
     * this call also sets fromFragment.
     */
    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
    public void showPicker(BaseFragment fragment, FragmentManager fragmentManager, SaveImageCallback callback) {
        this.fromFragment = true;
        sheet = new McActionSheet.Builder()
                .setAdapter(new RecyclerView.Adapter<ItemHolder>() {
                    @Override
                    @NonNull
                    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
                    }

                    @Override
                    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                        holder.option.setText(modes[position]);
                        holder.option.setOnClickListener(v -> {
                            Observable.just(position)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .map(integer -> {
                                        switch (position) {
                                            case 0:
                                                // The permission is requested through the fragment's
                                                // context; if it is denied, a toast shows and
                                                // nothing is launched.
                                                RxPermissionsUtils.request(fragment.getContext(), Manifest.permission.CAMERA)
                                                        .subscribe(granted -> {
                                                            if (granted) {
                                                                TakePhotoUtil.takePicture(fragment);
                                                            } else {
                                                                Toast.makeText(fragment.getContext(), R.string.permission_camera_failed, Toast.LENGTH_SHORT).show();
                                                            }
                                                        });
                                                break;
                                            case 1:
                                                RxPermissionsUtils.request(fragment.getContext(), Manifest.permission.CAMERA)
                                                        .subscribe(granted -> {
                                                            TakePhotoUtil.takeGallery(fragment);
                                                        });
                                                break;
                                            case 2:
                                                if (callback != null) {
                                                    callback.onClickSave();
                                                }
                                                break;
                                        }
                                        return integer;
                                    }).doFinally(() -> {
                                        if (sheet != null) {
                                            // Dismissal goes through an empty Observable observed
                                            // on the main thread, whose doOnTerminate fires when
                                            // it completes.
                                            Observable.empty().observeOn(AndroidSchedulers.mainThread())
                                                    .doOnTerminate(() -> sheet.dismiss())
                                                    .subscribe();
                                        }
                                    })
                                    .subscribe();
                        });

                    }

                    @Override
                    public int getItemCount() {
                        return modes.length;
                    }


                })
                .build();
        sheet.show(fragmentManager);
    }


    /**
     * Does nothing before the first showPicker; after that it dismisses the most recent sheet.
     */
    public void hidePicker() {
        if (sheet != null) {
            sheet.dismiss();
        }
    }

    /**
     * Receives the cropped image's local path from the crop result extra, which is null if the
     * extra is absent.
     */
    public interface CropImageCallback {
        void onResult(String localPath);
    }

    /**
     * Called when the option at position 2 is tapped.
     */
    public interface SaveImageCallback {
        void onClickSave();
    }
}
