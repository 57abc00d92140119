/*
 * Receives copied text; registered through DocumentViewController.setInternalCopyListener.
 */
package com.lanrobex.sdk;

public interface InternalCopyListener {

    void onCopy(String text);
}
