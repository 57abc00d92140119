/*
 * Called by printPageAsImages after each page's PNG is written and closed.
 */
package com.lanrobex.sdk.beta;

import java.io.File;

public interface PrintListener {

    void onPagePrinted(int pageNumber, File image);
}
