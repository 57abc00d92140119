package com.lanrobex.sdk.view.poi.ss.usermodel;

/**
 * A cell of a sheet row.
 */
public interface Cell {

    int getRowIndex();

    int getColumnIndex();
}
