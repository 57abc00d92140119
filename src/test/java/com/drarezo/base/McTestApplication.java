package com.drarezo.base;

/** The host application of the common layer's tests (the app's own needs the whole tree). */
public class McTestApplication extends BaseApplication {
    /**
     * Reported exceptions are dropped, so a test fails only through its own assertions.
     */
    @Override
    public void reportException(Throwable throwable) {
    }
}
