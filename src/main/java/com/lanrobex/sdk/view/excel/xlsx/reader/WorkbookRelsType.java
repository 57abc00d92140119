/*
 * Four constants naming workbook relationship kinds; no behaviour is attached.
 */
package com.lanrobex.sdk.view.excel.xlsx.reader;

public enum WorkbookRelsType {
    ESStrings,
    EStyles,
    ETheme,
    EOther
}
