/*
 * Resolves line settings by looking up a fixed index in the given Theme and wrapping the result in
 * a LinePropertiesGetter. It also carries an optional style color.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

import javax.annotation.Nullable;

public class ThemedIndexLineProperties extends ThemedLineProperties {
    private static final long serialVersionUID = -8915973448932255739L;
    private int index;
    private ColorProperty styleColor;

    public ThemedIndexLineProperties(int index) {
        // Leaves the style color null.
        this(index, null);
    }

    public ThemedIndexLineProperties(int index, ColorProperty styleColor) {
        this.index = index;
        this.styleColor = styleColor;
    }

    @Override
    @Nullable
    public LinePropertiesGetter getLineProperties(Theme theme) {
        // A new getter is built on every call. When the theme has nothing under this index, the
        // method returns null instead of a wrapper around null. A null theme throws
        // NullPointerException.
        LineProperties lineProps = theme.getLinePropertyById(index);
        if (lineProps != null) {
            return new LinePropertiesGetter(lineProps);
        }
        return null;
    }

    @Nullable
    @Override
    public ColorProperty getStyleColor() {
        return styleColor;
    }
}
