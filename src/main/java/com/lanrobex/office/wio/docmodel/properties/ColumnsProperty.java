/*
 * Array property for column layout; the given list goes unchanged to ArrayProperty, which keeps
 * it.
 */
package com.lanrobex.office.wio.docmodel.properties;

import java.util.ArrayList;

public class ColumnsProperty extends ArrayProperty {

    private static final long serialVersionUID = -7433801310146805961L;

    public ColumnsProperty(ArrayList nValues) {
        super(nValues);
    }
}
