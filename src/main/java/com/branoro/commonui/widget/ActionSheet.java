/*
 * Wraps another action sheet class: the Builder forwards each title and cancel setting straight to
 * the wrapped builder and keeps the listener aside. build() hands both to the private constructor,
 * which adapts the listener and builds the wrapped sheet. show and dismiss forward to that sheet.
 */
package com.branoro.commonui.widget;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * The common UI library's action sheet: the app's {@link com.branoro.widget.ActionSheet} with a
 * listener that hears only the index of the tapped button.
 */
public class ActionSheet {
    private final com.branoro.widget.ActionSheet sheet;

    /**
     * A null listener stays null. Otherwise an adapter reports each callback with this wrapper
     * instead of the wrapped sheet, and drops the tapped item so only its index reaches the
     * listener.
     */
    private ActionSheet(com.branoro.widget.ActionSheet.Builder builder, ActionSheetListener listener) {
        sheet = builder.setListener(listener == null ? null : new com.branoro.widget.ActionSheet.ActionSheetListener() {
            @Override
            public void onDismiss(com.branoro.widget.ActionSheet actionSheet, boolean isCancel) {
                listener.onDismiss(ActionSheet.this, isCancel);
            }

            @Override
            public void onOtherButtonClick(com.branoro.widget.ActionSheet actionSheet, int index, com.branoro.widget.ActionSheet.ActionItem item) {
                listener.onOtherButtonClick(ActionSheet.this, index);
            }
        }).build();
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(com.branoro.widget.ActionSheet.createBuilder(context, fragmentManager));
    }

    public void show() {
        sheet.show();
    }

    public void dismiss() {
        sheet.dismiss();
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    public static class Builder {
        private final com.branoro.widget.ActionSheet.Builder builder;
        /**
         * Kept here instead of being set on the wrapped builder, because it can only be adapted
         * once the wrapper exists. A second call before build replaces the first.
         */
        private ActionSheetListener listener;

        Builder(com.branoro.widget.ActionSheet.Builder builder) {
            this.builder = builder;
        }

        public Builder setCancelButtonTitle(int resId) {
            builder.setCancelButtonTitle(resId);
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            builder.setOtherButtonTitles(titles);
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            builder.setCancelableOnTouchOutside(cancelable);
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public ActionSheet build() {
            return new ActionSheet(builder, listener);
        }
    }
}
