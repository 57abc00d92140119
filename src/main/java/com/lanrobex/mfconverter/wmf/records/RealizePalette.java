package com.lanrobex.mfconverter.wmf.records;

/**
 * The RealizePalette record maps palette entries from the currently selected logical palette to the system palette.
 */
public class RealizePalette {

}
