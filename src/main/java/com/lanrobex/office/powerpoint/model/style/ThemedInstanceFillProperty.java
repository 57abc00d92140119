/*
 * Holds a fixed fill that does not depend on any theme, and never supplies a style color.
 */
package com.lanrobex.office.powerpoint.model.style;

import com.lanrobex.office.powerpoint.model.objects.Theme;
import com.lanrobex.office.powerpoint.properties.ColorProperty;
import com.lanrobex.office.powerpoint.properties.FillProperty;

import javax.annotation.Nullable;

public class ThemedInstanceFillProperty extends ThemedFillProperty {

    private static final long serialVersionUID = -3043691482334780420L;
    private FillProperty fill;

    public ThemedInstanceFillProperty(FillProperty fill) {
        this.fill = fill;
    }

    @Nullable
    @Override
    public FillProperty getFillProperty(Theme theme) {
        // The theme argument is not read, so any Theme, even null, gives the same result, and a
        // null fill from the constructor comes back as null.
        return fill;
    }

    @Nullable
    @Override
    public ColorProperty getStyleColor() {
        return null;
    }
}
