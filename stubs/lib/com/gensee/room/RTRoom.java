// Stand-in for the Gensee live-room SDK (RtSdk; no Gensee server can be had): a local, in-process room.
package com.gensee.room;

import com.gensee.routine.RtRoutine;

public class RTRoom {
    private static final RTRoom INSTANCE = new RTRoom();
    private final RtRoutine routine = new RtRoutine();

    public static RTRoom getIns() {
        return INSTANCE;
    }

    public RtRoutine getRoutine() {
        return routine;
    }
}
