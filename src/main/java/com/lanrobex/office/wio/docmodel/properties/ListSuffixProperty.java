/*
 * Integer constants for three list suffix kinds: tab, space and nothing.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ListSuffixProperty
{
    public static final int TAB = 0;
    public static final int SPACE = 1;
    public static final int NOTHING = 2;
}
