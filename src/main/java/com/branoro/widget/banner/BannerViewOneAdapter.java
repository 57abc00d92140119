/*
 * Supplies one ImageView per banner item to BannerViewOne, caching views by position and filling
 * each from a resource id, a background id or an image URL. attach sets this as the pager's
 * adapter and calls onDataChange; each later notifyDataSetChanged clears the cache and calls
 * onDataChange again, so indicators and autoplay are rebuilt. Because the cache is emptied before
 * the pager re-queries positions, getItemPosition returns POSITION_NONE for every old view and all
 * pages are recreated.
 */
package com.branoro.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.branoro.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class BannerViewOneAdapter extends PagerAdapter {
    /**
     * Views keyed by position; getView fills it and notifyDataSetChanged empties it.
     */
    private SparseArray<View> mViewSparseArray = new SparseArray<>();
    private BannerViewOne mBanner;
    private List<BannerItem> list;
    public OnSelectItemListener onSelectItemListener;

    public BannerViewOneAdapter(List<BannerItem> list) {
        setDataList(list);
    }

    /**
     * A null list becomes an empty one, so getCount and instantiateItem never see null. When
     * called from the constructor mBanner is still null, so onDataChange waits for attach.
     */
    public void setDataList(List<BannerItem> dataList) {
        this.list = dataList;
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void attach(BannerViewOne banner) {
        mBanner = banner;
        mBanner.setAdapter(this);
        mBanner.onDataChange();
    }

    @Override
    public int getCount() {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = getView(container, list.get(position), position);
        // A cached view may still sit in a container, and addView needs it detached first.
        if (null != imageView.getParent()) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        imageView.setTag(list.get(position));
        return imageView;
    }

    private ImageView getView(View view, BannerItem item, int k) {
        ImageView imageView = (ImageView) mViewSparseArray.get(k);
        if (imageView == null) {
            imageView = new ImageView(view.getContext());
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            imageView.setLayoutParams(lp);
            imageView.setScaleType(item.scaleType);
            mViewSparseArray.put(k, imageView);
        }
        // Ids of zero or below are skipped, so a field left at its default of 0 sets nothing.
        if (0 < item.backResId)
            imageView.setBackgroundResource(item.backResId);
        if (0 < item.resId)
            imageView.setImageResource(item.resId);
        // When an image URL is set, Glide loads into the view every time it is bound, drawn over
        // any resId image set above.
        if (item.imageUrl != null)
            GlideApp.with(view.getContext()).load(item.imageUrl).centerCrop().into(imageView);

        return imageView;
    }

    @Override
    public void notifyDataSetChanged() {
        mViewSparseArray.clear();
        super.notifyDataSetChanged();
        if (mBanner != null) {
            mBanner.onDataChange();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        int index = mViewSparseArray.indexOfValue((View) object);
        // A found view returns its slot index in the cache, not its position key.
        if (index == -1) {
            return POSITION_NONE;
        } else {
            return index;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays cached and is reused for the same position.
        container.removeView((View) object);

    }

    public void setOnSelectItemListenter(OnSelectItemListener listener) {
        onSelectItemListener = listener;
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    public interface OnSelectItemListener {
        void onSelect();
    }

    public static class BannerItem {
        public final static int TYPE_WEB = 1;
        public final static int TYPE_H5 = 2;

        public ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
        public int resId;
        public int backResId;
        public String imageUrl;
        public String linkUrl;
        public String title;
        public String extra;
        public Object tag;
        public int type;
    }
}
