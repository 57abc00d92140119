/*
 * Shows the gallery items passed in the intent as swipeable full-screen pages. The user can tick
 * items and choose whether to send originals, and the ticked file paths go back to the caller.
 * onCreate reads the extras and then afterViews wires the pager and both check boxes. Each tick
 * writes the check flag on the current GalleryInfo, posts a GalleryEvent on the default EventBus
 * and calls refreshView. refreshView rebuilds the size label, the "n/total" title and the send
 * menu item from a fresh scan of data. The send item returns the "files" and "original" extras
 * with RESULT_OK.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.branoro.activity.McBaseActivity;
import com.branoro.common.sdk.util.StorageUtils;
import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.connect.R;
import com.branoro.events.GalleryEvent;
import com.branoro.glide.GlideApp;
import com.branoro.model.GalleryInfo;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChatImageSelectorActivity extends McBaseActivity {


    /**
     * Items backing the pager. Each item's check flag is the selection state, so counts, sizes and
     * paths are recomputed by scanning this list rather than stored separately.
     */
    ArrayList<GalleryInfo> data;
    /**
     * Starts from the extra and then follows the original box. refreshView writes it back into the
     * box on every call, so it must track the box or a refresh would undo the user's choice.
     */
    boolean isOriginal;
    boolean showOriginalBox;
    /**
     * Format string that receives two ints, the ticked count and the total. When it is absent,
     * onCreateOptionsMenu replaces it with gallery_send.
     */
    String optionsMenuTitle;

    /**
     * Intent extra keys read by injectExtras. DATA_EXTRA must carry a serializable ArrayList of
     * GalleryInfo.
     */
    public static final String DATA_EXTRA = "gallery";
    public static final String IS_ORIGINAL_EXTRA = "original";
    public static final String SHOW_ORIGINAL_BOX_EXTRA = "show_original_box";
    public static final String OPTIONS_MENU_TITLE_EXTRA = "options_menu_title";
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.original_check)
    CheckBox original_check;
    @BindView(R.id.select_check)
    CheckBox select_check;
    private PhotoPageAdapter adapter;

    /**
     * Resolved once in onCreate. original is a format string that receives the formatted total
     * size.
     */
    String preview;
    String original;
    String gallery_send;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_image_selector);
        // Views must be bound before afterViews touches viewPager and the check boxes.
        ButterKnife.bind(this);
        preview = getString(R.string.preview);
        original = getString(R.string.chat_imageselector_original);
        gallery_send = getString(R.string.gallery_send);
        // Extras must be read before afterViews, which finishes the screen at once if data is null
        // or empty.
        injectExtras();
        afterViews();
    }

    private void injectExtras() {
        @SuppressWarnings("unchecked")
        Bundle bundle = getIntent().getExtras();
        // With no extras, every field keeps its default, data stays null and afterViews closes the
        // screen.
        if (bundle != null) {
            data = (ArrayList<GalleryInfo>) bundle.getSerializable(DATA_EXTRA);
            isOriginal = bundle.getBoolean(IS_ORIGINAL_EXTRA);
            showOriginalBox = bundle.getBoolean(SHOW_ORIGINAL_BOX_EXTRA);
            optionsMenuTitle = bundle.getString(OPTIONS_MENU_TITLE_EXTRA);
        }
    }

    private void afterViews() {
        if (data == null || data.size() == 0) {
            finish();
            return;
        }

        // A hidden box is still read when building results, so its checked state is always sent as
        // "original".
        if (!showOriginalBox) {
            original_check.setVisibility(View.GONE);
        }

        // Going back still hands the current selection to the caller, with a canceled result
        setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("files", getPathSelect());
            intent.putExtra("original", original_check.isChecked());
            setResult(RESULT_CANCELED, intent);
            finish();
        });

        adapter = new PhotoPageAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // setChecked only fires the select_check listener when the box's state actually
                // changes.
                select_check.setChecked(data.get(position).isCheck());
                refreshView();
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Ticking updates the GalleryInfo at the current page and posts a GalleryEvent carrying
        // that item, so subscribers elsewhere can mirror the selection.
        select_check.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            GalleryInfo info = data.get(this.viewPager.getCurrentItem());
            info.setCheck(isChecked);
            refreshView();
            GalleryEvent event = new GalleryEvent();
            event.setGalleryInfo(info);
            EventBus.getDefault().post(event);
        }));
        // Only stores the choice. refreshView later re-applies this value to the box.
        original_check.setOnCheckedChangeListener((buttonView, isChecked) -> isOriginal = isChecked);
        refreshView();
    }

    private void refreshView() {
        adapter.notifyDataSetChanged();
        // Sums getSize over ticked items only. For example, ticked sizes of 1000 and 2500 give
        // 3500, which StorageUtils.size formats for the label.
        int size = 0;
        for (GalleryInfo info : data) {
            if (info.isCheck()) {
                size += info.getSize();
            }
        }
        original_check.setText(String.format(original, StorageUtils.size(size)));
        original_check.setChecked(isOriginal);
        // The pager position is zero-based, so the first of five pages shows "1/5".
        String title = viewPager.getCurrentItem() + 1 + "/" + data.size();
        setToolbarTitle(title);
        // Forces onCreateOptionsMenu to run again so the send item reflects the new count.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.chat_gallary, menu);
        int count = getCountSelect();
        MenuItem menuItem = menu.findItem(com.branoro.wrap.R.id.action_send);
        // Storing the fallback in the field means later menu rebuilds skip this check.
        if (TextUtils.isEmpty(optionsMenuTitle)) optionsMenuTitle = gallery_send;
        // The send item is hidden while nothing is ticked. With 2 of 5 ticked, the title is
        // format(title, 2, 5).
        menuItem.setVisible(count > 0);
        menuItem.setTitle(String.format(optionsMenuTitle, count, data.size()));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.branoro.wrap.R.id.action_send) {
            // This local shadows the data field, but getPathSelect still scans the field.
            Intent data = new Intent();
            data.putExtra("files", getPathSelect());
            data.putExtra("original", original_check.isChecked());
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    private int getCountSelect() {
        int count = 0;
        for (GalleryInfo info : data) {
            if (info.isCheck()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the getData values of ticked items in list order; showImageView loads that same
     * value as a file path.
     */
    private ArrayList<String> getPathSelect() {
        ArrayList<String> paths = new ArrayList<String>();
        for (GalleryInfo info : data) {
            if (info.isCheck()) {
                paths.add(info.getData());
            }
        }
        return paths;
    }

    /**
     * Unlike the navigation handler, this cancels with no extras.
     */
    void cancel() {
        setResult(RESULT_CANCELED, null);
        finish();
    }

    /**
     * Loads the local file with Glide, scaled to fit. A placeholder is shown while loading and an
     * error drawable if loading fails.
     */
    void showImageView(PhotoView photoView, String path) {
        File file = new File(path);
        GlideApp
                .with(photoView.getContext())
                .load(file)
                .fitCenter()
                .placeholder(com.branoro.wrap.R.drawable.chat_image_downloading)
                .error(R.drawable.chat_image_download_failed)
                .into(photoView);
    }

    /**
     * Builds one PhotoView per page on demand; the page count always follows data.size().
     */
    private class PhotoPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        @NonNull
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());

            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            showImageView(photoView, data.get(position).getData());
            return photoView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself, so identity comparison matches a page
            // to its key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (object instanceof PhotoView) {
                PhotoView photoView = (PhotoView) object;
                photoView.setScale(1f);
            }

            container.removeView((View) object);
        }
    }
}
