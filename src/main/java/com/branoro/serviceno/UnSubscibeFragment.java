/*
 * A bottom-sheet dialog that asks the user to confirm leaving a service account. The caller sets
 * the account with setCurSubscribeInfo, which also stores it in the arguments, and then calls
 * show. When the dialog is built, the account is read back from the arguments and its title is put
 * in the prompt. The un_sub button calls delSubscribe; it and the cancel button both dismiss the
 * dialog, and dragging the sheet to hidden dismisses the fragment.
 */
package com.branoro.serviceno;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;

public class UnSubscibeFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private ServiceInfo curSubscribeInfo;
    /**
     * Dismisses the fragment once the sheet reaches STATE_HIDDEN; sliding changes nothing.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                UnSubscibeFragment.this.dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    public static UnSubscibeFragment newInstance() {
        return new UnSubscibeFragment();
    }

    /**
     * Must be called before show, since it replaces the arguments that onCreateDialog reads.
     */
    public UnSubscibeFragment setCurSubscribeInfo(ServiceInfo info) {
        curSubscribeInfo = info;
        // Kept in the arguments too, so a sheet the system recreates still has the account.
        Bundle args = new Bundle();
        args.putParcelable("info", info);
        setArguments(args);
        return this;
    }

    public void show(FragmentActivity context) {
        show(context.getSupportFragmentManager(), UnSubscibeFragment.class.getName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overwrites the field from the arguments. If setCurSubscribeInfo was never called,
        // getArguments() is null and this line throws.
        curSubscribeInfo = getArguments().getParcelable("info");
        return super.onCreateDialog(savedInstanceState);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_un_sub, null);
        dialog.setContentView(contentView);
        // The inflated view's parent is the sheet container inside the dialog's CoordinatorLayout.
        // The callback is attached only when that container's behavior is a BottomSheetBehavior.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }
        TextView un_sub_tips = contentView.findViewById(R.id.un_sub_tips);
        // Throws a NullPointerException if no account was set.
        un_sub_tips.setText(getString(R.string.sn_un_sub_tips, curSubscribeInfo.getTitle()));
        contentView.findViewById(R.id.un_sub).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only un_sub removes the subscription; any click dismisses the dialog.
        if (v.getId() == R.id.un_sub){
            ServiceBean.getInstance().delSubscribe(curSubscribeInfo);
        }
        dismiss();
    }
}
