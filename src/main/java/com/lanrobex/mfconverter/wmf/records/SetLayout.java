package com.lanrobex.mfconverter.wmf.records;

/**
 * SetLayout specifies the direction in which text reading direction code will be rendered in this playback device
 * context.
 */
public class SetLayout {

    private int layout;

}
