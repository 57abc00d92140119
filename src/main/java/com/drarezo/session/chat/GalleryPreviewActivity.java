/*
 * Shows the device's images full screen in a swipeable pager so the user can tick up to 9 of them,
 * set the original-quality flag and return the choice to the caller, or open one image in the
 * editor. A loader supplies an image cursor, which onLoadFinished filters and hands to the inner
 * pager adapter. The adapter reads every page from that one shared cursor and keeps the ticked
 * GalleryModel items in a set. The page-change listener and the checkbox listener both keep the
 * counter, checkbox and send button in step with that set. After an edit, fromEdit, editItem and
 * tempSelectedSet carry state from clickImageEdit through onActivityResult into the next load.
 */
package com.drarezo.session.chat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.signature.MediaStoreSignature;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.pictureprocess.IMGEditActivity;
import com.drarezo.session.model.GalleryModel;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ViewUtils;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.BuildConfig;
import com.branoro.glide.GlideApp;
import com.saicmotor.eapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * 本地相册预览
 */

public class GalleryPreviewActivity extends McBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Intent extra keys shared by start and the result intents. EXTRA_RESULT_SELECTION_PATH holds
     * an ArrayList of GalleryModel on send or back, but a single String path when EXTRA_EIDT_SEND
     * is true.
     */
    public static final String EXTRA_CURRENT_ID = "currentId";
    public static final String EXTRA_CURRENT_POSITION = "currentPosition";
    public static final String EXTRA_SELECTED_LIST = "selectedList";
    public static final String EXTRA_ORIGINAL = "original";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_EIDT_SEND = "editSend";
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.checkbox)
    McCheckBox checkbox;
    @BindView(R.id.bottom_bar)
    View bottomBar;
    @BindView(com.lemon.live.R.id.toolbar)
    View toolbar;
    @BindView(com.lemon.live.R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(com.branoro.connect.R.id.page_count)
    TextView pageCount;

    @BindView(com.branoro.connect.R.id.source_check)
    McCheckBox sourceCheck;
    @BindView(com.branoro.connect.R.id.source_check_tv)
    TextView sourceCheckTv;
    @BindView(com.branoro.connect.R.id.send_btn)
    McButton sendBtn;

    @BindView(com.branoro.connect.R.id.p_session_image_edit)
    TextView imageEdit;

    /**
     * A load that follows an edit swaps in a new instance, so other code must always read the
     * adapter through this field.
     */
    private GalleryPreviewAdapter mAdapter;

    /**
     * Kept so onLoadFinished can call onPageSelected by hand when the pager does not report the
     * page it opens on.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Set in onActivityResult before the loader restarts and cleared by the next onLoadFinished,
     * which then rebuilds the adapter instead of swapping its cursor.
     */
    private boolean fromEdit = false;
    /**
     * The adapter's own selection set taken in clickImageEdit; getSelectedSet returns the live
     * set, not a copy. It is added into the rebuilt adapter after the edit.
     */
    private Set<GalleryModel> tempSelectedSet;
    /**
     * The model on screen when the editor was opened; once an edit is saved, its path is pointed
     * at the saved file.
     */
    private GalleryModel editItem;

    /**
     * Makes the status bar transparent and switches to full screen; onActivityResult calls it
     * again on return from another activity.
     */
    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentFullscreenStatusBar(this);
        ViewUtils.setFullScreen(this, true);
    }

    @Override
    public boolean hasActionbar() {
        return false;
    }

    /**
     * Opens the preview for a result from an activity, focused on the image with id currentId,
     * with list as the items already ticked.
     */
    public static void start(Activity activity, int requestCode, long currentId, boolean original, ArrayList<GalleryModel> list) {
        activity.startActivityForResult(new Intent(activity, GalleryPreviewActivity.class).putExtra(EXTRA_CURRENT_ID, currentId).putExtra(EXTRA_SELECTED_LIST, list).putExtra(EXTRA_ORIGINAL, original), requestCode);
    }

    /**
     * Same as the activity overload, but the result goes back to the fragment.
     */
    public static void start(Fragment fragment, int requestCode, long currentId, boolean original, ArrayList<GalleryModel> list) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), GalleryPreviewActivity.class).putExtra(EXTRA_CURRENT_ID, currentId).putExtra(EXTRA_SELECTED_LIST, list).putExtra(EXTRA_ORIGINAL, original), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.p_session_activity_gallery_preview);
        ButterKnife.bind(this);
        // Starts loader 0. The adapter below begins with no cursor and shows no pages until
        // onLoadFinished supplies one.
        getSupportLoaderManager().initLoader(0, null, this);
        cancelBtn.setOnClickListener(v -> onBackPressed());
        sendBtn.setText(getString(com.branoro.news.R.string.send));
        // Returns the ticked items and the original flag with RESULT_OK; the set is copied into an
        // ArrayList so it can be put in the intent.
        sendBtn.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra(EXTRA_RESULT_SELECTION_PATH, new ArrayList<GalleryModel>(mAdapter.getSelectedSet()));
            data.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
            setResult(Activity.RESULT_OK, data);
            finish();
        });
        // The original flag starts as the caller passed it, false if absent; tapping its label
        // toggles the box as if the box itself were tapped.
        sourceCheck.setChecked(getIntent().getBooleanExtra(EXTRA_ORIGINAL, false));
        sourceCheckTv.setOnClickListener(v -> sourceCheck.performClick());
        mAdapter = new GalleryPreviewAdapter(null);
        viewpager.setAdapter(mAdapter);

        // The code treats isChecked as the state the tap just set. Example: with 9 ticked,
        // checking another shows the limit toast and unticks it, so the set stays at 9. With 8
        // ticked it adds the current item, and the send button shows the count 9 against the limit
        // 9. When the set empties, the button is disabled and shows the plain send text.
        checkbox.setOnClickListener(v -> {
            // the limit only applies when adding another item
            if (checkbox.isChecked() && mAdapter.checkList.size() >= 9) {
                ToastUtils.showShort(getContext(), getString(com.branoro.connect.R.string.p_session_selected_count_limit_tip, 9));
                checkbox.setChecked(false);
                return;
            }
            if (!checkbox.isChecked()) {
                mAdapter.unSelect(viewpager.getCurrentItem());
            } else {
                mAdapter.select(viewpager.getCurrentItem());
            }
            if (mAdapter.checkList.size() > 0) {
                sendBtn.setEnabled(true);
                sendBtn.setText(String.format(getString(com.branoro.connect.R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
            } else {
                sendBtn.setEnabled(false);
                sendBtn.setText(getString(com.branoro.news.R.string.send));
            }
        });
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter, so page index 2 of 10 reads 3/10, and ticks the box
                // when the page's item is in the selection set.
                pageCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, mAdapter.getCount()));
                checkbox.setChecked(mAdapter.contains(mAdapter.getItem(position)));

                // Same send-button rule as the checkbox listener, so the button is correct before
                // the user taps anything.
                if (mAdapter.checkList.size() > 0) {
                    sendBtn.setEnabled(true);
                    sendBtn.setText(String.format(getString(com.branoro.connect.R.string.gallery_send_count), mAdapter.getSelectedSet().size(), 9));
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setText(getString(com.branoro.news.R.string.send));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewpager.addOnPageChangeListener(mOnPageChangeListener);
        // The edit control shows only when the build flag F_EDIT_IMAGE is set.
        if (BuildConfig.F_EDIT_IMAGE) {
            imageEdit.setVisibility(View.VISIBLE);
        } else {
            imageEdit.setVisibility(View.GONE);
        }
        // throttleFirst passes the first tap and drops further taps for the next 500 ms, so rapid
        // taps open the editor once.
        RxView.clicks(imageEdit)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(aVoid -> clickImageEdit());
    }

    /**
     * Remembers the current item and the selection so onLoadFinished can rebuild the state after
     * the edit, then opens the editor on that item's file path.
     */
    private void clickImageEdit() {
        GalleryModel item = mAdapter.getItem(viewpager.getCurrentItem());
        tempSelectedSet = mAdapter.getSelectedSet();
        editItem = item;
        IMGEditActivity.startForResult(getActivity(), item.path, getString(com.branoro.news.R.string.send));
    }

    @Override
    protected void onDestroy() {
        // Loader 0 is destroyed before the base class teardown.
        getSupportLoaderManager().destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen before finishing. The result is RESULT_CANCELED but still carries the
        // selection and the original flag, so the caller can keep the changes made here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_SELECTION_PATH, new ArrayList<GalleryModel>(mAdapter.getSelectedSet()));
        data.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
        setResult(RESULT_CANCELED, data);
        super.onBackPressed();
    }

    @Override
    @NonNull
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Every loader id gets the image-only cursor from GalleryLoader; only id 0 is started
        // here.
        return GalleryLoader.onlyShowImages(getContext());
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        // After an edit, the adapter is rebuilt on a cursor filtered with id 0, given the
        // remembered selection and opened at page 0. The listener is called by hand so the
        // counter, checkbox and send button match.
        if (fromEdit) {
            mAdapter = new GalleryPreviewAdapter(GalleryLoader.filter(mAdapter.getCursor(), data, 0));
            mAdapter.setSelectedSet(tempSelectedSet);
            viewpager.setAdapter(mAdapter);
            mOnPageChangeListener.onPageSelected(0);
            fromEdit = false;
        } else {
            // On a normal load, filter gets the current id from the intent, 0 if absent.
            long currentId = getIntent().getLongExtra(EXTRA_CURRENT_ID, 0);
            Cursor cursor = GalleryLoader.filter(mAdapter.getCursor(), data, currentId);
            // The filtered cursor's position less one is taken as the page to open, so a cursor
            // left at 4 opens page index 3. It is read before swapCursor, because building pages
            // moves the cursor.
            int position = cursor.getPosition() - 1;
            mAdapter.swapCursor(cursor);
            // The caller's ticked list is added to the selection set.
            mAdapter.setSelectedSet(getIntent().<GalleryModel>getParcelableArrayListExtra(EXTRA_SELECTED_LIST));
            viewpager.setCurrentItem(position, false);
            // At position 0 the pager may not report a page change, so the listener is called
            // directly to fill in the counter, checkbox and send button.
            if (position == 0) {
                mOnPageChangeListener.onPageSelected(position);
            }
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {
        // With a null cursor getCount returns 0, so the pager empties.
        mAdapter.swapCursor(null);
    }

    private void showBar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), com.lemon.live.R.anim.slide_in_from_top));
        bottomBar.setVisibility(View.VISIBLE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), com.lemon.live.R.anim.slide_in_from_bottom));
    }

    private void hideBar() {
        toolbar.startAnimation(AnimationUtils.loadAnimation(getContext(), com.lemon.live.R.anim.slide_out_top));
        toolbar.setVisibility(View.GONE);
        bottomBar.startAnimation(AnimationUtils.loadAnimation(getContext(), com.lemon.live.R.anim.slide_out_bottom));
        bottomBar.setVisibility(View.GONE);
    }

    /**
     * Decides by the toolbar alone, and the bottom bar is shown or hidden with it. Each tap on a
     * photo calls this.
     */
    public void toggleBar() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            hideBar();
        } else {
            showBar();
        }
    }

    /**
     * Pages over one shared cursor, building a zoomable PhotoView per page, and owns the selection
     * set used by the checkbox and the result intents.
     */
    class GalleryPreviewAdapter extends PagerAdapter {
        private Cursor mCursor;

        GalleryPreviewAdapter(Cursor cursor) {
            mCursor = cursor;
            checkList = new HashSet<>();
        }

        @Override
        public int getCount() {
            // A missing cursor counts as zero pages.
            return mCursor == null ? 0 : mCursor.getCount();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the PhotoView returned by instantiateItem, so it is removed directly.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page is a new PhotoView that fills the container; a tap on it toggles the bars.
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            photoView.setOnPhotoTapListener((view, x, y) -> {
                toggleBar();
            });
            // Moves the shared cursor, which getItem also moves, so no caller may rely on the
            // cursor's position afterwards.
            mCursor.moveToPosition(position);
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.DATA));
            String mime = mCursor.getString(mCursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE));
            long time = mCursor.getLong(mCursor.getColumnIndex(MediaStore.MediaColumns.DATE_MODIFIED));
            int orientation = mCursor.getInt(mCursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION));
            // The signature built from MIME type, modified time and orientation makes Glide reload
            // the image when any of them changes rather than reuse a stale cached copy; a failed
            // load shows a gray fill.
            GlideApp.with(container.getContext())
                    .load(new File(path))
                    .fitCenter()
                    .signature(new MediaStoreSignature(mime, time, orientation))
                    .error(new ColorDrawable(Color.GRAY))
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        public void swapCursor(Cursor cursor) {
            // Passing the current cursor again changes nothing and triggers no refresh.
            if (cursor == mCursor) {
                return;
            }
            mCursor = cursor;
            notifyDataSetChanged();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page is keyed by its own view.
            return view == object;
        }

        /**
         * Builds a model from the row at position and leaves the cursor on that row.
         */
        public GalleryModel getItem(int position) {
            mCursor.moveToPosition(position);
            return GalleryModel.valueOf(mCursor);
        }

        public Cursor getCursor() {
            return mCursor;
        }

        /**
         * A HashSet, so duplicates are dropped and membership relies on GalleryModel's equals and
         * hashCode. getSelectedSet hands out this set itself.
         */
        private Set<GalleryModel> checkList;

        public boolean contains(GalleryModel item) {
            return checkList.contains(item);
        }

        public void select(int position) {
            GalleryModel item = getItem(position);
            checkList.add(item);
        }

        public void unSelect(int position) {
            GalleryModel item = getItem(position);
            checkList.remove(item);
        }

        public Set<GalleryModel> getSelectedSet() {
            return checkList;
        }

        /**
         * Both overloads add to the current selection and never replace it.
         */
        public void setSelectedSet(List<GalleryModel> items) {
            checkList.addAll(items);
        }

        public void setSelectedSet(Set<GalleryModel> items) {
            checkList.addAll(items);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fullscreen status bar is set again on return, before the result is handled.
        initStatusBar();
        // Only request code 1001 with RESULT_OK is handled. The IMAGE_SAVE_PATH extra names the
        // saved file, and a file that does not exist or has zero length leaves the screen as it
        // was.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            String mSavePath = data.getStringExtra("IMAGE_SAVE_PATH");
            File file = new File(mSavePath);
            if (file.exists() && file.length() > 0) {
                // For a non-empty saved file, the edited item points at it and the loader restarts
                // with fromEdit set.
                editItem.path = file.getPath();
                fromEdit = true;
                getSupportLoaderManager().restartLoader(0, null, this);

                // The result then carries the saved path as one String rather than a list, with
                // EXTRA_EIDT_SEND true marking that shape, and the screen closes.
                Intent intent = new Intent();
                ArrayList<String> list = new ArrayList<>();
                list.add(mSavePath);
                intent.putExtra(EXTRA_RESULT_SELECTION_PATH, mSavePath);
                intent.putExtra(EXTRA_ORIGINAL, sourceCheck.isChecked());
                intent.putExtra(EXTRA_EIDT_SEND, true);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }
}
