package com.lanrobex.sdk;

/**
 * A controller whose document is paged (for a workbook, one page per sheet); page numbers start at 1.
 */
public interface PageViewController {

    interface PageChangedListener {
        void onPageChanged(int pageNumber);
    }

    /**
     * Pages are numbered from 1 to getPageCount().
     */
    int getPageCount();

    int getCurrentPage();

    boolean prevPage();

    boolean nextPage();

    boolean gotoPage(int pageNumber);

    PageChangedListener setPageChangedListener(PageChangedListener listener);
}
