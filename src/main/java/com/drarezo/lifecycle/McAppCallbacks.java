package com.drarezo.lifecycle;

/**
 * App-level lifecycle: startup (first activity created), and moves between foreground and
 * background with the time spent in the state just left.
 */
public interface McAppCallbacks {
    void onAppStartup();

    /**
     * duration is in milliseconds of elapsedRealtime spent in the state just left.
     */
    void onAppForeground(long duration);

    void onAppBackground(long duration);
}
