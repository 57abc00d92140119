package com.drarezo.app.fragment;

import android.content.DialogInterface;

/**
 * Any dialog button routed here opens the app store, whatever the index.
 */
class WorkplaceFragmentClosure3 implements DialogInterface.OnClickListener {
    final WorkplaceFragment workplaceFragment;

    WorkplaceFragmentClosure3(final WorkplaceFragment workplaceFragment) {
        this.workplaceFragment = workplaceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        workplaceFragment.clickAppStore();
    }
}
