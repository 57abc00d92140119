/*
 * Wraps fixed line settings that do not depend on the theme, exposes them through a fresh
 * LinePropertiesGetter on each call, and never supplies a style color.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.LineProperties;
import com.lanrobex.office.powerpoint.properties.getter.LinePropertiesGetter;

import javax.annotation.Nullable;

public class ThemedInstanceLineProperties extends ThemedLineProperties {
    private static final long serialVersionUID = -508693281280858373L;

    private LineProperties lineProperties;

    public ThemedInstanceLineProperties(@Nullable LineProperties lineProperties) {
        this.lineProperties = lineProperties;
    }

    @Override
    @Nullable
    public LinePropertiesGetter getLineProperties(Theme theme) {
        // With null settings the method returns null instead of building a getter. The theme
        // argument is not read, so a null theme is accepted.
        if (lineProperties != null) {
            return new LinePropertiesGetter(lineProperties);
        }
        return null;
    }

    @Nullable
    @Override
    public ColorProperty getStyleColor() {
        return null;
    }

}
