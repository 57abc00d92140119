package com.drarezo.widget.sticky.decoration;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/** An adapter whose rows fall into groups under headers; a negative header id means the row has no header. */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * Adjacent rows with the same id share one header; a negative id means no header.
     */
    long getHeaderId(int position);

    /**
     * The decoration builds one view per header id and keeps it.
     */
    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();

    /** Rows side by side in the list (1 for a plain list). */
    default int getNumColumns() {
        return 1;
    }
}
