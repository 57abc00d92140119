/*
 * Puts one header row in front of the given RecyclerView adapters and shows them all as a single
 * MergeAdapter. Each constructor wraps the header (a layout resource or a ready View) in a
 * HeaderViewAdapter and places it first in the array handed to the superclass. It then reads that
 * adapter back from slot 0 so setVisible can reach it. The header shows or hides itself by
 * reporting a count of 1 or 0 and sending the matching insert or remove notice at position 0.
 */
package com.branoro.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.widget.adapter.MergeAdapter;

public class HeaderAdapter extends MergeAdapter {
    private HeaderViewAdapter mHeaderViewAdapter;

    public HeaderAdapter(@LayoutRes int headerRes, RecyclerView.Adapter<?>... adapters) {
        // The header adapter must be built inline here because the superclass constructor runs
        // before any field can be set.
        super(mergeAdapters(adapters, new HeaderViewAdapter(headerRes)));
        // mergeAdapters put the header at index 0, so the cast is sound as long as getAdapters
        // keeps the given order.
        mHeaderViewAdapter = (HeaderViewAdapter) getAdapters()[0];
    }

    public HeaderAdapter(View header, RecyclerView.Adapter<?>... adapters) {
        super(mergeAdapters(adapters, new HeaderViewAdapter(header)));
        mHeaderViewAdapter = (HeaderViewAdapter) getAdapters()[0];
    }

    private static RecyclerView.Adapter<?>[] mergeAdapters(RecyclerView.Adapter<?>[] src, RecyclerView.Adapter<?> header) {
        // With two content adapters the result has length 3: the header at 0 and the content at 1
        // and 2. An empty varargs call gives an array holding only the header. A null array throws
        // at src.length.
        RecyclerView.Adapter<?>[] target = new RecyclerView.Adapter<?>[src.length + 1];
        target[0] = header;
        System.arraycopy(src, 0, target, 1, src.length);
        return target;
    }

    public void setVisible(boolean mVisible) {
        mHeaderViewAdapter.setVisible(mVisible);
    }

    public HeaderViewAdapter getHeaderViewAdapter() {
        return mHeaderViewAdapter;
    }

    public static class HeaderViewAdapter extends RecyclerView.Adapter<HeaderViewAdapter.ViewHolder> implements MergeAdapter.Call {
        /**
         * Stays -1 when the View constructor is used; in that case onCreateViewHolder never
         * inflates.
         */
        private int              layoutRes            = -1;
        private View             header;
        private boolean          mVisible             = true;
        private OnItemClickListener mOnItemClickListener;

        public HeaderViewAdapter(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public HeaderViewAdapter(View header) {
            this.header = header;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

            // Inflates layoutRes only when no View was supplied; otherwise it hands back the
            // supplied header View as is.
            return new ViewHolder((header == null) ? LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes, viewGroup, false) : header);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.itemView.setVisibility(mVisible ? View.VISIBLE : View.INVISIBLE);
            // A listener is attached only if one is set when binding runs. The inner null check
            // covers a listener that is cleared after binding.
            if (mOnItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(view -> {
                    if(mOnItemClickListener != null)
                        mOnItemClickListener.onItemClick(viewHolder.itemView);
                });
            }
        }

        public View getHeader() {
            return header;
        }

        @Override
        public int getItemCount() {
            return mVisible ? 1 : 0;
        }

        public void setVisible(boolean mVisible) {
            // Returns early when nothing changes, so a notify call is sent only on a real switch.
            // That keeps the notices in step with getItemCount, which goes 0→1 on insert and 1→0
            // on remove.
            if (this.mVisible == mVisible)
                return;
            this.mVisible = mVisible;
            if (this.mVisible) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }

        public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        @Override
        public void clear() {
            // Clearing this adapter only hides the header; the View or layout it was built from is
            // kept.
            setVisible(false);
        }

        @Override
        public long getItemId(int position) {
            // The adapter holds at most one row, so one fixed id serves for it.
            return Integer.MAX_VALUE;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView);
    }
}
