package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * Hands the picked items back to the screen that opened the chooser.
 */
public class DefaultSelectHandler extends SelectHandler {
    public static final String SELECTED_ITEMS_EXTRA = "selectedItems";

    public DefaultSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle args) {
        finish(env().getSelectedItemSet());
    }

    @Override
    public void handleSingleSelect(SelectedItem item, Bundle args) {
        finish(Collections.singletonList(item));
    }

    private void finish(Collection<SelectedItem> items) {
        context().setResult(Activity.RESULT_OK, new Intent().putExtra(SELECTED_ITEMS_EXTRA, new ArrayList<>(items)));
        context().finish();
    }
}
