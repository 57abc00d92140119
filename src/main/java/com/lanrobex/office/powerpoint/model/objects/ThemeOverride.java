/*
 * Presentation object with no state of its own beyond what PresentationObject builds.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

public class ThemeOverride extends PresentationObject {

    public ThemeOverride(PPTContext context) {
        super(context);
    }

}
