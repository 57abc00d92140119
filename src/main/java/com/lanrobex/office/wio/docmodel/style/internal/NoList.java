/*
 * Defines the default numbering style "No List", which is unhidden when used and has UI priority
 * 99.
 */
package com.lanrobex.office.wio.docmodel.style.internal;

import com.lanrobex.office.wio.docmodel.style.NumberingStyle;

public class NoList extends NumberingStyle {

    public static final String DEFAULT_NAME = "No List";

    private static final long serialVersionUID = 1L;

    public NoList() {
        setName(DEFAULT_NAME);
        setUnhideWhenUsed(true);
        setUIPriority(99);
        setDefault(true);
    }

}
