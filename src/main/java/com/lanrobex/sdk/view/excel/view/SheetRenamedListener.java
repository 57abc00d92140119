/*
 * Single no-argument callback for being told a sheet was renamed.
 */
package com.lanrobex.sdk.view.excel.view;

public interface SheetRenamedListener {
    void onSheetRenamed();
}
