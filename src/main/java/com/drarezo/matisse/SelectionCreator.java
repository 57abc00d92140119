/*
 * Collects a pick's MIME types and maximum count. getIntent turns them into an ACTION_GET_CONTENT
 * request, and forResult wraps that request for MatisseActivity, which runs it and returns the
 * picks to the caller.
 */
package com.drarezo.matisse;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.app.Fragment;

import com.drarezo.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Options of one pick. The system picker offers the chosen MIME types and allows several items when
 * more than one may be selected; the display options belong to the app's own gallery screens.
 */
public final class SelectionCreator {

    private final Matisse mMatisse;
    private final Set<MimeType> mMimeTypes;
    /**
     * Defaults to a single item; maxSelectable only accepts 1 or more.
     */
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mMimeTypes = mimeTypes;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator checkOrigin(boolean checkOrigin) {
        return this;
    }

    public SelectionCreator from(MatisseFrom from) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public Intent getIntent() {
        String[] types = new String[mMimeTypes.size()];
        int i = 0;
        for (MimeType type : mMimeTypes) types[i++] = type.toString();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(types.length == 1 ? types[0] : "*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        // Allows multiple selection whenever the maximum is above 1, so 2 and 9 give the same
        // intent.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        return intent;
    }

    public void forResult(int requestCode) {
        Activity activity = mMatisse.getActivity();
        // The activity is held weakly; if it is gone, nothing starts and no result ever arrives.
        if (activity == null) return;
        Intent intent = new Intent(activity, MatisseActivity.class).putExtra(MatisseActivity.EXTRA_PICK_INTENT, getIntent());
        Fragment fragment = mMatisse.getFragment();
        // Starting from the fragment routes the result to its onActivityResult with the same
        // requestCode; otherwise the activity receives it.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
