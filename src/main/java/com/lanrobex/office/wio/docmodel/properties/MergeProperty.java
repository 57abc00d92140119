package com.lanrobex.office.wio.docmodel.properties;

/**
 * Determines if this cell's content will be placed in the same cell as the
 * previous cell specified by vertical range.
 */
public class MergeProperty
{
    /**
     * Values for vertical cell merge: RESTART starts a merged range and CONTINUE extends it.
     */
    public static final int RESTART = 0x0;
    public static final int CONTINUE = 0x1;
}
