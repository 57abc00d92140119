package com.branoro.event;

/**
 * Carries one boolean set in the constructor and read back only through getFloatBallShow.
 */
public class FloatBallShowEvent {
    public FloatBallShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
    private boolean isShow;
    public boolean getFloatBallShow(){
        return this.isShow;
    }

}
