/*
 * Callback without arguments, registered through WordViewController.setDocumentChangeListener.
 */
package com.lanrobex.sdk;

public interface DocumentChangeListener {

    void onDocumentChanged();
}
