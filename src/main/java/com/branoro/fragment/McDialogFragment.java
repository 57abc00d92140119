package com.branoro.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * Shows a ready-made dialog as a DialogFragment, so it survives the activity's state changes.
 * After a recreation there is no dialog to show, so the fragment removes itself.
 */
public class McDialogFragment extends DialogFragment {
    /**
     * The dialog lives only in this field, never in the arguments, so a fragment the system
     * recreates has none.
     */
    private Dialog dialog;
    private DialogInterface.OnDismissListener onDismissListener;

    public static McDialogFragment newInstance(Dialog dialog) {
        return newInstance(dialog, null);
    }

    public static McDialogFragment newInstance(Dialog dialog, @Nullable DialogInterface.OnDismissListener listener) {
        McDialogFragment fragment = new McDialogFragment();
        fragment.init(dialog, listener);
        return fragment;
    }

    protected void init(Dialog dialog, @Nullable DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.onDismissListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated fragment has no dialog. Turning off showsDialog stops the base class from
        // building an empty one before the fragment removes itself.
        if (dialog == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The fallback is only reached in the recreated case, which dismisses itself at once.
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    public void show(FragmentManager manager) {
        // The tag is the class's simple name, so each subclass gets its own tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // State saved (a page in its own task in front): added all the same, it shows once the screen starts again.
        if (manager.isStateSaved()) {
            manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            // Returning here is what skips super.show, whose commit would throw after the state is
            // saved.
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Runs after the fragment's own dismiss handling, which removes it from the manager.
        if (onDismissListener != null) onDismissListener.onDismiss(dialogInterface);
    }
}
