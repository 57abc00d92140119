/*
 * Pages through pictures in a ViewPager. Each page is a PhotoView made on demand, loaded by Glide
 * with placeholder and error drawables, and removed once the pager drops it. Tapping any picture
 * closes the screen.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.branoro.commonui.widget.HackyViewPager;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * Full-screen pictures to swipe through and zoom: extra "urls" (String[]) are the pictures,
 * "url_pos" the one shown first.
 */
public class PicViewerActivity extends McBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra("urls");
        // With no "urls" extra the pager is empty.
        final String[] pictures = urls != null ? urls : new String[0];
        HackyViewPager pager = new HackyViewPager(this);
        pager.setBackgroundColor(0xFF000000);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its own view, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                PhotoView photo = new PhotoView(container.getContext());
                // A tap on the picture closes the viewer.
                photo.setOnClickListener(v -> finish());
                container.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                GlideApp.with(photo).load(pictures[position])
                        .placeholder(GlideUtil.getImagePlaceholderDrawable(photo.getContext()))
                        .error(GlideUtil.getImageErrorDrawable(photo.getContext())).into(photo);
                return photo;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Views the pager no longer keeps are removed, so only nearby pages stay in
                // memory.
                container.removeView((View) object);
            }
        });
        // Set after the adapter, so the position is checked against the picture count; ViewPager
        // clamps one that is out of range.
        pager.setCurrentItem(getIntent().getIntExtra("url_pos", 0));
        setContentView(pager);
    }
}
