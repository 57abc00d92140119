/*
 * Maps numeric message keys to fixed English error texts: keys 102 and 103 share the same text,
 * and any other key gets an empty string.
 */
package com.lanrobex.office.powerpoint.android;

import android.content.Context;

import com.lanrobex.office.powerpoint.IMessageProvider;

public class AndroidMessageProvider implements IMessageProvider {
    private Context context;

    public AndroidMessageProvider(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String getMessage(int key) {
        switch (key) {
        case 101:
            return "File not exist.";

        case 102:
            return "Fail to open file.";

        case 103:
            return "Fail to open file.";

        default:
            return "";
        }
    }
}
