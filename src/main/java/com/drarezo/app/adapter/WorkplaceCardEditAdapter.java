/*
 * Lists modules on an edit screen: an optional header row, one row per module, and an optional
 * empty-state row shown only when there are no modules. When a header string resource is set,
 * every position is shifted by one, and getItem, getItemViewType and onItemMove account for that.
 * Each card row shows an add button, a delete button or neither, depending on the module's card
 * status. Add and delete clicks and drag-handle touches are forwarded to an OnClickListener. Drag
 * reordering arrives through onItemMove and rearranges the backing list in place, and getData
 * hands out that same list.
 */
package com.drarezo.app.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.log.MLog;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.itemtouch.ItemTouchHelperAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkplaceCardEditAdapter extends RecyclerView.Adapter<WorkplaceCardEditAdapter.CardEditViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Backing list, held by reference from setData or the constructor; onItemMove reorders this
     * same object, so the caller's list changes too.
     */
    private List<ModuleInfo> data;

    private OnClickListener onClickListener;

    /**
     * Non-null adds a header row at position 0 and shifts all card positions by one.
     */
    @StringRes
    private Integer headerRes;

    /**
     * Only whether this is null is checked: non-null enables the empty row when there is no data.
     */
    @LayoutRes
    private Integer emptyRes;

    /**
     * Row kinds returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int VIEW_TYPE_HEADER = 1;//标题
    private static final int VIEW_TYPE_CARD = 2;//card
    private static final int VIEW_TYPE_EMPTY = 3;//空布局

    public WorkplaceCardEditAdapter() {

    }

    public WorkplaceCardEditAdapter(@StringRes Integer headerRes) {
        this.headerRes = headerRes;
    }

    public WorkplaceCardEditAdapter(@StringRes Integer headerRes, @LayoutRes Integer emptyRes) {
        this.headerRes = headerRes;
        this.emptyRes = emptyRes;
    }


    public WorkplaceCardEditAdapter(@StringRes Integer headerRes, @LayoutRes Integer emptyRes, List<ModuleInfo> data) {
        this.headerRes = headerRes;
        this.emptyRes = emptyRes;
        this.data = data;
    }

    @Override
    @NonNull
    public CardEditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type falls back to the header layout.
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                return new CardEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_header, parent, false));
            case VIEW_TYPE_CARD:
                return new CardEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_card, parent, false));
            case VIEW_TYPE_EMPTY:
                return new CardEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_empty, parent, false));
            default:
                return new CardEditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_card_edit_header, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final CardEditViewHolder holder, int position) {
        // All rows share one holder class; views missing from a row's layout are null, so each
        // case touches only the views its own layout has.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                if (headerRes != null) {
                    holder.header.setText(headerRes);
                }
                break;
            case VIEW_TYPE_CARD:
                final ModuleInfo moduleInfo = getItem(position);
                holder.cardName.setText(moduleInfo.getName());
                // The tip is set only for the ad identifier; other rows clear it because holders
                // are reused.
                if ("com.drarezo.native.ad".equals(moduleInfo.getIdentifier())) {
                    holder.cardTips.setText(R.string.p_app_card_tips);
                } else {
                    holder.cardTips.setText("");
                }
                // Status 1 shows delete, 2 shows neither, and any other status shows add with a
                // dimmed drag handle at 0.3 alpha.
                switch (moduleInfo.getCardStatus()) {
                    case 1:
                        holder.deleteBtn.setVisibility(View.VISIBLE);
                        holder.addBtn.setVisibility(View.GONE);
                        holder.sortDrag.setAlpha(1f);
                        break;
                    case 2:
                        holder.deleteBtn.setVisibility(View.GONE);
                        holder.addBtn.setVisibility(View.GONE);
                        holder.sortDrag.setAlpha(1f);
                        break;
                    default:
                        holder.deleteBtn.setVisibility(View.GONE);
                        holder.addBtn.setVisibility(View.VISIBLE);
                        holder.sortDrag.setAlpha(0.3f);
                        break;
                }

                // throttleFirst lets the first click through and drops further clicks for 500 ms;
                // errors in the stream are logged through MLog.e.
                RxView.clicks(holder.addBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (onClickListener != null) {
                                    onClickListener.onClickAdd(moduleInfo, holder);
                                }
                            }
                        }, MLog::e);
                RxView.clicks(holder.deleteBtn)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (onClickListener != null) {
                                    onClickListener.onClickDelete(moduleInfo, holder);
                                }
                            }
                        }, MLog::e);
                // A press on the handle starts a drag and UP or CANCEL ends it; the event is
                // consumed only when a listener is set, otherwise false lets it pass on.
                holder.sortDrag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (onClickListener != null) {
                                onClickListener.onDragStart(moduleInfo, holder);
                                return true;
                            }
                        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                            if (onClickListener != null) {
                                onClickListener.onDragEnd(moduleInfo, holder);
                                return true;
                            }
                        }
                        return false;
                    }
                });
                break;
            case VIEW_TYPE_EMPTY:
                if (holder.emptyTv != null) {
                    holder.emptyTv.setText(R.string.p_app_card_empty_2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Converts an adapter position to a data index: with a header, position 1 maps to index 0 and
     * position 0 maps to -1, which returns null. Data must be non-null here.
     */
    public ModuleInfo getItem(int position) {
        if (headerRes != null) {
            position--;
        }
        if (position >= 0 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // With header and empty row set, 0 modules give 2 rows (header, empty) and 3 modules give
        // 4 rows (header plus 3 cards).
        int count = data == null ? 0 : data.size();
        if (count == 0 && emptyRes != null) {
            count++;
        }
        if (headerRes != null) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerRes != null && position == 0) {
            return VIEW_TYPE_HEADER;
        }
        // With no data the empty row is the last row, after the header if there is one.
        if (emptyRes != null && isEmpty() && position == getItemCount() - 1) {
            return VIEW_TYPE_EMPTY;
        }
        return VIEW_TYPE_CARD;
    }

    private boolean isEmpty() {
        return data == null || data.isEmpty();
    }

    public void setData(List<ModuleInfo> data) {
        // An empty list also replaces the old data, so the empty row can be shown; a null
        // argument throws.
        if (data.isEmpty()) {
            this.data = data;
            this.notifyDataSetChanged();
        } else {
            this.data = data;
            this.notifyDataSetChanged();
        }
    }


    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Looks up every view id used by any of the three layouts; ids absent from the inflated layout
     * stay null.
     */
    public static class CardEditViewHolder extends RecyclerView.ViewHolder {
        public View deleteBtn;
        public View sortDrag;
        public TextView cardName;
        public TextView cardTips;

        public View addBtn;

        public TextView header;
        public TextView emptyTv;

        public CardEditViewHolder(View itemView) {
            super(itemView);
            deleteBtn = itemView.findViewById(R.id.delete_btn);
            sortDrag = itemView.findViewById(R.id.sort_drag);
            cardName = itemView.findViewById(R.id.card_name);
            cardTips = itemView.findViewById(R.id.card_tips);
            addBtn = itemView.findViewById(R.id.add_btn);
            header = itemView.findViewById(R.id.header);
            emptyTv = itemView.findViewById(R.id.empty_tv);
        }
    }

    public interface OnClickListener {
        void onClickAdd(ModuleInfo module, CardEditViewHolder cardEditViewHolder);

        void onClickDelete(ModuleInfo module, CardEditViewHolder cardEditViewHolder);

        void onDragStart(ModuleInfo module, CardEditViewHolder cardEditViewHolder);

        void onDragEnd(ModuleInfo module, CardEditViewHolder cardEditViewHolder);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        try {
            // Only the target is range-checked against the data size. Example with a header: from
            // 1 to 3 moves data index 0 to index 2.
            int to = toPosition - getHeaderCount();
            if (to < 0 || to >= data.size()) {
                return false;
            }
            // Remove then insert shifts the items in between by one, which matches what
            // notifyItemMoved tells the RecyclerView.
            ModuleInfo info = data.remove(fromPosition - getHeaderCount());
            data.add(toPosition - getHeaderCount(), info);
            // Adapter positions, not data indexes, are reported because the header row is part of
            // the RecyclerView's positions.
            this.notifyItemMoved(fromPosition, toPosition);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 1 when a header row is present, else 0; this is the offset between adapter positions and
     * data indexes.
     */
    private int getHeaderCount() {
        if (headerRes != null) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * Returns the live list, including any reordering done by drags.
     */
    public List<ModuleInfo> getData() {
        return data;
    }
}
