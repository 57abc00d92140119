/*
 * Resolves a fill by asking the given Theme for the entry stored under a fixed index, and carries
 * an optional style color alongside it.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;

import javax.annotation.Nullable;

public class ThemedIndexFillProperty extends ThemedFillProperty {
    private static final long serialVersionUID = 6228593963585453636L;

    private int index;
    private ColorProperty styleColor;

    public ThemedIndexFillProperty(int index) {
        // Delegates with a null style color, so getStyleColor returns null for objects built this
        // way.
        this(index, null);
    }

    public ThemedIndexFillProperty(int index, ColorProperty styleColor) {
        this.index = index;
        this.styleColor = styleColor;
    }

    @Nullable
    @Override
    public FillProperty getFillProperty(Theme theme) {
        // The lookup runs on each call, so one object can yield different fills for different
        // themes; a null theme throws NullPointerException here.
        return theme.getFillPropertyById(index);
    }

    @Nullable
    @Override
    public ColorProperty getStyleColor() {
        return styleColor;
    }
}
