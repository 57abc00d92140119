/*
 * On a confirm or a single pick, turns the chosen items into a JSON array, sets it as the OK
 * result and finishes the chooser.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.branoro.utils.IntentExtra;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collection;
import java.util.Collections;

/**
 * Hands the picked people back to the screen that opened the chooser, as the JSON of their
 * UserIdentifierInfo ([{account, appKey}]) under uids_identifier_json.
 */
public class DefaultSelectHandler extends SelectHandler {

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
        JsonArray uids = new JsonArray();
        for (SelectedItem item : items) {
            // Items that are not users are left out, so a selection with no people still returns
            // OK with "[]". Example: user u1 with app key k gives [{"account":"u1","appKey":"k"}].
            if (item.isUser()) {
                JsonObject uid = new JsonObject();
                uid.addProperty("account", item.uniqueKey());
                uid.addProperty("appKey", item.appkey());
                uids.add(uid);
            }
        }
        context().setResult(Activity.RESULT_OK, new Intent().putExtra(IntentExtra.EXTRA_UIDS_JSON, uids.toString()));
        context().finish();
    }
}
