/*
 * Integer codes for note kinds: normal note, separator, continuation separator and continuation
 * notice.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class NoteTypeProperty
{
    public static final int NORMAL = 0x0;
    public static final int SEPARATOR = 0x1;
    public static final int CONTINUATION_SEPARATOR = 0x2;
    public static final int CONTINUATION_NOTICE = 0x3;
}
