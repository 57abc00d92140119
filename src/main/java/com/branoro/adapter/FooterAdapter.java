/*
 * Supplies the trailing rows of a merged list or grid as its own RecyclerView adapter. The footer
 * row is either inflated from a layout resource or is one view given by the caller. Visibility and
 * fill count can change at any time, and each setter triggers a full rebind only when its value
 * really changes. The MergeAdapter.Call hook clear() hides the footer rather than removing
 * anything. A click on the footer row goes to a listener that is looked up when the click happens.
 */
package com.branoro.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarezo.widget.adapter.MergeAdapter;

/** The footer part of a merged grid: one footer cell after some blank filler cells. */
public class FooterAdapter {

    /**
     * Receives the footer's item view when it is clicked; filler cells never call it.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * While visible: the footer cell (a layout or a given view), then {@link #setFillCount} blank
     * cells that complete the grid's last row; hidden, no rows.
     */
    public static class FooterViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MergeAdapter.Call {
        /**
         * Position 0 is always the footer and every later position is filler.
         */
        private static final int TYPE_FOOTER = 0, TYPE_FILL = 1;
        /**
         * Stays -1 when built from a view, in which case the footer field is used and this is
         * never inflated.
         */
        private int layoutRes = -1;
        private View footer;
        private boolean visible = true;
        /**
         * Starts at 0, so a visible adapter shows just the footer until a count is set.
         */
        private int fillCount;
        private OnItemClickListener onItemClickListener;

        public FooterViewAdapter(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public FooterViewAdapter(View footer) {
            this.footer = footer;
        }

        public void setVisible(boolean visible) {
            // Skipping an unchanged value avoids a needless full rebind of the merged list.
            if (this.visible == visible) return;
            this.visible = visible;
            notifyDataSetChanged();
        }

        public void setFillCount(int fillCount) {
            if (this.fillCount == fillCount) return;
            this.fillCount = fillCount;
            notifyDataSetChanged();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.onItemClickListener = listener;
        }

        @Override
        public void clear() {
            setVisible(false);
        }

        @Override
        public int getItemCount() {
            // Example: visible with fillCount 2 gives 3 rows, the footer at 0 and filler at 1 and
            // 2.
            return visible ? 1 + fillCount : 0;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_FOOTER : TYPE_FILL;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_FILL) {
                view = new View(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else if (footer != null) {
                // A view can have only one parent, so a given footer still held by an earlier
                // holder is detached first; adding it again would throw.
                if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
                view = footer;
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            }
            // Empty anonymous subclass because RecyclerView.ViewHolder is abstract; these rows
            // need no extra holder state.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Filler cells are left without a click handler.
            if (position != 0) return;
            holder.itemView.setOnClickListener(v -> {
                // The listener is read at click time, so setting it after binding still takes
                // effect, and a null listener makes the click a no-op.
                if (onItemClickListener != null) onItemClickListener.onItemClick(v);
            });
        }
    }
}
