/*
 * Every public show method ends in the private show, which reuses one lazily built dialog and
 * switches its spinner, icon and text for the requested type. Loading calls pass a delay of 0, so
 * they stay up until hideTipsDialog; tips shown with a delay schedule the shared hide Runnable on
 * the dialog's decor view. Because that Runnable is a single field, each new show first cancels
 * the timer of the one before, so an old tip's countdown cannot close a newer tip. Nothing is
 * shown once the owning activity is finishing.
 */
package com.drarezo.widget.dialog;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.branoro.connect.R;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.base.TipsDialogType;

/**
 * The app's tips dialog: a loading spinner or a success/fail/info icon with a text. Tips close
 * by themselves after a delay (1.5 s unless given); loading stays until hidden.
 */
public class McTipsDialogDelegate extends TipsDialogDelegate {
    /**
     * Auto-close delay in milliseconds for showTips(type, tips).
     */
    private static final long DEFAULT_DELAY = 1500;
    private Dialog dialog;
    /**
     * Kept as one instance so removeCallbacks in show can cancel exactly the hide that an earlier
     * call posted.
     */
    private final Runnable hide = this::hideTipsDialog;

    public McTipsDialogDelegate(@NonNull FragmentActivity context) {
        super(context);
    }

    /** The dialog, created on first use; its text view is R.id.dialog_tip. */
    public Dialog getDialog() {
        if (dialog == null) {
            dialog = new Dialog(context(), R.style.McTipsDialog);
            dialog.setContentView(R.layout.mc_tips_dialog);
            // The dialog's view tree is reused for every later call; only visibility, icon, text
            // and cancelability change between shows.
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    private void show(int type, String text, boolean cancelable, long delay) {
        // Bails out before getDialog, so a finishing activity gets no new dialog either.
        if (context().isFinishing()) return;
        Dialog d = getDialog();
        // Cancels a pending auto-close first; otherwise a tip shown 1 s after another would close
        // 0.5 s later on the first one's timer.
        d.getWindow().getDecorView().removeCallbacks(hide);
        ProgressBar progress = d.findViewById(R.id.dialog_progress);
        ImageView icon = d.findViewById(R.id.dialog_icon);
        TextView tip = d.findViewById(R.id.dialog_tip);
        progress.setVisibility(type == TipsDialogType.LOADING ? View.VISIBLE : View.GONE);
        // LOADING and any unknown type get 0, which hides the icon below; e.g. LOADING shows only
        // the spinner and the text.
        int iconRes = type == TipsDialogType.SUCCESS ? R.drawable.mc_tips_success
                : type == TipsDialogType.FAIL ? R.drawable.mc_tips_fail
                : type == TipsDialogType.INFO ? R.drawable.mc_tips_info : 0;
        icon.setVisibility(iconRes == 0 ? View.GONE : View.VISIBLE);
        if (iconRes != 0) icon.setImageResource(iconRes);
        // An empty or null text hides the text view, so the box shrinks to the spinner or icon
        // alone.
        tip.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        tip.setText(text);
        d.setCancelable(cancelable);
        // A dialog already on screen is only updated in place, not shown again.
        if (!d.isShowing()) d.show();
        // A delay of 0 or less posts nothing, so the dialog stays until hideTipsDialog or a cancel
        // by the user.
        if (delay > 0) d.getWindow().getDecorView().postDelayed(hide, delay);
    }

    @Override public void showLoading() {
        // The default loading dialog can be cancelled by the user.
        showLoading(true);
    }

    @Override public void showLoading(boolean cancel) {
        showLoading(context().getString(R.string.mc_tips_loading), cancel);
    }

    @Override public void showLoading(String loadingText, boolean cancel) {
        show(TipsDialogType.LOADING, loadingText, cancel, 0);
    }

    @Override public void showTips(int type, String tips) {
        showTips(type, tips, DEFAULT_DELAY);
    }

    @Override public void showTips(int type, String tips, long delay) {
        // Timed tips are always user-cancellable.
        show(type, tips, true, delay);
    }

    @Override public void showTips(int type, String tips, boolean cancel) {
        // This form posts no auto-close; the tip stays until hidden.
        show(type, tips, cancel, 0);
    }

    @Override public void hideTipsDialog() {
        // Does nothing if no dialog was ever created or it is already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
