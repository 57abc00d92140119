package com.branoro.commonui.adapter;

import android.support.v7.widget.RecyclerView;

/** Base of the common UI library's list adapters. */
public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
