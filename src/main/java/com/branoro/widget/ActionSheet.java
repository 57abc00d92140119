/*
 * A bottom sheet of option buttons, built through Builder. build() turns each title into an
 * ActionItem with its drawable and the shared text colour, and attaches an Options adapter that
 * lists them. show() adds the sheet through the fragment manager. Tapping an option clears
 * isCancel, dismisses the sheet and reports the index. onDismiss then passes isCancel to the
 * listener, so the listener can tell an option click from any other way of closing.
 */
package com.branoro.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.widget.dialog.McActionSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of buttons at the bottom of the screen with a cancel button under them. The listener
 * hears which button was tapped (its index in the titles) and, once the sheet is gone, whether it
 * was cancelled (cancel button, back or a tap outside) rather than closed by a button.
 */
public class ActionSheet extends McActionSheet {
    /**
     * Set only by Builder.build, and show() needs it, so a sheet made another way cannot be shown.
     */
    private FragmentManager fragmentManager;
    private final List<ActionItem> items = new ArrayList<>();
    private CharSequence cancelTitle;
    private boolean cancelableOnTouchOutside;
    private ActionSheetListener listener;
    /**
     * Starts true, so any dismissal that does not go through an option click reports as cancelled.
     * An option click sets it to false before it dismisses.
     */
    private boolean isCancel = true;

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    public void show() {
        // After the host's state is saved, committing the dialog fragment would throw
        // IllegalStateException, so the sheet is just not shown then.
        if (!fragmentManager.isStateSaved()) show(fragmentManager, "actionSheet");
    }

    /** The sheet's buttons, from its items. */
    private class Options extends RecyclerView.Adapter<ItemHolder> {
        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            ActionItem item = items.get(position);
            holder.option.setText(item.title);
            // A resource id of 0 sets no drawable, so items without an icon show none.
            holder.option.setCompoundDrawablesWithIntrinsicBounds(item.drawableRes, 0, 0, 0);
            // 0 means keep the layout's colour, so a colour value of exactly 0 cannot be applied
            // here.
            if (item.textColor != 0) holder.option.setTextColor(item.textColor);
            holder.option.setOnClickListener(v -> {
                // Cleared before dismiss(), so the onDismiss that the dismissal brings reports
                // false.
                isCancel = false;
                dismiss();
                // The position is read at click time from the holder, not captured at bind time,
                // so it matches the item's current place in the list.
                if (listener != null) listener.onOtherButtonClick(ActionSheet.this, holder.getAdapterPosition(), item);
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The cancel view comes from the dialog that super builds. Its text is replaced only when
        // the builder gave a title.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        TextView cancel = dialog.findViewById(R.id.action_sheet_cancel);
        if (cancelTitle != null) cancel.setText(cancelTitle);
        // The builder's flag defaults to false, so a tap outside does not close the sheet unless
        // it was set.
        dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, after super's own handling, whether an option was tapped or
        // not.
        if (listener != null) listener.onDismiss(this, isCancel);
    }

    /** One button: its title, the drawable left of it (0 for none) and its text colour (0 for the default). */
    public static class ActionItem {
        public final String title;
        public final int drawableRes;
        public final int textColor;

        ActionItem(String title, int drawableRes, int textColor) {
            this.title = title;
            this.drawableRes = drawableRes;
            this.textColor = textColor;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index, ActionItem item);
    }

    public static class Builder {
        private final Context context;
        private final FragmentManager fragmentManager;
        private CharSequence cancelTitle;
        /**
         * Empty by default, so a builder with no titles makes a sheet with no options.
         */
        private String[] titles = new String[0];
        /**
         * May be null or shorter than titles. Titles past its end get 0, meaning no icon.
         */
        private List<Integer> drawables;
        /**
         * One colour for every option, copied into each ActionItem by build().
         */
        private int textColor;
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setCancelButtonTitle(int resId) {
            cancelTitle = context.getString(resId);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            this.titles = titles;
            return this;
        }

        public Builder setOtherButtonDrawables(List<Integer> drawables) {
            this.drawables = drawables;
            return this;
        }

        public Builder setOtherButtonTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet build() {
            ActionSheet sheet = new ActionSheet();
            sheet.fragmentManager = fragmentManager;
            sheet.cancelTitle = cancelTitle;
            sheet.cancelableOnTouchOutside = cancelableOnTouchOutside;
            sheet.listener = listener;
            // Options is an inner class, so it needs this sheet instance. It goes into the adapter
            // field that McActionSheet declares.
            sheet.adapter = sheet.new Options();
            for (int i = 0; i < titles.length; i++) {
                // With titles A, B, C and drawables [r1, r2], C gets 0 and so shows no icon.
                int drawable = drawables != null && i < drawables.size() ? drawables.get(i) : 0;
                sheet.items.add(new ActionItem(titles[i], drawable, textColor));
            }
            return sheet;
        }
    }
}
