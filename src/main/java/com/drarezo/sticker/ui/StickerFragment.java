/*
 * Hosts the sticker pager. Once the fragment is both resumed and visible to the user, it fetches
 * the package list for its app key and fills the pager adapter. Whichever of setUserVisibleHint
 * and onResume first sees both conditions starts the load, and a flag limits it to one request per
 * instance. The adapter is attached to the pager only when the request ends, and attaching it
 * triggers the tab and indicator setup. Static helpers delete a character from an EditText or
 * insert an emoticon into it.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseFragment;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.emojicon.Emoticon;
import com.drarezo.sticker.model.StickerPackage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class StickerFragment extends BaseFragment {
    private EmojiPagerAdapter mEmojiPagerAdapter;
    @BindView(R2.id.pager)
    ViewPager pager;
    @BindView(R2.id.tab_layout)
    TabLayout tabLayout;
    @BindView(android.R.id.progress)
    MaterialProgressBar progressBar;
    @BindView(R2.id.indicator)
    CirclePageIndicator indicator;

    private static final String ARG_APP_KEY = "app_key";
    /**
     * App key sent with the package list request; onViewCreated restores it from the arguments.
     */
    private String mAppKey;
    /**
     * Kept so that a listener set before the view exists still reaches the adapter made in
     * onViewCreated.
     */
    private StickerAdapter.OnItemClickListener mOnItemClickListener;

    public static StickerFragment newInstance(String appKey) {
        StickerFragment fragment = new StickerFragment();
        fragment.mAppKey = appKey;
        Bundle args = new Bundle();
        args.putString(ARG_APP_KEY, appKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            mAppKey = getArguments().getString(ARG_APP_KEY);
        }
        // The adapter starts empty and is filled by loadData; the pager receives it only in
        // onFinal.
        mEmojiPagerAdapter = new EmojiPagerAdapter(StickerFragment.this);
        mEmojiPagerAdapter.setOnItemClickListener(mOnItemClickListener);
        // Fires when onFinal calls setAdapter. Only then can the tabs and indicator be built from
        // the filled adapter.
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(@NonNull ViewPager viewPager, @Nullable PagerAdapter oldAdapter, @Nullable PagerAdapter newAdapter) {
                mEmojiPagerAdapter.setupTabLayout(pager, tabLayout, indicator);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can change before the fragment is resumed, and in that
        // case onResume does the load.
        if (isVisibleToUser && isResumed()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadData();
        }
    }
    /**
     * Never set back to true, so this instance does not retry a request that failed.
     */
    private boolean shouldLoadData = true;
    private void loadData() {
        if(shouldLoadData) {
            shouldLoadData = false;
            StickerCore.getInstance(getContext()).getPackageList(mAppKey)
                    .subscribeOn(Schedulers.io())
                    .compose(this.<Result<List<StickerPackage>>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<Result<List<StickerPackage>>>(getContext()) {
                        @Override
                        public void onSuccess(Result<List<StickerPackage>> result) throws Exception {
                            mEmojiPagerAdapter.setPackageList(result.getData());
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onFinal() {
                            // Hides the spinner and attaches the adapter, filled or still empty;
                            // attaching it runs the tab setup registered in onViewCreated.
                            progressBar.setVisibility(View.GONE);
                            indicator.setVisibility(View.VISIBLE);
                            pager.setAdapter(mEmojiPagerAdapter);
                        }

                        // Errors from this request go no further than the stack trace in onFailed.
                        @Override
                        public void report(Context context, Throwable e) {

                        }
                    });
        }
    }

    public void setOnItemClickListener(StickerAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        // Once the view is made the pages take the listener from the adapter.
        if (mEmojiPagerAdapter != null) {
            mEmojiPagerAdapter.setOnItemClickListener(listener);
        }
    }


    /**
     * Sends a single key-down event with KEYCODE_DEL, which the EditText handles as a delete key
     * press. No key-up event follows.
     */
    public static void backspace(EditText editText) {
        KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
        editText.dispatchKeyEvent(event);

    }

    public static void input(EditText editText, Emoticon emoji) {
        if (editText == null || emoji == null) {
            return;
        }

        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // A negative start means there is no cursor, so the emoticon is appended at the end.
        if (start < 0) {
            editText.append(emoji.value());
        } else {
            // The selection ends can be reversed, so min and max put them in order: start 7, end 3
            // replaces characters 3 to 7. Equal ends simply insert at the cursor.
            editText.getText().replace(Math.min(start, end), Math.max(start, end), emoji.value(), 0, emoji.value().length());
        }
    }
    /**
     * Returns the view with id main, or null when the fragment has no view yet, because the
     * resulting exception is caught.
     */
    public View setMainView(){
        try {
            return getView().findViewById(R.id.main);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
