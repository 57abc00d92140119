package com.drarezo.contacts.choose.handler;

import android.support.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.branoro.connect.R;

/**
 * Shares a cloud-disk link (its ShareInfo) into the picked chats.
 */
public class NetdiskShareHandler extends ShareSelectHandler {

    public NetdiskShareHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public String title() {
        return context().getString(R.string.p_contacts_netdisk_share);
    }
}
