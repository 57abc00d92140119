/*
 * Carries a new signature string as an event payload.
 */
package com.drarezo.me.events;

public class SignatureEvent {

    private String signature;

    public SignatureEvent(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
