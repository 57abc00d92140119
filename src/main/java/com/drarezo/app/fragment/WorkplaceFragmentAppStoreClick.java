/*
 * Click listener for a dialog on the workplace page: onClick ignores the dialog and the button
 * index and calls the fragment's clickAppStore, without dismissing the dialog here.
 */
package com.drarezo.app.fragment;

import android.content.DialogInterface;

/**
 * Any dialog button routed here opens the app store, whatever the index.
 */
class WorkplaceFragmentAppStoreClick implements DialogInterface.OnClickListener {
    final WorkplaceFragment workplaceFragment;

    WorkplaceFragmentAppStoreClick(final WorkplaceFragment workplaceFragment) {
        this.workplaceFragment = workplaceFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        workplaceFragment.clickAppStore();
    }
}
