/*
 * Answers every system-colour request with opaque black, whatever SystemColorEnum value is passed
 * in.
 */
package com.lanrobex.office.powerpoint.android;

import android.graphics.Color;

import com.lanrobex.office.powerpoint.ISystemColorProvider;

public class AndroidSystemColorProvider implements ISystemColorProvider {
    public AndroidSystemColorProvider() {
        super();
    }

    @Override
    public int getRGBColor(SystemColorEnum systemColor) {
        return Color.BLACK;
    }
}
