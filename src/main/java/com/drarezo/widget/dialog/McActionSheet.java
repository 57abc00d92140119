/*
 * A bottom-sheet dialog fragment that lists options from a RecyclerView adapter above a cancel
 * button. The Builder stores the adapter and, when it is a ListAdapter, gives the adapter a
 * reference back to the sheet so its click listener receives the sheet. onCreateDialog inflates
 * the layout, attaches the adapter and pins the window to the bottom at full width. The adapter is
 * held only in a field, not in the fragment's arguments, so a sheet the system recreates has no
 * adapter and dismisses itself in onCreate.
 */
package com.drarezo.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.branoro.connect.R;

import java.util.Arrays;
import java.util.List;

/**
 * A sheet of options at the bottom of the screen, with a cancel button; the options come from a
 * RecyclerView adapter (usually a {@link ListAdapter} of texts).
 */
public class McActionSheet extends DialogFragment {
    protected RecyclerView.Adapter<?> adapter;
    private DialogInterface.OnDismissListener onDismissListener;

    public static class Builder {
        protected RecyclerView.Adapter<?> adapter;

        public Builder setAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        public McActionSheet build() {
            McActionSheet sheet = new McActionSheet();
            sheet.adapter = adapter;
            // Without this link, the ListAdapter's sheet stays null and its click listener
            // receives null as the sheet.
            if (adapter instanceof ListAdapter) ((ListAdapter<?>) adapter).sheet = sheet;
            return sheet;
        }
    }

    public void show(FragmentManager manager) {
        // Committing a fragment after the state is saved throws, so in that case the call does
        // nothing.
        if (!manager.isStateSaved()) show(manager, "McActionSheet");
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (adapter == null) dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), R.style.McActionSheetDialog);
        // Inflated without a parent, since the dialog becomes its container through
        // setContentView.
        View content = LayoutInflater.from(getContext()).inflate(R.layout.mc_ui_action_sheet, null);
        RecyclerView list = content.findViewById(R.id.action_sheet_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        // Cancel only dismisses; onDismiss then passes the event to the listener.
        content.findViewById(R.id.action_sheet_cancel).setOnClickListener(v -> dismiss());
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Sets full width and content height, and the gravity above keeps the window at the
            // bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener is called after the fragment's own dismiss handling, whichever way the
        // dialog was closed.
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    /** One option row: its text view is {@code option}. */
    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final TextView option;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            option = itemView.findViewById(R.id.option);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(McActionSheet actionSheet, ItemHolder holder, T item);
    }

    /** Options shown as text (CharSequence as is, anything else by toString()). */
    public static class ListAdapter<T> extends RecyclerView.Adapter<ItemHolder> {
        private final List<T> items;
        private OnItemClickListener<T> onItemClickListener;
        /**
         * Set only by Builder.build; it is package-private, so code outside this package can't set
         * it.
         */
        McActionSheet sheet;

        /**
         * Wraps the single item in a one-element list.
         */
        public ListAdapter(T item) {
            this(Arrays.asList(item));
        }

        public ListAdapter(T[] items) {
            this(Arrays.asList(items));
        }

        public ListAdapter(List<T> items) {
            // The list is kept, not copied; with the array constructor it is backed by the array,
            // so changes made there show after a refresh.
            this.items = items;
        }

        public OnItemClickListener<T> getOnItemClickListener() {
            return onItemClickListener;
        }

        public void setOnItemClickListener(OnItemClickListener<T> listener) {
            this.onItemClickListener = listener;
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            T item = items.get(position);
            holder.option.setText(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
            // The listener is read at click time, so it can be set after binding; the bound item
            // is captured rather than looked up again by position.
            holder.option.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(sheet, holder, item);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
