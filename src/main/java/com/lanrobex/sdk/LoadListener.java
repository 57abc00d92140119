/*
 * Passed to DocumentViewController.loadFile; declares progress, loaded, error and wrong-password
 * callbacks.
 */
package com.lanrobex.sdk;

public interface LoadListener {

    void onProgressChanged(int progress);

    void onDocumentLoaded();

    void onError(String message, Throwable e);

    void onWrongPassword();
}
