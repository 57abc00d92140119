/*
 * Describes a fill that is either looked up in a theme by index or held as a fixed value, and is
 * only resolved when getFillProperty is given a Theme. The create overloads choose the subclass:
 * the int forms build an index lookup, optionally with a style color. The FillProperty form wraps
 * a fill that may be null.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;

import java.io.Serializable;

import javax.annotation.Nullable;

public abstract class ThemedFillProperty implements Serializable {

    private static final long serialVersionUID = -178500160147986953L;

    public static ThemedFillProperty create(int n) {
        return new ThemedIndexFillProperty(n);
    }

    public static ThemedFillProperty create(int n, ColorProperty styleColor) {
        return new ThemedIndexFillProperty(n, styleColor);
    }

    public static ThemedFillProperty create(@Nullable FillProperty fill) {
        return new ThemedInstanceFillProperty(fill);
    }

    @Nullable
    public abstract FillProperty getFillProperty(Theme theme);

    @Nullable
    public abstract ColorProperty getStyleColor();

}
