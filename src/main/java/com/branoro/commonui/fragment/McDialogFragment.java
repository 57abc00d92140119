/*
 * Subclass that only adds factories. newInstance creates the fragment and passes the dialog and an
 * optional dismiss listener to the parent's init.
 */
package com.branoro.commonui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;

/** The common layer's name for {@link com.branoro.fragment.McDialogFragment}. */
public class McDialogFragment extends com.branoro.fragment.McDialogFragment {

    public static McDialogFragment newInstance(Dialog dialog) {
        // The same as the two-argument form, with no dismiss listener.
        return newInstance(dialog, null);
    }

    public static McDialogFragment newInstance(Dialog dialog, @Nullable DialogInterface.OnDismissListener listener) {
        McDialogFragment fragment = new McDialogFragment();
        fragment.init(dialog, listener);
        return fragment;
    }
}
