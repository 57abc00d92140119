/*
 * Combines document and page control for workbooks, adding sheet selection, names and visibility.
 */
package com.lanrobex.sdk;

import java.util.ArrayList;

public interface WorkBookViewController extends DocumentViewController, PageViewController {

    void changeSheet(int index);

    boolean isSheetHidden(int index);

    ArrayList<String> getSheetsName();

    String getSelectionText();
}
