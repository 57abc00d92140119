/*
 * Selection handler that acts on nothing: handleResult is empty and requestCode returns 0, leaving
 * all other behaviour to SelectHandler.
 */
package com.drarezo.contacts.choose.handler;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;

/**
 * 选择处理
 */
public class ShareToMissionSelectHandler extends SelectHandler {

    public ShareToMissionSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public void handleResult(Bundle args) {
    }

    @Override
    public int requestCode() {
        return 0;
    }

}
