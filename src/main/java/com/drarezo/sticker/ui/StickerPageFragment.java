/*
 * Shows one page of stickers as a grid. newInstance hands the page its items, column count and
 * click listener, and onViewCreated builds a StickerAdapter over the items and a GridLayoutManager
 * with that many columns.
 */
package com.drarezo.sticker.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseFragment;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.model.StickerImageRender;

import java.util.List;

public class StickerPageFragment<T extends StickerImageRender> extends BaseFragment {

    private static final String ARG_COL_COUNT = "colCount";
    /**
     * Zero means unset; onViewCreated then reads the value from the arguments.
     */
    private int colCount;
    private List<T> mData;
    private StickerAdapter<T> mAdapter;
    /**
     * Passed to each adapter this page builds.
     */
    private StickerAdapter.OnItemClickListener mOnItemClickListener;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The data lives only in fields, so a page rebuilt by the system has no data; the column
     * count is kept in the arguments. GridLayoutManager rejects a span count below 1.
     */
    public static <T extends StickerImageRender> StickerPageFragment<T> newInstance(int colCount, List<T> data, StickerAdapter.OnItemClickListener listener) {
        StickerPageFragment<T> fragment = new StickerPageFragment<>();
        fragment.colCount = colCount;
        Bundle args = new Bundle();
        args.putInt(ARG_COL_COUNT, colCount);
        fragment.setArguments(args);
        fragment.mData = data;
        fragment.mOnItemClickListener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is made each time the view is created, over the same list object the page
        // was given.
        mAdapter = new StickerAdapter<>(mData);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        recyclerView.setAdapter(mAdapter);
        // A value already set by newInstance is kept. A page rebuilt by the system finds 0 here
        // and takes the saved value instead.
        if (colCount == 0 && getArguments() != null) {
            colCount = getArguments().getInt(ARG_COL_COUNT);
        }
        // Each row holds colCount stickers; with 4 columns, 10 stickers fill two full rows and a
        // third row with 2.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), colCount);
        recyclerView.setLayoutManager(layoutManager);
    }
}
