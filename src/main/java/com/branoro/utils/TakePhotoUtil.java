/*
 * Starts the avatar picture steps for a result, from an activity or a fragment, and owns the files
 * they write. The caller's result handler chains the steps. After the gallery it hands a path to
 * startCropImage; after the camera it hands null, so the crop uses the camera file. All files go
 * in a "photo" folder of the app's cache.
 */
package com.branoro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.branoro.commonui.CommonApplication;
import com.drarezo.util.FileProvider7;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picture taking for the avatar: pick from the gallery (request 4097), shoot with the camera into
 * {@link #getCameraImagePath()} (4098), then crop (4099) into a new file whose path the result
 * carries as "image-organizationUser".
 */
public final class TakePhotoUtil {
    public static final int REQUEST_GALLERY = 4097;
    public static final int REQUEST_CAMERA = 4098;
    public static final int REQUEST_CROP = 4099;
    public static final String EXTRA_CROP_PATH = "image-organizationUser";

    private TakePhotoUtil() {
    }

    /**
     * Falls back to the internal cache when external storage is unavailable, and creates the
     * folder on each call so later writes find it.
     */
    private static File dir() {
        File dir = new File(CommonApplication.getApp().getExternalCacheDir() != null
                ? CommonApplication.getApp().getExternalCacheDir() : CommonApplication.getApp().getCacheDir(), "photo");
        dir.mkdirs();
        return dir;
    }

    public static String getCameraImagePath() {
        // The name is fixed, so each camera shot overwrites the last one.
        return new File(dir(), "camera.jpg").getAbsolutePath();
    }

    public static String createCropImagePath() {
        // The timestamp makes each crop a new file, so an earlier crop result isn't overwritten.
        return new File(dir(), "crop_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        com.branoro.common.sdk.util.IOUtils.copy(in, out);
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
    }

    private static Intent cameraIntent(Context context) {
        // The camera app gets a content Uri from FileProvider7 and write permission to it, since
        // it writes the file from another process.
        Uri output = FileProvider7.getUriForFile(context, new File(getCameraImagePath()));
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /** The crop of the image at path (null: the camera's picture), square, into a new file. */
    private static Intent cropIntent(Context context, String path) {
        // A null path means the crop follows a camera shot and works on the fixed camera file.
        File source = new File(path != null ? path : getCameraImagePath());
        // The crop target path is made before the request, so the caller learns it from the
        // EXTRA_CROP_PATH extra put on the request.
        String cropPath = createCropImagePath();
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(FileProvider7.getUriForFile(context, source), "image/*")
                .putExtra("crop", "true").putExtra("aspectX", 1).putExtra("aspectY", 1)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cropPath)))
                .putExtra(EXTRA_CROP_PATH, cropPath)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    public static void takeGallery(Activity activity) {
        activity.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public static void takeGallery(Fragment fragment) {
        fragment.startActivityForResult(galleryIntent(), REQUEST_GALLERY);
    }

    public static void takePicture(Activity activity) {
        activity.startActivityForResult(cameraIntent(activity), REQUEST_CAMERA);
    }

    public static void takePicture(Fragment fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        fragment.startActivityForResult(cameraIntent(fragment.requireContext()), REQUEST_CAMERA);
    }

    public static void startCropImage(Activity activity, String path) {
        activity.startActivityForResult(cropIntent(activity, path), REQUEST_CROP);
    }

    public static void startCropImage(Fragment fragment, String path) {
        fragment.startActivityForResult(cropIntent(fragment.requireContext(), path), REQUEST_CROP);
    }
}
