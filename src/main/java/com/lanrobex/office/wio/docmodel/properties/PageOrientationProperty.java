/*
 * Integer codes for page orientation: portrait 0, landscape 1.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class PageOrientationProperty
{
    public static final int PORTRAIT = 0x0;
    public static final int LANDSCAPE = 0x1;
}
