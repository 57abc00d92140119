/*
 * Public fields for an H5WalletInfo result or an error string, with no constructor logic.
 */
package com.branoro.events;

import com.branoro.commonui.model.H5WalletInfo;

public class WalletEvent {

    public H5WalletInfo h5WalletInfo;
    public String error;
}
