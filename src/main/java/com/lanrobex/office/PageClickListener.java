package com.lanrobex.office;

/**
 * The PageClickListener offers one interface <code>onSingleClick</code> to detect the single click event in the
 * PageView.
 */
public interface PageClickListener {

    /**
     * This function will be executed once user single click on PageView.
     */
    public void onSingleClick();
}
