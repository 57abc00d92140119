/*
 * Callback without arguments, registered through WordViewController.setSelectionListener.
 */
package com.lanrobex.sdk;

public interface SelectionListener {

    void onSelectionChanged();
}
