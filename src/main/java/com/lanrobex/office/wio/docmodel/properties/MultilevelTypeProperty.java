/*
 * Integer codes for list kinds: single, multilevel and hybrid.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class MultilevelTypeProperty
{
    public static final int SINGLE = 0x0;
    public static final int MULTILEVEL = 0x1;
    public static final int HYBRID = 0x2;
}
