/*
 * Abstract presentation object whose constructor passes only the context up to PresentationObject.
 */
package com.lanrobex.office.powerpoint.model.objects;

import com.lanrobex.office.powerpoint.PPTContext;

public abstract class TableStyle extends PresentationObject {

    public TableStyle(PPTContext context, Object uid, String luid) {
        super(context);
    }
}
