/*
 * Feeds a ViewPager with a run of emoji grid pages followed by the pages of each sticker package,
 * and keeps a TabLayout and a CirclePageIndicator in step with it. mPageRange turns page positions
 * into tabs and back for getItem, getItemId and the tab and page listeners. setPackageList must
 * run before any package page is asked for, and setupTabLayout after it so the tabs match the
 * packages. A package with no stickers shows a download page, and when the download finishes every
 * page is re-created.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.sticker.R;
import com.drarezo.sticker.emojicon.Normal;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;

import java.util.List;

public class EmojiPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<StickerPackage> mPackageList;
    private ArrayMap<Long, List<Sticker>> mStickerListMap;

    private int customStickerPageCount;

    /**
     * The key is the tab index (0 for emoji, i + 1 for package i) and the value is the page
     * position just past that tab's pages; for example, 3 emoji pages and packages of 2 and 1
     * pages give {0:3, 1:5, 2:6}.
     */
    private SparseIntArray mPageRange;

    private StickerAdapter.OnItemClickListener mOnItemClickListener;

    public EmojiPagerAdapter(StickerFragment fragment) {
        super(fragment.getChildFragmentManager());
        mContext = fragment.getContext();
        mStickerListMap = new ArrayMap<>();
        mPageRange = new SparseIntArray();
        mPageRange.put(0, getEmojiPageCount());
    }

    public void setPackageList(List<StickerPackage> list) {
        customStickerPageCount = 0;
        mStickerListMap.clear();
        mPackageList = list;
        for (int i = 0; i < mPackageList.size(); i++) {
            StickerPackage stickerPackage = mPackageList.get(i);
            if (stickerPackage.getStickerList() != null) {
                mStickerListMap.put(stickerPackage.getId(), stickerPackage.getStickerList());
            }
            customStickerPageCount += stickerPackage.getStickerPageCount();
            // Reads entry i, which the constructor or the previous pass of the loop has just
            // written, so the entries must be filled in order.
            mPageRange.put(i + 1, mPageRange.get(i) + stickerPackage.getStickerPageCount());
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Emoji pages take 20 entries each, with the upper bound clipped to the list size; for 45
        // entries, page 2 gets indices 40 to 44.
        if (position < getEmojiPageCount()) {
            return StickerPageFragment.newInstance(
                    7,
                    Normal.DATA.subList(position * 20,
                            Math.min(Normal.DATA.size(), (position + 1) * 20)),
                    mOnItemClickListener);
        }
        int tabPosition = getTabPosition(position);

        StickerPackage info = mPackageList.get(tabPosition - 1);
        // When the download finishes, the ranges are rebuilt from the same list, and
        // notifyDataSetChanged makes the pager drop and re-create its pages.
        if (info.getStickerCount() == 0) {
            return StickerDownloadFragment.newInstance(info, new StickerDownloadFragment.OnDownloadFinishListener() {
                @Override
                public void onFinished() {
                    setPackageList(mPackageList);
                    notifyDataSetChanged();
                }
            });
        }

        // Makes the position relative to the package's first page and then takes 8 stickers per
        // page; with ranges {0:3, 1:5}, page 4 becomes local page 1 and shows stickers 8 to 15.
        position = position - mPageRange.get(tabPosition - 1);
        return StickerPageFragment.newInstance(
                4,
                info.getStickerList().subList(position * 8,
                        Math.min(info.getStickerCount(), (position + 1) * 8)),
                mOnItemClickListener);
    }

    @Override
    public long getItemId(int position) {
        if (position < getEmojiPageCount()) {
            return position;
        }
        int tabPosition = getTabPosition(position);
        StickerPackage info = mPackageList.get(tabPosition - 1);

        // The sticker count is part of the id so that a package page gets a new id once its
        // stickers arrive: page 4 goes from 400000 to 400016 for 16 stickers. FragmentPagerAdapter
        // tags fragments by id, so the download fragment is not reused for that page.
        return position * 100000 + info.getStickerCount();
    }

    @Override
    public int getCount() {
        return getEmojiPageCount() + customStickerPageCount;
    }

    /**
     * Emoji 是单独的页数
     */
    private int getEmojiPageCount() {
        return (Normal.DATA.size() / 20) + 1;
    }

    private int getTabCount() {
        return (mPackageList == null ? 0 : mPackageList.size()) + 1;
    }

    private int getPagePosition(int tabPosition) {
        if (tabPosition > 0) {
            return mPageRange.get(tabPosition - 1);
        }
        return 0;
    }

    /**
     * Walks the keys in ascending order and returns the first tab whose range end is above the
     * page; with {0:3, 1:5, 2:6}, page 4 maps to tab 1. Pages past the last end fall back to tab
     * 0.
     */
    private int getTabPosition(int pagePosition) {
        int size = mPageRange.size();
        for (int i = 0; i < size; i++) {
            if (pagePosition < mPageRange.get(i)) {
                return mPageRange.keyAt(i);
            }
        }
        return 0;
    }

    private int mChildCount = 0;

    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // After notifyDataSetChanged, each call uses up one count and reports the page as gone, so
        // the ViewPager destroys and rebuilds its current pages. Once the count is spent, the
        // default answer applies again.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    public void setupTabLayout(final ViewPager pager, final TabLayout tabLayout, final CirclePageIndicator indicator) {
        // Old tabs and listeners are removed first so that calling this again after setPackageList
        // does not stack duplicate listeners.
        tabLayout.removeAllTabs();
        pager.clearOnPageChangeListeners();
        tabLayout.clearOnTabSelectedListeners();

        int tabCount = getTabCount();
        for (int i = 0; i < tabCount; i++) {
            tabLayout.addTab(setTabView(tabLayout, tabLayout.newTab(), i));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps to the tab's first page only when the current page lies outside that tab,
                // so a tab selected from onPageSelected does not move the pager back.
                if (getTabPosition(pager.getCurrentItem()) != tab.getPosition()) {
                    pager.setCurrentItem(getPagePosition(tab.getPosition()), false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                int tabPosition = getTabPosition(position);

                if (tabLayout.getSelectedTabPosition() != tabPosition) {
                    if (tabPosition < tabLayout.getTabCount()) {
                        TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
                        if (tab != null) {
                            tab.select();
                        }
                    }
                }
                // The indicator shows only the current tab's pages, given as their count and the
                // tab's first page; for tab 0, SparseIntArray.get(-1) returns its default of 0.
                indicator.setPageCount(tabPosition == 0 ? getEmojiPageCount() : mPackageList.get(tabPosition - 1).getStickerPageCount(), mPageRange.get(tabPosition - 1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setViewPager(pager);
        indicator.setPageCount(getEmojiPageCount(), 0);
    }

    private TabLayout.Tab setTabView(TabLayout parent, TabLayout.Tab tab, int position) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_sticker_tab, parent, false);
        tab.setCustomView(v);
        ImageView icon = v.findViewById(R.id.icon);
        // Tab 0 keeps the icon from the layout, while package tabs load the package's small
        // picture with a placeholder until it arrives.
        if (position > 0) {
            Glide.with(parent.getContext())
                    .asBitmap()
                    .load(mPackageList.get(position - 1).getSmallPicUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_emoji_people_light))
                    .into(icon);
        }

        return tab;
    }

    public void setOnItemClickListener(StickerAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
